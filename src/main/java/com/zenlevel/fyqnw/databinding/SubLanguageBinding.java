/*
 * Wraps the sub_language layout: two LinearLayout buttons, two state texts and three image views,
 * all under a LinearLayout root. Callers either go through inflate, which may attach the root to a
 * parent and then calls bind, or pass an existing view to bind directly. bind resolves seven ids
 * in a fixed order and returns a binding only when all are found; otherwise it throws
 * NullPointerException naming the first absent id.
 */
package com.zenlevel.fyqnw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenlevel.fyqnw.R;

public final class SubLanguageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout fromLanguageBtn;

  @NonNull
  public final TextView fromLanguageState;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView toIcon;

  @NonNull
  public final LinearLayout toLanguageBtn;

  @NonNull
  public final TextView toLanguageState;

  @NonNull
  public final ImageView tvExchange;

  private SubLanguageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout fromLanguageBtn, @NonNull TextView fromLanguageState,
      @NonNull ImageView icon, @NonNull ImageView toIcon, @NonNull LinearLayout toLanguageBtn,
      @NonNull TextView toLanguageState, @NonNull ImageView tvExchange) {
    this.rootView = rootView;
    this.fromLanguageBtn = fromLanguageBtn;
    this.fromLanguageState = fromLanguageState;
    this.icon = icon;
    this.toIcon = toIcon;
    this.toLanguageBtn = toLanguageBtn;
    this.toLanguageState = toLanguageState;
    this.tvExchange = tvExchange;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout_ attributes produce no layout params; prefer the
    // three-argument form when the view will live in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sub_language, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubLanguageBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it.
    int id;
    missingId: {
      // Lookups follow declaration order; if fromLanguageBtn and tv_exchange are both absent, the
      // message names fromLanguageBtn.
      id = R.id.fromLanguageBtn;
      LinearLayout fromLanguageBtn = rootView.findViewById(id);
      if (fromLanguageBtn == null) {
        break missingId;
      }

      id = R.id.fromLanguageState;
      TextView fromLanguageState = rootView.findViewById(id);
      if (fromLanguageState == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.to_icon;
      ImageView toIcon = rootView.findViewById(id);
      if (toIcon == null) {
        break missingId;
      }

      id = R.id.toLanguageBtn;
      LinearLayout toLanguageBtn = rootView.findViewById(id);
      if (toLanguageBtn == null) {
        break missingId;
      }

      id = R.id.toLanguageState;
      TextView toLanguageState = rootView.findViewById(id);
      if (toLanguageState == null) {
        break missingId;
      }

      id = R.id.tv_exchange;
      // tv_exchange is looked up as an ImageView, so a view with this id of another class throws
      // ClassCastException rather than the missing-view exception.
      ImageView tvExchange = rootView.findViewById(id);
      if (tvExchange == null) {
        break missingId;
      }

      return new SubLanguageBinding((LinearLayout) rootView, fromLanguageBtn, fromLanguageState,
          icon, toIcon, toLanguageBtn, toLanguageState, tvExchange);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message is
    // readable without a resource table.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
