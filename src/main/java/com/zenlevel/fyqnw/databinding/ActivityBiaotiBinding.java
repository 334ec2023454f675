/*
 * Binds the activity_biaoti layout. Either inflate overload inflates it and passes the top view to
 * bind, which finds a PressedImageView and three TextViews by id. The result holds these four
 * views and the root RelativeLayout, and a missing view ends binding with an exception naming its
 * id.
 */
package com.zenlevel.fyqnw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenlevel.fyqnw.R;
import com.gtdev5.geetolsdk.mylibrary.widget.PressedImageView;

/**
 * A {@link ViewBinding} for R.layout.activity_biaoti.
 * @see #inflate(LayoutInflater, ViewGroup, boolean)
 * @see #inflate(LayoutInflater)
 * @see #bind(View)
 */
public final class ActivityBiaotiBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * ivBack uses the library's PressedImageView type, so a view of another class under R.id.iv_back
   * makes bind throw ClassCastException.
   */
  @NonNull
  public final PressedImageView ivBack;

  @NonNull
  public final TextView titleRight;

  @NonNull
  public final TextView titleRight2;

  @NonNull
  public final TextView tvTitle;

  private ActivityBiaotiBinding(@NonNull RelativeLayout rootView, @NonNull PressedImageView ivBack,
      @NonNull TextView titleRight, @NonNull TextView titleRight2, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.titleRight = titleRight;
    this.titleRight2 = titleRight2;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBiaotiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBiaotiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root as the layout's own top view. Attaching, if
    // requested, is done by hand below, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_biaoti, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBiaotiBinding bind(@NonNull View rootView) {
    int id;
    // Checks run iv_back, title_right, title_right2, tv_title. The first one not found leaves its
    // id in id and breaks to the throw.
    missingId: {
      id = R.id.iv_back;
      PressedImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.title_right;
      TextView titleRight = rootView.findViewById(id);
      if (titleRight == null) {
        break missingId;
      }

      id = R.id.title_right2;
      TextView titleRight2 = rootView.findViewById(id);
      if (titleRight2 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be a RelativeLayout, otherwise
      // ClassCastException is thrown. titleRight, titleRight2 and tvTitle share a type, so their
      // argument order here must match the constructor.
      return new ActivityBiaotiBinding((RelativeLayout) rootView, ivBack, titleRight, titleRight2,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
