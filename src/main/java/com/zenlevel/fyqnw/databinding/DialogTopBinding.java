/*
 * Gives typed access to the dialog_top layout: a LinearLayout root with the dialogTvText and
 * dialogTvTitle TextViews. Both inflate methods feed bind, which finds each TextView by ID and
 * throws a NullPointerException naming the first one missing.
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

public final class DialogTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogTvText;

  @NonNull
  public final TextView dialogTvTitle;

  private DialogTopBinding(@NonNull LinearLayout rootView, @NonNull TextView dialogTvText,
      @NonNull TextView dialogTvTitle) {
    this.rootView = rootView;
    this.dialogTvText = dialogTvText;
    this.dialogTvTitle = dialogTvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTopBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the returned root has no parent until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTopBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view, leaving its ID in id.
    int id;
    missingId: {
      // dialog_tv_text is checked before dialog_tv_title, so with both absent the error names
      // dialog_tv_text.
      id = R.id.dialog_tv_text;
      TextView dialogTvText = rootView.findViewById(id);
      if (dialogTvText == null) {
        break missingId;
      }

      id = R.id.dialog_tv_title;
      TextView dialogTvTitle = rootView.findViewById(id);
      if (dialogTvTitle == null) {
        break missingId;
      }

      return new DialogTopBinding((LinearLayout) rootView, dialogTvText, dialogTvTitle);
    }
    // getResourceName yields the package-qualified name for id, so the message points at the exact
    // view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
