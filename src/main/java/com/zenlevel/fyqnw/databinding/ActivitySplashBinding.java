/*
 * Binds the activity_splash layout, a LinearLayout root with two FrameLayout containers and two
 * text views, to typed fields. inflate builds the tree and forwards it to bind, which can also be
 * called directly on an existing tree. The four children are looked up once in a fixed order, and
 * the first missing id ends binding with an exception naming it, so a built binding holds no null
 * view.
 */
package com.zenlevel.fyqnw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenlevel.fyqnw.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout advertisement;

  @NonNull
  public final TextView skipV;

  @NonNull
  public final FrameLayout splashContainer;

  @NonNull
  public final TextView versionName;

  private ActivitySplashBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout advertisement,
      @NonNull TextView skipV, @NonNull FrameLayout splashContainer, @NonNull TextView versionName) {
    this.rootView = rootView;
    this.advertisement = advertisement;
    this.skipV = skipV;
    this.splashContainer = splashContainer;
    this.versionName = versionName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the new root detached while still using parent for its layout parameters.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      // Only when attachToParent is true; parent must then be non-null or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Assigning id before each lookup lets the failure path name the right view: if
      // advertisement and skip_v exist but splash_container does not, the message names
      // R.id.splash_container.
      id = R.id.advertisement;
      FrameLayout advertisement = rootView.findViewById(id);
      if (advertisement == null) {
        break missingId;
      }

      id = R.id.skip_v;
      TextView skipV = rootView.findViewById(id);
      if (skipV == null) {
        break missingId;
      }

      id = R.id.splash_container;
      FrameLayout splashContainer = rootView.findViewById(id);
      if (splashContainer == null) {
        break missingId;
      }

      id = R.id.versionName;
      TextView versionName = rootView.findViewById(id);
      if (versionName == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout for this cast to succeed.
      return new ActivitySplashBinding((LinearLayout) rootView, advertisement, skipV,
          splashContainer, versionName);
    }
    // id holds the first missing view's id, since the block is left only through a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
