/*
 * Binds the activity_logout layout under a RelativeLayout root: a CheckBox, an ImageView, a
 * LinearLayout and a PressedTextView. inflate creates the layout and delegates to bind. bind
 * resolves the four views by id in that order and throws with the resource name of the first one
 * missing.
 */
package com.zenlevel.fyqnw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenlevel.fyqnw.R;
import com.gtdev5.geetolsdk.mylibrary.widget.PressedTextView;

/**
 * A {@link ViewBinding} for R.layout.activity_logout.
 * @see #inflate(LayoutInflater, ViewGroup, boolean)
 * @see #inflate(LayoutInflater)
 * @see #bind(View)
 */
public final class ActivityLogoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The binding holds only view references, so chOk's checked state must be read from the CheckBox
   * itself.
   */
  @NonNull
  public final CheckBox chOk;

  @NonNull
  public final ImageView ivLogout;

  @NonNull
  public final LinearLayout lyLogout;

  @NonNull
  public final PressedTextView tvFalse;

  /**
   * Only bind calls this constructor, after all four lookups succeeded, so no field is null.
   */
  private ActivityLogoutBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox chOk,
      @NonNull ImageView ivLogout, @NonNull LinearLayout lyLogout,
      @NonNull PressedTextView tvFalse) {
    this.rootView = rootView;
    this.chOk = chOk;
    this.ivLogout = ivLogout;
    this.lyLogout = lyLogout;
    this.tvFalse = tvFalse;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so root is the layout's top view. Attaching happens below,
    // where parent must be non-null.
    View root = inflater.inflate(R.layout.activity_logout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogoutBinding bind(@NonNull View rootView) {
    int id;
    // Each id is written before its lookup. A failed lookup for ly_logout, for instance, leaves id
    // at R.id.ly_logout for the error message.
    missingId: {
      id = R.id.ch_ok;
      CheckBox chOk = rootView.findViewById(id);
      if (chOk == null) {
        break missingId;
      }

      id = R.id.iv_logout;
      ImageView ivLogout = rootView.findViewById(id);
      if (ivLogout == null) {
        break missingId;
      }

      id = R.id.ly_logout;
      LinearLayout lyLogout = rootView.findViewById(id);
      if (lyLogout == null) {
        break missingId;
      }

      id = R.id.tv_false;
      PressedTextView tvFalse = rootView.findViewById(id);
      if (tvFalse == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed to bind is not a RelativeLayout.
      return new ActivityLogoutBinding((RelativeLayout) rootView, chOk, ivLogout, lyLogout,
          tvFalse);
    }
    // getResourceName converts the failing id into its full resource name before the
    // NullPointerException is thrown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
