/*
 * Binds the activity_camera layout to typed fields: a RelativeLayout bottomBar, a GLView and three
 * ImageViews (flashToggleBtn, openAlbumBtn, takePhotoBtn). The inflate overloads inflate the
 * layout and delegate to bind. bind resolves each view by id in order and either returns the
 * filled holder or throws with the resource name of the first missing id.
 */
package com.zenlevel.fyqnw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenlevel.fyqnw.R;
import com.zenlevel.fyqnw.camera.GLView;

/**
 * A {@link ViewBinding} for R.layout.activity_camera.
 * @see #inflate(LayoutInflater, ViewGroup, boolean)
 * @see #inflate(LayoutInflater)
 * @see #bind(View)
 */
public final class ActivityCameraBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottomBar;

  @NonNull
  public final ImageView flashToggleBtn;

  /**
   * GLView comes from the app's camera package. bind only checks that a view with this id exists
   * and can be cast to GLView.
   */
  @NonNull
  public final GLView glView;

  @NonNull
  public final ImageView openAlbumBtn;

  @NonNull
  public final ImageView takePhotoBtn;

  /**
   * Parameter order must match the argument order in bind. The three ImageView parameters share a
   * type, so a swap among them would still compile and bind the wrong view.
   */
  private ActivityCameraBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomBar, @NonNull ImageView flashToggleBtn,
      @NonNull GLView glView, @NonNull ImageView openAlbumBtn,
      @NonNull ImageView takePhotoBtn) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.flashToggleBtn = flashToggleBtn;
    this.glView = glView;
    this.openAlbumBtn = openAlbumBtn;
    this.takePhotoBtn = takePhotoBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so root is the layout's top view rather than the parent, which is
    // what bind expects.
    View root = inflater.inflate(R.layout.activity_camera, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so on a break id still names the missing view. For example,
    // a layout lacking glView yields a message naming R.id.glView.
    missingId: {
      id = R.id.bottomBar;
      RelativeLayout bottomBar = rootView.findViewById(id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.flashToggleBtn;
      ImageView flashToggleBtn = rootView.findViewById(id);
      if (flashToggleBtn == null) {
        break missingId;
      }

      id = R.id.glView;
      GLView glView = rootView.findViewById(id);
      if (glView == null) {
        break missingId;
      }

      id = R.id.openAlbumBtn;
      ImageView openAlbumBtn = rootView.findViewById(id);
      if (openAlbumBtn == null) {
        break missingId;
      }

      id = R.id.takePhotoBtn;
      ImageView takePhotoBtn = rootView.findViewById(id);
      if (takePhotoBtn == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed to bind is not a RelativeLayout.
      return new ActivityCameraBinding((RelativeLayout) rootView, bottomBar, flashToggleBtn, glView,
          openAlbumBtn, takePhotoBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
