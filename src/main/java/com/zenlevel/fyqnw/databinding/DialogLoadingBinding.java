/*
 * Gives typed access to the dialog_loading layout: its LinearLayout root, a loadWhat TextView and
 * a ProgressBar. bind, reached from both inflate methods, treats the root itself as
 * dialogLoadingView and finds the other two by ID, so dialogLoadingView and getRoot return the
 * same object.
 */
package com.zenlevel.fyqnw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenlevel.fyqnw.R;

public final class DialogLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; it is not looked up by ID.
   */
  @NonNull
  public final LinearLayout dialogLoadingView;

  @NonNull
  public final TextView loadWhat;

  @NonNull
  public final ProgressBar progressBar1;

  private DialogLoadingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dialogLoadingView, @NonNull TextView loadWhat,
      @NonNull ProgressBar progressBar1) {
    this.rootView = rootView;
    this.dialogLoadingView = dialogLoadingView;
    this.loadWhat = loadWhat;
    this.progressBar1 = progressBar1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_loading, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadingBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view, leaving its ID in id.
    int id;
    missingId: {
      // The root is cast here before any lookup, so a root that is not a LinearLayout throws a
      // ClassCastException rather than the missing-view error.
      LinearLayout dialogLoadingView = (LinearLayout) rootView;

      id = R.id.loadWhat;
      TextView loadWhat = rootView.findViewById(id);
      if (loadWhat == null) {
        break missingId;
      }

      id = R.id.progressBar1;
      ProgressBar progressBar1 = rootView.findViewById(id);
      if (progressBar1 == null) {
        break missingId;
      }

      return new DialogLoadingBinding((LinearLayout) rootView, dialogLoadingView, loadWhat,
          progressBar1);
    }
    // Only reached through a break, when loadWhat or progressBar1 is absent; id names whichever
    // one was checked last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
