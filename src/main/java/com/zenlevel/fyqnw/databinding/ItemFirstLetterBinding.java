/*
 * Binds the item_first_letter layout, a LinearLayout root holding one text view and one
 * RecyclerView. inflate hands the new root to bind, and bind finds both children by id, throwing
 * with the missing id's resource name if either is absent.
 */
package com.zenlevel.fyqnw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zenlevel.fyqnw.R;

public final class ItemFirstLetterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView name;

  @NonNull
  public final RecyclerView rlLanguage;

  private ItemFirstLetterBinding(@NonNull LinearLayout rootView, @NonNull TextView name,
      @NonNull RecyclerView rlLanguage) {
    this.rootView = rootView;
    this.name = name;
    this.rlLanguage = rlLanguage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFirstLetterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFirstLetterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_first_letter, parent, false);
    if (attachToParent) {
      // Attachment happens here, after inflating with false, so bind receives the item's own root
      // instead of the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFirstLetterBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it.
    int id;
    missingId: {
      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.rl_language;
      // findViewById infers RecyclerView from the assignment, so a view with this id of another
      // class fails with ClassCastException rather than the missing-view exception.
      RecyclerView rlLanguage = rootView.findViewById(id);
      if (rlLanguage == null) {
        break missingId;
      }

      return new ItemFirstLetterBinding((LinearLayout) rootView, name, rlLanguage);
    }
    // Only reached via break; id then holds whichever of name or rl_language was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
