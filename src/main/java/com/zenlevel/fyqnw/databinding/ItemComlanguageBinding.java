/*
 * Gives typed access to the item_comlanguage layout: a LinearLayout root, a LinearLayout llCom
 * found by ID and a TextView tvCom. Both inflate methods pass the new tree to bind, which finds
 * the two views and throws a NullPointerException naming the first one absent.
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

public final class ItemComlanguageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llCom;

  @NonNull
  public final TextView tvCom;

  private ItemComlanguageBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llCom,
      @NonNull TextView tvCom) {
    this.rootView = rootView;
    this.llCom = llCom;
    this.tvCom = tvCom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemComlanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemComlanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the returned view as the item's own root;
    // attaching, when asked, is done afterwards with addView.
    View root = inflater.inflate(R.layout.item_comlanguage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemComlanguageBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view, leaving its ID in id.
    int id;
    missingId: {
      // ll_com is checked before tv_com, so with both missing the error names ll_com.
      id = R.id.ll_com;
      LinearLayout llCom = rootView.findViewById(id);
      if (llCom == null) {
        break missingId;
      }

      id = R.id.tv_com;
      TextView tvCom = rootView.findViewById(id);
      if (tvCom == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a layout with a different root type throws a
      // ClassCastException here.
      return new ItemComlanguageBinding((LinearLayout) rootView, llCom, tvCom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
