/*
 * Typed holder for the item_language layout: a marker view and two text views inside a
 * LinearLayout root. inflate inflates the layout, attaches it on request and passes the root to
 * bind. bind checks mark, name and name_en in that order and either returns a filled instance or
 * throws, naming the first id not found.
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

public final class ItemLanguageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View mark;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView nameEn;

  private ItemLanguageBinding(@NonNull LinearLayout rootView, @NonNull View mark,
      @NonNull TextView name, @NonNull TextView nameEn) {
    this.rootView = rootView;
    this.mark = mark;
    this.name = name;
    this.nameEn = nameEn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLanguageBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it.
    int id;
    missingId: {
      id = R.id.mark;
      // Declared as plain View, so any widget with this id is accepted; only absence triggers the
      // exception.
      View mark = rootView.findViewById(id);
      if (mark == null) {
        break missingId;
      }

      // R.id.name is also used by other layouts in this package; the lookup is scoped to rootView,
      // so only this item's child is found.
      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.name_en;
      TextView nameEn = rootView.findViewById(id);
      if (nameEn == null) {
        break missingId;
      }

      return new ItemLanguageBinding((LinearLayout) rootView, mark, name, nameEn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
