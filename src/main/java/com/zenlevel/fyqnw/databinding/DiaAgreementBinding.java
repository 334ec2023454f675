/*
 * Binds the dia_agreement layout: a RelativeLayout root holding two PressedTextView views, agree
 * and disAgree, and a TextView named text. inflate creates the layout and calls bind. bind checks
 * the three ids in order and constructs the binding only if all are present.
 */
package com.zenlevel.fyqnw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenlevel.fyqnw.R;
import com.gtdev5.geetolsdk.mylibrary.widget.PressedTextView;

public final class DiaAgreementBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PressedTextView agree;

  @NonNull
  public final PressedTextView disAgree;

  @NonNull
  public final TextView text;

  private DiaAgreementBinding(@NonNull RelativeLayout rootView, @NonNull PressedTextView agree,
      @NonNull PressedTextView disAgree, @NonNull TextView text) {
    this.rootView = rootView;
    this.agree = agree;
    this.disAgree = disAgree;
    this.text = text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiaAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiaAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent and attachToRoot false gives root LayoutParams built from the parent
    // while the returned view stays the RelativeLayout itself.
    View root = inflater.inflate(R.layout.dia_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiaAgreementBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.agree;
      PressedTextView agree = rootView.findViewById(id);
      if (agree == null) {
        break missingId;
      }

      id = R.id.disAgree;
      PressedTextView disAgree = rootView.findViewById(id);
      if (disAgree == null) {
        break missingId;
      }

      // text is checked last, so if both disAgree and text are missing, the exception names
      // disAgree only.
      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      return new DiaAgreementBinding((RelativeLayout) rootView, agree, disAgree, text);
    }
    // Example: a layout lacking the agree view leaves id at R.id.agree, and the message ends with
    // that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
