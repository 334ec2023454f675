/*
 * Binds the activity_suggest_list layout, a RelativeLayout root with a RecyclerView and an add
 * button, to typed fields. inflate builds the tree and forwards it to bind, and bind also accepts
 * an existing tree. Both children are looked up once, and the first missing id ends binding with
 * an exception naming it.
 */
package com.zenlevel.fyqnw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zenlevel.fyqnw.R;
import com.gtdev5.geetolsdk.mylibrary.widget.PressedTextView;

public final class ActivitySuggestListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView feedListRecycle;

  @NonNull
  public final PressedTextView tvAdd;

  private ActivitySuggestListBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView feedListRecycle, @NonNull PressedTextView tvAdd) {
    this.rootView = rootView;
    this.feedListRecycle = feedListRecycle;
    this.tvAdd = tvAdd;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySuggestListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySuggestListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, using parent only for layout parameters.
    View root = inflater.inflate(R.layout.activity_suggest_list, parent, false);
    if (attachToParent) {
      // parent must be non-null here, since this runs only when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySuggestListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // If both views are missing, only feedListRecycle is reported, because it is checked first.
      id = R.id.feedListRecycle;
      RecyclerView feedListRecycle = rootView.findViewById(id);
      if (feedListRecycle == null) {
        break missingId;
      }

      id = R.id.tv_add;
      PressedTextView tvAdd = rootView.findViewById(id);
      if (tvAdd == null) {
        break missingId;
      }

      // The layout's root must be a RelativeLayout for this cast to succeed.
      return new ActivitySuggestListBinding((RelativeLayout) rootView, feedListRecycle, tvAdd);
    }
    // id still holds the failed lookup, as each assignment comes before its null check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
