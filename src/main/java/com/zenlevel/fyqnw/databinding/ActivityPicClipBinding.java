/*
 * Wraps the activity_pic_clip layout so callers reach its RelativeLayout root and four child views
 * through typed fields instead of repeated lookups. inflate builds the view tree and hands it to
 * bind, or a caller passes an existing tree to bind directly. bind resolves each child by id once
 * and stops at the first missing one, so the private constructor only ever receives non-null
 * views.
 */
package com.zenlevel.fyqnw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenlevel.fyqnw.R;
import com.zenlevel.fyqnw.widget.ClipImageView;

public final class ActivityPicClipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final ClipImageView clipImageView;

  @NonNull
  public final LinearLayout reTakePhotoBtn;

  @NonNull
  public final LinearLayout startTransBtn;

  private ActivityPicClipBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout bottomBar,
      @NonNull ClipImageView clipImageView, @NonNull LinearLayout reTakePhotoBtn,
      @NonNull LinearLayout startTransBtn) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.clipImageView = clipImageView;
    this.reTakePhotoBtn = reTakePhotoBtn;
    this.startTransBtn = startTransBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPicClipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPicClipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false so the inflater can use it for the root's layout parameters
    // without attaching it, and every path reaches bind with the same tree.
    View root = inflater.inflate(R.layout.activity_pic_clip, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, and parent must then be non-null or addView
      // throws; the one-argument overload passes null and false, so it never gets here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPicClipBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // id is set before each lookup so that on a break it still holds the failing id; if
      // bottomBar is found but clipImageView is not, id is R.id.clipImageView when the block is
      // left.
      id = R.id.bottomBar;
      LinearLayout bottomBar = rootView.findViewById(id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.clipImageView;
      ClipImageView clipImageView = rootView.findViewById(id);
      if (clipImageView == null) {
        break missingId;
      }

      id = R.id.reTakePhotoBtn;
      LinearLayout reTakePhotoBtn = rootView.findViewById(id);
      if (reTakePhotoBtn == null) {
        break missingId;
      }

      id = R.id.startTransBtn;
      LinearLayout startTransBtn = rootView.findViewById(id);
      if (startTransBtn == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout, otherwise a ClassCastException
      // is thrown here.
      return new ActivityPicClipBinding((RelativeLayout) rootView, bottomBar, clipImageView,
          reTakePhotoBtn, startTransBtn);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
