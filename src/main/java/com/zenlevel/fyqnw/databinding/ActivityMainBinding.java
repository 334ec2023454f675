/*
 * Binds the activity_main layout, rooted in a LinearLayout, to nine views. These are two
 * ImageViews, a LanguageView, a LinearLayout, a RelativeLayout named tran and four TextViews. The
 * inflate overloads inflate the layout and call bind, which looks up every view by id in field
 * order. bind either builds the holder or throws naming the first id it could not find, and
 * getRoot returns the LinearLayout root.
 */
package com.zenlevel.fyqnw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenlevel.fyqnw.R;
import com.zenlevel.fyqnw.widget.LanguageView;

/**
 * A {@link ViewBinding} for R.layout.activity_main.
 * @see #inflate(LayoutInflater, ViewGroup, boolean)
 * @see #inflate(LayoutInflater)
 * @see #bind(View)
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivUser;

  @NonNull
  public final ImageView ivVip;

  /**
   * LanguageView is an app class from the widget package. A view of another class under
   * R.id.language_view makes bind throw ClassCastException.
   */
  @NonNull
  public final LanguageView languageView;

  /**
   * Declared as a LinearLayout, so the view under R.id.rl_title must be a LinearLayout or a
   * subclass of it.
   */
  @NonNull
  public final LinearLayout rlTitle;

  @NonNull
  public final RelativeLayout tran;

  @NonNull
  public final TextView tvCamera;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWenben;

  @NonNull
  public final TextView tvYvyin;

  /**
   * The four TextView parameters sit in a row (tvCamera, tvTitle, tvWenben, tvYvyin). bind must
   * pass them in this order, since a swap still compiles and binds the wrong views.
   */
  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivUser,
      @NonNull ImageView ivVip, @NonNull LanguageView languageView,
      @NonNull LinearLayout rlTitle, @NonNull RelativeLayout tran, @NonNull TextView tvCamera,
      @NonNull TextView tvTitle, @NonNull TextView tvWenben, @NonNull TextView tvYvyin) {
    this.rootView = rootView;
    this.ivUser = ivUser;
    this.ivVip = ivVip;
    this.languageView = languageView;
    this.rlTitle = rlTitle;
    this.tran = tran;
    this.tvCamera = tvCamera;
    this.tvTitle = tvTitle;
    this.tvWenben = tvWenben;
    this.tvYvyin = tvYvyin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the top view gets no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that root is this layout's top view, which bind casts to
    // LinearLayout.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // parent must not be null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block jumps to the throw with id still set. With iv_user and iv_vip
    // present but language_view absent, the message names R.id.language_view.
    missingId: {
      id = R.id.iv_user;
      ImageView ivUser = rootView.findViewById(id);
      if (ivUser == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = rootView.findViewById(id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.language_view;
      LanguageView languageView = rootView.findViewById(id);
      if (languageView == null) {
        break missingId;
      }

      id = R.id.rl_title;
      LinearLayout rlTitle = rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tran;
      RelativeLayout tran = rootView.findViewById(id);
      if (tran == null) {
        break missingId;
      }

      id = R.id.tv_camera;
      TextView tvCamera = rootView.findViewById(id);
      if (tvCamera == null) {
        break missingId;
      }

      // findViewById searches only rootView and its descendants, so a tv_title outside this
      // layout's tree is never returned here.
      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_wenben;
      TextView tvWenben = rootView.findViewById(id);
      if (tvWenben == null) {
        break missingId;
      }

      id = R.id.tv_yvyin;
      TextView tvYvyin = rootView.findViewById(id);
      if (tvYvyin == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed to bind is not a LinearLayout.
      return new ActivityMainBinding((LinearLayout) rootView, ivUser, ivVip, languageView,
          rlTitle, tran, tvCamera, tvTitle, tvWenben, tvYvyin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException carrying the full resource name is thrown instead of returning a
    // holder with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
