/*
 * Wraps the dia_text_trans_voice layout in an object whose final fields point at its views: a
 * LinearLayout root with two TextView children and a TextTransVoiceView. bind resolves the ids
 * cancelBtn, sureBtn and volumeView in that order. The inflate overloads call it after inflating,
 * so every route either returns a full binding or throws.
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
import com.zenlevel.fyqnw.constant.widget.TextTransVoiceView;

public final class DiaTextTransVoiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final TextView sureBtn;

  @NonNull
  public final TextTransVoiceView volumeView;

  private DiaTextTransVoiceBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelBtn,
      @NonNull TextView sureBtn, @NonNull TextTransVoiceView volumeView) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.sureBtn = sureBtn;
    this.volumeView = volumeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiaTextTransVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent: the root gets no LayoutParams from a container and is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiaTextTransVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dia_text_trans_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiaTextTransVoiceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.cancelBtn;
      TextView cancelBtn = rootView.findViewById(id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.sureBtn;
      TextView sureBtn = rootView.findViewById(id);
      if (sureBtn == null) {
        break missingId;
      }

      id = R.id.volumeView;
      // The view under volumeView must be a TextTransVoiceView or a subclass; the generic
      // findViewById casts it on assignment.
      TextTransVoiceView volumeView = rootView.findViewById(id);
      if (volumeView == null) {
        break missingId;
      }

      // Reached only after all three checks pass; the root cast to LinearLayout throws
      // ClassCastException if the layout's root is another type.
      return new DiaTextTransVoiceBinding((LinearLayout) rootView, cancelBtn, sureBtn, volumeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
