/*
 * Holds typed references to the views of the activity_about layout, so callers need not look views
 * up themselves. Either inflate overload creates the layout and hands its top view to bind, and
 * bind can also be called directly on an already inflated view. bind looks up fifteen required
 * views by id in a fixed order. It then either builds an immutable holder with all of them plus
 * the root RelativeLayout, or throws on the first id it cannot find.
 */
package com.zenlevel.fyqnw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenlevel.fyqnw.R;
import com.gtdev5.geetolsdk.mylibrary.widget.PressedTextView;

/**
 * A {@link ViewBinding} for R.layout.activity_about.
 * @see #inflate(LayoutInflater, ViewGroup, boolean)
 * @see #inflate(LayoutInflater)
 * @see #bind(View)
 */
public final class ActivityAboutBinding implements ViewBinding {
  /**
   * Top view of the layout. It stays private and is exposed through getRoot, which narrows
   * ViewBinding's View return type to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bgLogo;

  @NonNull
  public final RelativeLayout grxxlist;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final RelativeLayout sdklist;

  @NonNull
  public final RelativeLayout sybz;

  @NonNull
  public final TextView textGrxx;

  @NonNull
  public final TextView textSdk;

  @NonNull
  public final TextView textSybz;

  @NonNull
  public final TextView textYszc;

  @NonNull
  public final TextView tvAppDesc;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvCode;

  /**
   * Declared as the library's PressedTextView rather than a plain TextView. If the view under
   * R.id.tv_update is of another class, the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final PressedTextView tvUpdate;

  @NonNull
  public final RelativeLayout yhxy;

  @NonNull
  public final RelativeLayout yszc;

  /**
   * Only bind calls this constructor, and only after every lookup succeeded, so each field is set
   * once and none is null.
   */
  private ActivityAboutBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout bgLogo,
      @NonNull RelativeLayout grxxlist, @NonNull ImageView logo, @NonNull RelativeLayout sdklist,
      @NonNull RelativeLayout sybz, @NonNull TextView textGrxx, @NonNull TextView textSdk,
      @NonNull TextView textSybz, @NonNull TextView textYszc, @NonNull TextView tvAppDesc,
      @NonNull TextView tvAppName, @NonNull TextView tvCode, @NonNull PressedTextView tvUpdate,
      @NonNull RelativeLayout yhxy, @NonNull RelativeLayout yszc) {
    this.rootView = rootView;
    this.bgLogo = bgLogo;
    this.grxxlist = grxxlist;
    this.logo = logo;
    this.sdklist = sdklist;
    this.sybz = sybz;
    this.textGrxx = textGrxx;
    this.textSdk = textSdk;
    this.textSybz = textSybz;
    this.textYszc = textYszc;
    this.tvAppDesc = tvAppDesc;
    this.tvAppName = tvAppName;
    this.tvCode = tvCode;
    this.tvUpdate = tvUpdate;
    this.yhxy = yhxy;
    this.yszc = yszc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout's top view gets no layout params from a container and
   * is attached to nothing.
   */
  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, because LayoutInflater would otherwise
    // return the parent instead of the layout's own top view, and bind needs that top view. A
    // given parent still supplies the layout params.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up. After a break it still names the view that was not
    // found.
    int id;
    // Breaking out of this labeled block skips the return and falls through to the throw below.
    // Lookups run in field order, so with bg_logo present but grxxlist absent, id stays
    // R.id.grxxlist and the message names grxxlist.
    missingId: {
      id = R.id.bg_logo;
      // findViewById searches rootView and its descendants. Its generic result is cast to the
      // declared type on assignment.
      RelativeLayout bgLogo = rootView.findViewById(id);
      if (bgLogo == null) {
        break missingId;
      }

      id = R.id.grxxlist;
      RelativeLayout grxxlist = rootView.findViewById(id);
      if (grxxlist == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = rootView.findViewById(id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.sdklist;
      RelativeLayout sdklist = rootView.findViewById(id);
      if (sdklist == null) {
        break missingId;
      }

      id = R.id.sybz;
      RelativeLayout sybz = rootView.findViewById(id);
      if (sybz == null) {
        break missingId;
      }

      id = R.id.text_grxx;
      TextView textGrxx = rootView.findViewById(id);
      if (textGrxx == null) {
        break missingId;
      }

      id = R.id.text_sdk;
      TextView textSdk = rootView.findViewById(id);
      if (textSdk == null) {
        break missingId;
      }

      id = R.id.text_sybz;
      TextView textSybz = rootView.findViewById(id);
      if (textSybz == null) {
        break missingId;
      }

      id = R.id.text_yszc;
      TextView textYszc = rootView.findViewById(id);
      if (textYszc == null) {
        break missingId;
      }

      id = R.id.tv_app_desc;
      TextView tvAppDesc = rootView.findViewById(id);
      if (tvAppDesc == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView tvAppName = rootView.findViewById(id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_code;
      TextView tvCode = rootView.findViewById(id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_update;
      PressedTextView tvUpdate = rootView.findViewById(id);
      if (tvUpdate == null) {
        break missingId;
      }

      id = R.id.yhxy;
      RelativeLayout yhxy = rootView.findViewById(id);
      if (yhxy == null) {
        break missingId;
      }

      id = R.id.yszc;
      RelativeLayout yszc = rootView.findViewById(id);
      if (yszc == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a RelativeLayout. Many
      // arguments share a type (six RelativeLayouts, seven TextViews), so swapping two still
      // compiles and binds the wrong view to a field.
      return new ActivityAboutBinding((RelativeLayout) rootView, bgLogo, grxxlist, logo, sdklist,
          sybz, textGrxx, textSdk, textSybz, textYszc, tvAppDesc, tvAppName, tvCode, tvUpdate,
          yhxy, yszc);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning a partly filled holder, means callers never receive a
    // binding with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
