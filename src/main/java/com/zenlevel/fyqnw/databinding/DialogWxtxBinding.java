/*
 * Gives typed access to the dialog_wxtx layout: a LinearLayout root with two PressedTextViews,
 * leftBtn and rightBtn, and two plain TextViews, text and title. Both inflate methods end in bind,
 * which resolves all four children by ID and builds the binding only if every one is found.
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
import com.gtdev5.geetolsdk.mylibrary.widget.PressedTextView;

public final class DialogWxtxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as PressedTextView, so the view under this ID must be that class or a subclass. The
   * generic result of findViewById is assigned without a check, and a mismatch fails with a
   * ClassCastException at the assignment in bind.
   */
  @NonNull
  public final PressedTextView leftBtn;

  @NonNull
  public final PressedTextView rightBtn;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  private DialogWxtxBinding(@NonNull LinearLayout rootView, @NonNull PressedTextView leftBtn,
      @NonNull PressedTextView rightBtn, @NonNull TextView text, @NonNull TextView title) {
    this.rootView = rootView;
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
  public static DialogWxtxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWxtxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false here keeps the layout's own root as the return value; addView below
    // attaches it when asked.
    View root = inflater.inflate(R.layout.dialog_wxtx, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWxtxBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view, leaving its ID in id.
    int id;
    missingId: {
      id = R.id.leftBtn;
      PressedTextView leftBtn = rootView.findViewById(id);
      if (leftBtn == null) {
        break missingId;
      }

      id = R.id.rightBtn;
      PressedTextView rightBtn = rootView.findViewById(id);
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

      // Reached only when all four lookups returned non-null. The root must be a LinearLayout for
      // the cast to succeed.
      return new DialogWxtxBinding((LinearLayout) rootView, leftBtn, rightBtn, text, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
