/*
 * Holds typed references to the twelve views of the sub_tel_login layout, which has a LinearLayout
 * root. The inflate overloads build the view tree from that layout, attach it to a parent if
 * asked, and pass the root to bind. bind looks up each required id in a fixed order and either
 * returns a binding with every field set or throws a NullPointerException naming the first id it
 * could not find. A caller therefore never gets a binding with a null field, and the fields never
 * change after construction.
 */
package com.zenlevel.fyqnw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenlevel.fyqnw.R;

public final class SubTelLoginBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final EditText etLogin;

  @NonNull
  public final EditText etLoginYzm;

  @NonNull
  public final LinearLayout htmlBar;

  @NonNull
  public final ImageView ivClean;

  @NonNull
  public final TextView loginTl;

  @NonNull
  public final TextView loginWx;

  @NonNull
  public final TextView tvHeLogin;

  @NonNull
  public final TextView tvYhxy;

  @NonNull
  public final TextView tvYszc;

  @NonNull
  public final TextView tvYzm;

  /**
   * Private, so bind is the only way in; every argument has already been checked for null there.
   */
  private SubTelLoginBinding(@NonNull LinearLayout rootView, @NonNull Button btnLogin,
      @NonNull CheckBox checkbox, @NonNull EditText etLogin, @NonNull EditText etLoginYzm,
      @NonNull LinearLayout htmlBar, @NonNull ImageView ivClean, @NonNull TextView loginTl,
      @NonNull TextView loginWx, @NonNull TextView tvHeLogin, @NonNull TextView tvYhxy,
      @NonNull TextView tvYszc, @NonNull TextView tvYzm) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.checkbox = checkbox;
    this.etLogin = etLogin;
    this.etLoginYzm = etLoginYzm;
    this.htmlBar = htmlBar;
    this.ivClean = ivClean;
    this.loginTl = loginTl;
    this.loginWx = loginWx;
    this.tvHeLogin = tvHeLogin;
    this.tvYhxy = tvYhxy;
    this.tvYszc = tvYszc;
    this.tvYzm = tvYzm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubTelLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater ignores the layout_* attributes of the layout's root element,
    // so the returned root has no layout params until something adds it to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubTelLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because with true the inflater would return the parent
    // instead of the new root. The parent is still passed so the root's layout params are built
    // for that parent type.
    View root = inflater.inflate(R.layout.sub_tel_login, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent; with null, this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubTelLoginBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so after a break it still holds the id that failed. This is
    // what the message below reports.
    int id;
    // Any break leaves this block before the constructor runs and falls through to the throw after
    // it.
    missingId: {
      id = R.id.btn_login;
      // findViewById checks rootView itself and then its descendants, and returns the first match.
      // If an id appears twice, the first view found in that search is bound.
      Button btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.checkbox;
      CheckBox checkbox = rootView.findViewById(id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.et_login;
      EditText etLogin = rootView.findViewById(id);
      if (etLogin == null) {
        break missingId;
      }

      id = R.id.et_login_yzm;
      EditText etLoginYzm = rootView.findViewById(id);
      if (etLoginYzm == null) {
        break missingId;
      }

      id = R.id.htmlBar;
      LinearLayout htmlBar = rootView.findViewById(id);
      if (htmlBar == null) {
        break missingId;
      }

      id = R.id.iv_clean;
      ImageView ivClean = rootView.findViewById(id);
      if (ivClean == null) {
        break missingId;
      }

      id = R.id.login_tl;
      TextView loginTl = rootView.findViewById(id);
      if (loginTl == null) {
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

      id = R.id.tv_yzm;
      TextView tvYzm = rootView.findViewById(id);
      if (tvYzm == null) {
        break missingId;
      }

      // The cast needs the inflated root to be a LinearLayout; any other root type throws
      // ClassCastException here, even when all twelve views were found.
      return new SubTelLoginBinding((LinearLayout) rootView, btnLogin, checkbox, etLogin, etLoginYzm,
          htmlBar, ivClean, loginTl, loginWx, tvHeLogin, tvYhxy, tvYszc, tvYzm);
    }
    // getResourceName gives the full name, e.g. "com.zenlevel.fyqnw:id/btn_login". It throws
    // Resources.NotFoundException if id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
