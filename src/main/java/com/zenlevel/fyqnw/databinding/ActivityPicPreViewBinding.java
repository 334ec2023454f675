/*
 * Binds the activity_pic_pre_view layout, a LinearLayout root holding an image, a back button, a
 * title bar and its title text, to typed fields. inflate creates the tree and forwards it to bind,
 * while bind alone suits a tree that already exists. Each child is looked up once in a fixed
 * order, and the first absent id ends binding with an exception naming it.
 */
package com.zenlevel.fyqnw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenlevel.fyqnw.R;
import com.gtdev5.geetolsdk.mylibrary.widget.PressedImageView;

public final class ActivityPicPreViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final PressedImageView ivBack;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvTitle;

  private ActivityPicPreViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView img,
      @NonNull PressedImageView ivBack, @NonNull RelativeLayout rlTitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.img = img;
    this.ivBack = ivBack;
    this.rlTitle = rlTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPicPreViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPicPreViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent fixed to false keeps attaching under this method's control,
    // after the tree is built but before bind checks it.
    View root = inflater.inflate(R.layout.activity_pic_pre_view, parent, false);
    if (attachToParent) {
      // parent may be null only when attachToParent is false; a true flag with a null parent fails
      // in addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPicPreViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The order of these four lookups decides which id is reported when several are absent: with
      // img and iv_back both missing, only img is named.
      id = R.id.img;
      ImageView img = rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      id = R.id.iv_back;
      PressedImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type makes this cast throw.
      return new ActivityPicPreViewBinding((LinearLayout) rootView, img, ivBack, rlTitle, tvTitle);
    }
    // id still holds the lookup that failed, since every assignment precedes its check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
