/*
 * Binds the activity_login_dialog layout, whose top view is a LinearLayout, to a TelLoginLayout,
 * an ImageView and a WxLoginLayout found by id. inflate builds the layout and passes its top view
 * to bind. bind either returns the holder with all three views or throws naming the first missing
 * id.
 */
package com.zenlevel.fyqnw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenlevel.fyqnw.R;
import com.zenlevel.fyqnw.constant.widget.TelLoginLayout;
import com.zenlevel.fyqnw.constant.widget.WxLoginLayout;

/**
 * A {@link ViewBinding} for R.layout.activity_login_dialog.
 * @see #inflate(LayoutInflater, ViewGroup, boolean)
 * @see #inflate(LayoutInflater)
 * @see #bind(View)
 */
public final class ActivityLoginDialogBinding implements ViewBinding {
  /**
   * The root here is a LinearLayout, so getRoot returns LinearLayout, and bind fails with
   * ClassCastException for a root of any other type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TelLoginLayout telLayout;

  /**
   * This field shares R.id.titleBar with the language layout but is typed as an ImageView.
   */
  @NonNull
  public final ImageView titleBar;

  @NonNull
  public final WxLoginLayout wxLayout;

  private ActivityLoginDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TelLoginLayout telLayout, @NonNull ImageView titleBar,
      @NonNull WxLoginLayout wxLayout) {
    this.rootView = rootView;
    this.telLayout = telLayout;
    this.titleBar = titleBar;
    this.wxLayout = wxLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so root is the layout's top view. When attachToParent is true, the
    // view is added by hand and parent must be non-null.
    View root = inflater.inflate(R.layout.activity_login_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginDialogBinding bind(@NonNull View rootView) {
    int id;
    // The order is telLayout, titleBar, wxLayout. id keeps the value of whichever lookup failed,
    // so a missing wxLayout is reported as R.id.wxLayout.
    missingId: {
      id = R.id.telLayout;
      TelLoginLayout telLayout = rootView.findViewById(id);
      if (telLayout == null) {
        break missingId;
      }

      id = R.id.titleBar;
      ImageView titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.wxLayout;
      WxLoginLayout wxLayout = rootView.findViewById(id);
      if (wxLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed to bind is not a LinearLayout.
      return new ActivityLoginDialogBinding((LinearLayout) rootView, telLayout, titleBar, wxLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
