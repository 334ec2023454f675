/*
 * Collects typed references to the twenty-one views of the vip_content layout under its
 * RelativeLayout root. inflate builds the tree from that layout, optionally adds it to a parent,
 * and passes the root to bind. bind walks the ids in a fixed order with a labeled block. It
 * returns a fully populated binding only if every id resolves; otherwise it throws a
 * NullPointerException carrying the resource name of the first missing id. The views are only
 * located here, so all setup such as listeners, text or a list adapter is left to the caller.
 */
package com.zenlevel.fyqnw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zenlevel.fyqnw.R;
import com.gtdev5.geetolsdk.mylibrary.widget.PressedImageView;

public final class VipContentBinding implements ViewBinding {
  /**
   * Exposed through getRoot, which returns it as a RelativeLayout rather than a plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnPay;

  @NonNull
  public final CheckBox chHyfw;

  @NonNull
  public final ImageView ivAvatar;

  /**
   * Typed as the library's PressedImageView; the view inflated under iv_back has to be of that
   * class or a subclass.
   */
  @NonNull
  public final PressedImageView ivBack;

  @NonNull
  public final ImageView ivCheckbox;

  @NonNull
  public final ImageView ivPay;

  @NonNull
  public final LinearLayout layoutUserStatus;

  /**
   * Only located here; no adapter or layout manager is set on it, so nothing is shown until the
   * caller sets them.
   */
  @NonNull
  public final RecyclerView priceRecycle;

  @NonNull
  public final RelativeLayout rlQy;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvHyfw;

  @NonNull
  public final TextView tvPay;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final TextView tvVip;

  @NonNull
  public final TextView tvVipSelect;

  @NonNull
  public final TextView tvVipTime;

  @NonNull
  public final TextView tvVipqy;

  @NonNull
  public final TextView tvViptc;

  @NonNull
  public final RelativeLayout xxx;

  /**
   * Reached only from bind, after each of the twenty-one lookups returned a non-null view.
   */
  private VipContentBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnPay,
      @NonNull CheckBox chHyfw, @NonNull ImageView ivAvatar, @NonNull PressedImageView ivBack,
      @NonNull ImageView ivCheckbox, @NonNull ImageView ivPay,
      @NonNull LinearLayout layoutUserStatus, @NonNull RecyclerView priceRecycle,
      @NonNull RelativeLayout rlQy, @NonNull RelativeLayout rlTitle, @NonNull TextView tvHyfw,
      @NonNull TextView tvPay, @NonNull TextView tvPrice, @NonNull TextView tvTitle,
      @NonNull TextView tvUsername, @NonNull TextView tvVip, @NonNull TextView tvVipSelect,
      @NonNull TextView tvVipTime, @NonNull TextView tvVipqy, @NonNull TextView tvViptc,
      @NonNull RelativeLayout xxx) {
    this.rootView = rootView;
    this.btnPay = btnPay;
    this.chHyfw = chHyfw;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.ivCheckbox = ivCheckbox;
    this.ivPay = ivPay;
    this.layoutUserStatus = layoutUserStatus;
    this.priceRecycle = priceRecycle;
    this.rlQy = rlQy;
    this.rlTitle = rlTitle;
    this.tvHyfw = tvHyfw;
    this.tvPay = tvPay;
    this.tvPrice = tvPrice;
    this.tvTitle = tvTitle;
    this.tvUsername = tvUsername;
    this.tvVip = tvVip;
    this.tvVipSelect = tvVipSelect;
    this.tvVipTime = tvVipTime;
    this.tvVipqy = tvVipqy;
    this.tvViptc = tvViptc;
    this.xxx = xxx;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout_* attributes on the root element have no effect until
    // the root is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the inflated root instead of the parent, while the parent,
    // if any, still determines the type of the root's layout params.
    View root = inflater.inflate(R.layout.vip_content, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true; with null, this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipContentBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so when a lookup breaks out, id names that view; for example,
    // if only iv_pay is absent, the five lookups before it succeed and id ends as R.id.iv_pay.
    int id;
    // Each break jumps past the constructor call to the code after this block, which always
    // throws.
    missingId: {
      id = R.id.btn_pay;
      // findViewById searches rootView and its descendants. Its generic result is cast on
      // assignment, so a view of another class under this id throws ClassCastException rather than
      // returning null.
      TextView btnPay = rootView.findViewById(id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.ch_hyfw;
      CheckBox chHyfw = rootView.findViewById(id);
      if (chHyfw == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      PressedImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_checkbox;
      ImageView ivCheckbox = rootView.findViewById(id);
      if (ivCheckbox == null) {
        break missingId;
      }

      id = R.id.iv_pay;
      ImageView ivPay = rootView.findViewById(id);
      if (ivPay == null) {
        break missingId;
      }

      id = R.id.layout_user_status;
      LinearLayout layoutUserStatus = rootView.findViewById(id);
      if (layoutUserStatus == null) {
        break missingId;
      }

      id = R.id.priceRecycle;
      // The recycler is looked up like any other view; a missing priceRecycle stops binding here,
      // and the later ids are not checked.
      RecyclerView priceRecycle = rootView.findViewById(id);
      if (priceRecycle == null) {
        break missingId;
      }

      id = R.id.rl_qy;
      RelativeLayout rlQy = rootView.findViewById(id);
      if (rlQy == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tv_hyfw;
      TextView tvHyfw = rootView.findViewById(id);
      if (tvHyfw == null) {
        break missingId;
      }

      id = R.id.tv_pay;
      TextView tvPay = rootView.findViewById(id);
      if (tvPay == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = rootView.findViewById(id);
      if (tvUsername == null) {
        break missingId;
      }

      id = R.id.tv_vip;
      TextView tvVip = rootView.findViewById(id);
      if (tvVip == null) {
        break missingId;
      }

      id = R.id.tv_vip_select;
      TextView tvVipSelect = rootView.findViewById(id);
      if (tvVipSelect == null) {
        break missingId;
      }

      id = R.id.tv_vip_time;
      TextView tvVipTime = rootView.findViewById(id);
      if (tvVipTime == null) {
        break missingId;
      }

      id = R.id.tv_vipqy;
      TextView tvVipqy = rootView.findViewById(id);
      if (tvVipqy == null) {
        break missingId;
      }

      id = R.id.tv_viptc;
      TextView tvViptc = rootView.findViewById(id);
      if (tvViptc == null) {
        break missingId;
      }

      id = R.id.xxx;
      // Last lookup; reaching the constructor means all twenty-one ids resolved to non-null views.
      RelativeLayout xxx = rootView.findViewById(id);
      if (xxx == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout; another root type throws ClassCastException
      // here.
      return new VipContentBinding((RelativeLayout) rootView, btnPay, chHyfw, ivAvatar, ivBack,
          ivCheckbox, ivPay, layoutUserStatus, priceRecycle, rlQy, rlTitle, tvHyfw, tvPay, tvPrice,
          tvTitle, tvUsername, tvVip, tvVipSelect, tvVipTime, tvVipqy, tvViptc, xxx);
    }
    // Only the first missing id is reported. With both tv_vip and xxx absent, the message names
    // tv_vip alone, e.g. "com.zenlevel.fyqnw:id/tv_vip".
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than returning null, so callers get either a
    // complete binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
