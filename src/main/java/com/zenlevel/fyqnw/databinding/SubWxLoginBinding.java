/*
 * Binds the eight views of the sub_wx_login layout, whose root is a LinearLayout, to public final
 * fields. inflate builds the tree from the layout and can attach it to a parent, then delegates to
 * bind. bind resolves the ids one at a time in a fixed order. It returns a binding only when all
 * eight resolve, and otherwise throws a NullPointerException naming the first id that was absent.
 */
package com.zenlevel.fyqnw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenlevel.fyqnw.R;

public final class SubWxLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLoginWx;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final LinearLayout htmlBar;

  @NonNull
  public final TextView loginTel;

  @NonNull
  public final TextView loginWx;

  @NonNull
  public final TextView tvHeLogin;

  @NonNull
  public final TextView tvYhxy;

  @NonNull
  public final TextView tvYszc;

  /**
   * Only bind calls this, after each view has been found, so no field is ever null.
   */
  private SubWxLoginBinding(@NonNull LinearLayout rootView, @NonNull Button btnLoginWx,
      @NonNull CheckBox checkbox, @NonNull LinearLayout htmlBar, @NonNull TextView loginTel,
      @NonNull TextView loginWx, @NonNull TextView tvHeLogin, @NonNull TextView tvYhxy,
      @NonNull TextView tvYszc) {
    this.rootView = rootView;
    this.btnLoginWx = btnLoginWx;
    this.checkbox = checkbox;
    this.htmlBar = htmlBar;
    this.loginTel = loginTel;
    this.loginWx = loginWx;
    this.tvHeLogin = tvHeLogin;
    this.tvYhxy = tvYhxy;
    this.tvYszc = tvYszc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubWxLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the layout params declared on the layout's root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubWxLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the new root because attachToRoot is false; the parent is used only to
    // create matching layout params. Attaching is then done by hand below.
    View root = inflater.inflate(R.layout.sub_wx_login, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubWxLoginBinding bind(@NonNull View rootView) {
    // Holds the id being searched for. On a break it is left at the failing one, for example
    // R.id.login_tel when the first three views exist but that one does not.
    int id;
    missingId: {
      id = R.id.btn_login_wx;
      // The assignment casts the view to Button; a view of an unrelated class under this id throws
      // ClassCastException.
      Button btnLoginWx = rootView.findViewById(id);
      if (btnLoginWx == null) {
        break missingId;
      }

      id = R.id.checkbox;
      CheckBox checkbox = rootView.findViewById(id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.htmlBar;
      LinearLayout htmlBar = rootView.findViewById(id);
      if (htmlBar == null) {
        break missingId;
      }

      id = R.id.login_tel;
      TextView loginTel = rootView.findViewById(id);
      if (loginTel == null) {
        break missingId;
      }

      id = R.id.login_wx;
      TextView loginWx = rootView.findViewById(id);
      if (loginWx == null) {
        break missingId;
      }

      id = R.id.tv_he_login;
      TextView tvHeLogin = rootView.findViewById(id);
      if (tvHeLogin == null) {
        break missingId;
      }

      id = R.id.tv_yhxy;
      TextView tvYhxy = rootView.findViewById(id);
      if (tvYhxy == null) {
        break missingId;
      }

      id = R.id.tv_yszc;
      TextView tvYszc = rootView.findViewById(id);
      if (tvYszc == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException at this cast.
      return new SubWxLoginBinding((LinearLayout) rootView, btnLoginWx, checkbox, htmlBar, loginTel,
          loginWx, tvHeLogin, tvYhxy, tvYszc);
    }
    // The message carries the resource name, such as "com.zenlevel.fyqnw:id/login_tel", so the
    // missing view can be traced to the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
