/*
 * Gives typed access to the dia_wx_login_out layout: a LinearLayout root holding the tvWxlogout
 * TextView and the wxLoginBtn Button. Inflation and binding share one path, because both inflate
 * methods hand the new tree to bind, which requires both views to be found.
 */
package com.zenlevel.fyqnw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenlevel.fyqnw.R;

public final class DiaWxLoginOutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvWxlogout;

  @NonNull
  public final Button wxLoginBtn;

  private DiaWxLoginOutBinding(@NonNull LinearLayout rootView, @NonNull TextView tvWxlogout,
      @NonNull Button wxLoginBtn) {
    this.rootView = rootView;
    this.tvWxlogout = tvWxlogout;
    this.wxLoginBtn = wxLoginBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiaWxLoginOutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiaWxLoginOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dia_wx_login_out, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiaWxLoginOutBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view, leaving its ID in id.
    int id;
    missingId: {
      // If tvWxlogout is missing, the lookup stops here and wxLoginBtn is never searched for.
      id = R.id.tv_wxlogout;
      TextView tvWxlogout = rootView.findViewById(id);
      if (tvWxlogout == null) {
        break missingId;
      }

      id = R.id.wxLoginBtn;
      Button wxLoginBtn = rootView.findViewById(id);
      if (wxLoginBtn == null) {
        break missingId;
      }

      // This cast fails with a ClassCastException unless the root is a LinearLayout.
      return new DiaWxLoginOutBinding((LinearLayout) rootView, tvWxlogout, wxLoginBtn);
    }
    // id names the view that was not found; getResourceName turns it into the full resource name
    // used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
