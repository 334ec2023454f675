/*
 * Binds the sub_camera_mark layout, a RelativeLayout root containing a CameraView with the id
 * focusView. bind exposes the root twice, as getRoot and as doubleClickView, and looks up only
 * focusView by id, throwing with that id's name if it is absent.
 */
package com.zenlevel.fyqnw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenlevel.fyqnw.R;
import com.zenlevel.fyqnw.widget.CameraView;

public final class SubCameraMarkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout doubleClickView;

  @NonNull
  public final CameraView focusView;

  private SubCameraMarkBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout doubleClickView, @NonNull CameraView focusView) {
    this.rootView = rootView;
    this.doubleClickView = doubleClickView;
    // doubleClickView and rootView hold the same object, so a listener set on one is set on the
    // other.
    this.focusView = focusView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubCameraMarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubCameraMarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sub_camera_mark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubCameraMarkBinding bind(@NonNull View rootView) {
    // The root layout itself is the double-click view.
    RelativeLayout doubleClickView = (RelativeLayout) rootView;

    int id;
    // The root cast above runs before this lookup, so a root that is not a RelativeLayout fails
    // with ClassCastException before focusView is checked.
    missingId: {
      id = R.id.focusView;
      // The inferred type is CameraView; a view with this id of another class throws
      // ClassCastException instead of the missing-view exception.
      CameraView focusView = rootView.findViewById(id);
      if (focusView == null) {
        break missingId;
      }

      return new SubCameraMarkBinding((RelativeLayout) rootView, doubleClickView, focusView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
