/*
 * Gives typed access to the item_feed_add_pic layout: a RelativeLayout root holding two
 * RoundedImageViews, back and img, and an ImageView delBtn. Every route to an instance ends in
 * bind, which finds the three children by ID in the order back, delBtn, img and throws on the
 * first one missing.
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
import com.gtdev5.geetolsdk.mylibrary.widget.roundeimage.RoundedImageView;

public final class ItemFeedAddPicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView back;

  @NonNull
  public final ImageView delBtn;

  @NonNull
  public final RoundedImageView img;

  private ItemFeedAddPicBinding(@NonNull RelativeLayout rootView, @NonNull RoundedImageView back,
      @NonNull ImageView delBtn, @NonNull RoundedImageView img) {
    this.rootView = rootView;
    this.back = back;
    this.delBtn = delBtn;
    this.img = img;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedAddPicBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the item's root is inflated without a container and returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedAddPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_feed_add_pic, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails here, since addView is called on parent
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedAddPicBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view, leaving its ID in id.
    int id;
    missingId: {
      id = R.id.back;
      RoundedImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.delBtn;
      ImageView delBtn = rootView.findViewById(id);
      if (delBtn == null) {
        break missingId;
      }

      id = R.id.img;
      RoundedImageView img = rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast; getRoot returns it with that type.
      return new ItemFeedAddPicBinding((RelativeLayout) rootView, back, delBtn, img);
    }
    // If, for example, delBtn is absent, id holds R.id.delBtn here and img is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
