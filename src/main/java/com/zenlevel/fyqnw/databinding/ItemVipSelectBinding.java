/*
 * Binds the item_vip_select layout, whose root is a RelativeLayout, to eleven typed child fields.
 * These are a container, a mark image, the name, name2 and time texts, and for each of wx and zfb
 * a logo, a price and a price mark. inflate creates the view and may add it to a parent before
 * calling bind. bind resolves the eleven ids in declaration order and stops with an exception at
 * the first one absent.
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

public final class ItemVipSelectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout back;

  @NonNull
  public final ImageView mark;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView name2;

  @NonNull
  public final TextView time;

  @NonNull
  public final ImageView wxLogo;

  @NonNull
  public final TextView wxPrice;

  @NonNull
  public final TextView wxPriceMark;

  @NonNull
  public final ImageView zfbLogo;

  @NonNull
  public final TextView zfbPrice;

  @NonNull
  public final TextView zfbPriceMark;

  private ItemVipSelectBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout back,
      @NonNull ImageView mark, @NonNull TextView name, @NonNull TextView name2,
      @NonNull TextView time, @NonNull ImageView wxLogo, @NonNull TextView wxPrice,
      @NonNull TextView wxPriceMark, @NonNull ImageView zfbLogo, @NonNull TextView zfbPrice,
      @NonNull TextView zfbPriceMark) {
    this.rootView = rootView;
    this.back = back;
    this.mark = mark;
    this.name = name;
    this.name2 = name2;
    this.time = time;
    this.wxLogo = wxLogo;
    this.wxPrice = wxPrice;
    this.wxPriceMark = wxPriceMark;
    this.zfbLogo = zfbLogo;
    this.zfbPrice = zfbPrice;
    this.zfbPriceMark = zfbPriceMark;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the RelativeLayout root, but attachment waits for the
    // check below so the returned view is the item itself.
    View root = inflater.inflate(R.layout.item_vip_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipSelectBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it.
    int id;
    missingId: {
      id = R.id.back;
      LinearLayout back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.mark;
      ImageView mark = rootView.findViewById(id);
      if (mark == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.name2;
      TextView name2 = rootView.findViewById(id);
      if (name2 == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = R.id.wx_logo;
      ImageView wxLogo = rootView.findViewById(id);
      if (wxLogo == null) {
        break missingId;
      }

      id = R.id.wx_price;
      TextView wxPrice = rootView.findViewById(id);
      if (wxPrice == null) {
        break missingId;
      }

      // The id wx_priceMark keeps its mixed case while the field wxPriceMark drops the underscore,
      // so a search for one spelling misses the other.
      id = R.id.wx_priceMark;
      TextView wxPriceMark = rootView.findViewById(id);
      if (wxPriceMark == null) {
        break missingId;
      }

      id = R.id.zfb_logo;
      ImageView zfbLogo = rootView.findViewById(id);
      if (zfbLogo == null) {
        break missingId;
      }

      id = R.id.zfb_price;
      TextView zfbPrice = rootView.findViewById(id);
      if (zfbPrice == null) {
        break missingId;
      }

      id = R.id.zfb_priceMark;
      TextView zfbPriceMark = rootView.findViewById(id);
      if (zfbPriceMark == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed; a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new ItemVipSelectBinding((RelativeLayout) rootView, back, mark, name, name2, time,
          wxLogo, wxPrice, wxPriceMark, zfbLogo, zfbPrice, zfbPriceMark);
    }
    // id holds the last value assigned before the break, so if mark and zfb_logo are both missing,
    // the message names mark.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
