/*
 * Exposes the item_pay_select layout as typed fields: a pair of check boxes, a pair of
 * LinearLayout rows and a pair of text views, one of each for the wx and zfb options. Callers
 * reach it through inflate or bind. bind looks up the six ids one after another and throws at the
 * first missing one, so callers never see a partly filled binding. The fields are final and
 * public, while the root stays private behind getRoot.
 */
package com.zenlevel.fyqnw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenlevel.fyqnw.R;

public final class ItemPaySelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox chWx;

  @NonNull
  public final CheckBox chZfb;

  @NonNull
  public final LinearLayout payWx;

  @NonNull
  public final LinearLayout payZfb;

  @NonNull
  public final TextView textWx;

  @NonNull
  public final TextView textZfb;

  private ItemPaySelectBinding(@NonNull LinearLayout rootView, @NonNull CheckBox chWx,
      @NonNull CheckBox chZfb, @NonNull LinearLayout payWx, @NonNull LinearLayout payZfb,
      @NonNull TextView textWx, @NonNull TextView textZfb) {
    this.rootView = rootView;
    this.chWx = chWx;
    this.chZfb = chZfb;
    this.payWx = payWx;
    this.payZfb = payZfb;
    this.textWx = textWx;
    this.textZfb = textZfb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaySelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaySelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the root rather than the parent depends on passing false here; with true the
    // inflater would return the parent, and the cast in bind would test that view instead.
    View root = inflater.inflate(R.layout.item_pay_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaySelectBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it.
    int id;
    missingId: {
      id = R.id.ch_wx;
      // Check boxes are resolved before the rows and labels, so if ch_wx and text_zfb are both
      // absent, the exception names ch_wx.
      CheckBox chWx = rootView.findViewById(id);
      if (chWx == null) {
        break missingId;
      }

      id = R.id.ch_zfb;
      CheckBox chZfb = rootView.findViewById(id);
      if (chZfb == null) {
        break missingId;
      }

      id = R.id.pay_wx;
      LinearLayout payWx = rootView.findViewById(id);
      if (payWx == null) {
        break missingId;
      }

      id = R.id.pay_zfb;
      LinearLayout payZfb = rootView.findViewById(id);
      if (payZfb == null) {
        break missingId;
      }

      id = R.id.text_wx;
      TextView textWx = rootView.findViewById(id);
      if (textWx == null) {
        break missingId;
      }

      id = R.id.text_zfb;
      TextView textZfb = rootView.findViewById(id);
      if (textZfb == null) {
        break missingId;
      }

      // Argument order follows the constructor; the CheckBox, LinearLayout and TextView pairs each
      // share a type, so position alone ties each view to its field.
      return new ItemPaySelectBinding((LinearLayout) rootView, chWx, chZfb, payWx, payZfb, textWx,
          textZfb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
