/*
 * Gives typed access to the dia_tips layout: a LinearLayout root holding a centerMark view and
 * four TextViews. Both inflate methods end in bind, which looks up each child by ID and builds the
 * binding only when all five are present, so every field is non-null once construction succeeds.
 */
package com.zenlevel.fyqnw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenlevel.fyqnw.R;

public final class DiaTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View centerMark;

  @NonNull
  public final TextView leftBtn;

  @NonNull
  public final TextView rightBtn;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  private DiaTipsBinding(@NonNull LinearLayout rootView, @NonNull View centerMark,
      @NonNull TextView leftBtn, @NonNull TextView rightBtn, @NonNull TextView text,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.centerMark = centerMark;
    this.leftBtn = leftBtn;
    this.rightBtn = rightBtn;
    this.text = text;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiaTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiaTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is given to the inflater only for layout parameters. Attaching happens through
    // addView below, so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.dia_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiaTipsBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view, leaving its ID in id.
    int id;
    missingId: {
      // Lookups run in this order. If both leftBtn and title are absent, id still holds
      // R.id.leftBtn at the break, so only leftBtn is named in the error.
      id = R.id.centerMark;
      View centerMark = rootView.findViewById(id);
      if (centerMark == null) {
        break missingId;
      }

      id = R.id.leftBtn;
      TextView leftBtn = rootView.findViewById(id);
      if (leftBtn == null) {
        break missingId;
      }

      id = R.id.rightBtn;
      TextView rightBtn = rootView.findViewById(id);
      if (rightBtn == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout; any other root type fails this cast with a
      // ClassCastException.
      return new DiaTipsBinding((LinearLayout) rootView, centerMark, leftBtn, rightBtn, text,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
