/*
 * Binds the activity_language layout. It holds two RecyclerViews, a RelativeLayout titleBar, a
 * PressedImageView, two TextViews and a WaveSideBar. inflate creates the layout, and bind resolves
 * all seven views by id against its top view. bind returns an immutable holder or throws on the
 * first id not found, and callers reach the root RelativeLayout through getRoot.
 */
package com.zenlevel.fyqnw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zenlevel.fyqnw.R;
import com.zenlevel.fyqnw.widget.WaveSideBar;
import com.gtdev5.geetolsdk.mylibrary.widget.PressedImageView;

/**
 * A {@link ViewBinding} for R.layout.activity_language.
 * @see #inflate(LayoutInflater, ViewGroup, boolean)
 * @see #inflate(LayoutInflater)
 * @see #bind(View)
 */
public final class ActivityLanguageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * commonLanguages and languageRecycle are both RecyclerViews, so their order in the constructor
   * call matters and a swap would not be caught at compile time.
   */
  @NonNull
  public final RecyclerView commonLanguages;

  @NonNull
  public final TextView comname;

  @NonNull
  public final PressedImageView ivBack;

  @NonNull
  public final RecyclerView languageRecycle;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final TextView tvTitle;

  /**
   * WaveSideBar is an app class from the widget package. bind only requires that the view under
   * R.id.wavesidebar can be cast to it.
   */
  @NonNull
  public final WaveSideBar wavesidebar;

  private ActivityLanguageBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView commonLanguages, @NonNull TextView comname,
      @NonNull PressedImageView ivBack, @NonNull RecyclerView languageRecycle,
      @NonNull RelativeLayout titleBar, @NonNull TextView tvTitle,
      @NonNull WaveSideBar wavesidebar) {
    this.rootView = rootView;
    this.commonLanguages = commonLanguages;
    this.comname = comname;
    this.ivBack = ivBack;
    this.languageRecycle = languageRecycle;
    this.titleBar = titleBar;
    this.tvTitle = tvTitle;
    this.wavesidebar = wavesidebar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that root is this layout's own top view, which bind casts to
    // RelativeLayout. If the parent were attached here, the parent would be returned instead.
    View root = inflater.inflate(R.layout.activity_language, parent, false);
    // parent must not be null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLanguageBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run commonLanguages, comname, iv_back, languageRecycle, titleBar, tv_title,
    // wavesidebar. If both comname and wavesidebar are absent, the exception names comname, the
    // earlier one.
    missingId: {
      id = R.id.commonLanguages;
      RecyclerView commonLanguages = rootView.findViewById(id);
      if (commonLanguages == null) {
        break missingId;
      }

      id = R.id.comname;
      TextView comname = rootView.findViewById(id);
      if (comname == null) {
        break missingId;
      }

      id = R.id.iv_back;
      PressedImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.languageRecycle;
      RecyclerView languageRecycle = rootView.findViewById(id);
      if (languageRecycle == null) {
        break missingId;
      }

      id = R.id.titleBar;
      // R.id.titleBar is bound here as a RelativeLayout, while the activity_login_dialog binding
      // binds the same id as an ImageView. The expected type therefore depends on the layout.
      RelativeLayout titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.wavesidebar;
      WaveSideBar wavesidebar = rootView.findViewById(id);
      if (wavesidebar == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed to bind is not a RelativeLayout.
      return new ActivityLanguageBinding((RelativeLayout) rootView, commonLanguages, comname, ivBack,
          languageRecycle, titleBar, tvTitle, wavesidebar);
    }
    // The message carries the full resource name of the id that failed, taken from the id variable
    // left by the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
