/*
 * Wraps an inflated activity_user layout so callers reach 35 of its views through typed public
 * fields instead of repeated findViewById calls. Both inflate overloads inflate the layout and
 * pass its root to bind. bind looks up every view by id in a fixed order and hands them to the
 * private constructor only when all are found. The resulting object holds no other state. A layout
 * whose root is not a RelativeLayout, or that lacks any of the listed ids, cannot be bound: bind
 * throws rather than returning a partly filled object.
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
import com.gtdev5.geetolsdk.mylibrary.widget.PressedImageView;
import com.gtdev5.geetolsdk.mylibrary.widget.roundeimage.RoundedImageView;

/**
 * Every public field is final and is assigned from a lookup in bind that has already passed its
 * null check, so code holding an instance can use any field without checking for null.
 */
public final class ActivityUserBinding implements ViewBinding {
  /**
   * The layout root itself, not one of its children; bind casts the view it is given to
   * RelativeLayout before storing it here.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as a plain View, as are line1, line2 and line3, so only View methods are available on
   * these fields without a cast.
   */
  @NonNull
  public final View fengxiangLine;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final PressedImageView ivBack;

  @NonNull
  public final RoundedImageView ivUserlogo;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final TextView kfQq;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final LinearLayout llAbout;

  @NonNull
  public final LinearLayout llHelp;

  @NonNull
  public final LinearLayout llOutlog;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final LinearLayout llSuggest;

  @NonNull
  public final LinearLayout llUpdate;

  @NonNull
  public final LinearLayout llZfs;

  @NonNull
  public final LinearLayout prYhxy;

  @NonNull
  public final LinearLayout prYszc;

  @NonNull
  public final RelativeLayout rlTitle;

  /**
   * Typed as LinearLayout, not TextView, so text cannot be set on it directly; bind's lookup for
   * tv_beian assigns to the same type.
   */
  @NonNull
  public final LinearLayout tvBeian;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvPayzfs;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUsernameFalse;

  @NonNull
  public final TextView tvUsernameTrue;

  @NonNull
  public final TextView tvVip;

  @NonNull
  public final TextView tvVipTime;

  @NonNull
  public final TextView tvZfs;

  @NonNull
  public final LinearLayout userLogout;

  @NonNull
  public final RelativeLayout vipMsgBar;

  @NonNull
  public final TextView vipStateFalse;

  @NonNull
  public final TextView vipStateTrue;

  @NonNull
  public final ImageView voiceFalse;

  @NonNull
  public final TextView voiceText;

  @NonNull
  public final ImageView voiceTrue;

  /**
   * Private so that instances are built only by bind after every argument has been found; it only
   * stores the references, in parameter order.
   */
  private ActivityUserBinding(@NonNull RelativeLayout rootView, @NonNull View fengxiangLine,
      @NonNull LinearLayout headerLayout, @NonNull PressedImageView ivBack,
      @NonNull RoundedImageView ivUserlogo, @NonNull ImageView ivVip, @NonNull TextView kfQq,
      @NonNull View line1, @NonNull View line2, @NonNull View line3, @NonNull LinearLayout llAbout,
      @NonNull LinearLayout llHelp, @NonNull LinearLayout llOutlog, @NonNull LinearLayout llShare,
      @NonNull LinearLayout llSuggest, @NonNull LinearLayout llUpdate, @NonNull LinearLayout llZfs,
      @NonNull LinearLayout prYhxy, @NonNull LinearLayout prYszc, @NonNull RelativeLayout rlTitle,
      @NonNull LinearLayout tvBeian, @NonNull TextView tvCopy, @NonNull TextView tvPayzfs,
      @NonNull TextView tvTitle, @NonNull TextView tvUsernameFalse,
      @NonNull TextView tvUsernameTrue, @NonNull TextView tvVip, @NonNull TextView tvVipTime,
      @NonNull TextView tvZfs, @NonNull LinearLayout userLogout,
      @NonNull RelativeLayout vipMsgBar, @NonNull TextView vipStateFalse,
      @NonNull TextView vipStateTrue, @NonNull ImageView voiceFalse,
      @NonNull TextView voiceText, @NonNull ImageView voiceTrue) {
    this.rootView = rootView;
    this.fengxiangLine = fengxiangLine;
    this.headerLayout = headerLayout;
    this.ivBack = ivBack;
    this.ivUserlogo = ivUserlogo;
    this.ivVip = ivVip;
    this.kfQq = kfQq;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.llAbout = llAbout;
    this.llHelp = llHelp;
    this.llOutlog = llOutlog;
    this.llShare = llShare;
    this.llSuggest = llSuggest;
    this.llUpdate = llUpdate;
    this.llZfs = llZfs;
    this.prYhxy = prYhxy;
    this.prYszc = prYszc;
    this.rlTitle = rlTitle;
    this.tvBeian = tvBeian;
    this.tvCopy = tvCopy;
    this.tvPayzfs = tvPayzfs;
    this.tvTitle = tvTitle;
    this.tvUsernameFalse = tvUsernameFalse;
    this.tvUsernameTrue = tvUsernameTrue;
    this.tvVip = tvVip;
    this.tvVipTime = tvVipTime;
    this.tvZfs = tvZfs;
    this.userLogout = userLogout;
    this.vipMsgBar = vipMsgBar;
    this.vipStateFalse = vipStateFalse;
    this.vipStateTrue = vipStateTrue;
    this.voiceFalse = voiceFalse;
    this.voiceText = voiceText;
    this.voiceTrue = voiceTrue;
  }

  /**
   * Returns the RelativeLayout stored at construction; the narrower return type than ViewBinding's
   * View lets callers use layout methods on it without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no LayoutParams from a container and is not attached
   * anywhere; the caller must place it.
   */
  @NonNull
  public static ActivityUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with attachToParent true and a null
   * parent, parent.addView throws a NullPointerException.
   */
  @NonNull
  public static ActivityUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching: passing parent still lets the
    // inflater build LayoutParams from it, and the return value stays the layout's own root rather
    // than parent, which is the view bind must cast and search.
    View root = inflater.inflate(R.layout.activity_user, parent, false);
    // Adding the root by hand gives the same attachment as attachToRoot true while root keeps
    // pointing at the inflated layout.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if an id is missing the exception comes after the root has
    // already been added to parent.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds all 35 ids, such as a root inflated elsewhere, since
   * findViewById searches the view itself and its descendants. The root must be a RelativeLayout
   * because the constructor call casts it.
   */
  @NonNull
  public static ActivityUserBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each step writes id before its lookup, so a break leaves id naming the absent view. Example:
    // if fengxiang_line is found but headerLayout is not, id equals R.id.headerLayout and no later
    // lookups run.
    missingId: {
      // Lookups follow field order and only the first absent id is reported, so adding one missing
      // view to the layout can expose the next.
      id = R.id.fengxiang_line;
      View fengxiangLine = rootView.findViewById(id);
      if (fengxiangLine == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      // findViewById is generic, so this assignment casts the found view to LinearLayout; an id
      // present on a view of another class throws ClassCastException here instead of reaching the
      // missing-id branch.
      LinearLayout headerLayout = rootView.findViewById(id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.iv_back;
      PressedImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_userlogo;
      // The view under iv_userlogo must be a RoundedImageView or a subclass, by the same
      // assignment-cast rule.
      RoundedImageView ivUserlogo = rootView.findViewById(id);
      if (ivUserlogo == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = rootView.findViewById(id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.kf_qq;
      TextView kfQq = rootView.findViewById(id);
      if (kfQq == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      View line3 = rootView.findViewById(id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.ll_about;
      LinearLayout llAbout = rootView.findViewById(id);
      if (llAbout == null) {
        break missingId;
      }

      id = R.id.ll_help;
      LinearLayout llHelp = rootView.findViewById(id);
      if (llHelp == null) {
        break missingId;
      }

      id = R.id.ll_outlog;
      LinearLayout llOutlog = rootView.findViewById(id);
      if (llOutlog == null) {
        break missingId;
      }

      id = R.id.ll_share;
      LinearLayout llShare = rootView.findViewById(id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.ll_suggest;
      LinearLayout llSuggest = rootView.findViewById(id);
      if (llSuggest == null) {
        break missingId;
      }

      id = R.id.ll_update;
      LinearLayout llUpdate = rootView.findViewById(id);
      if (llUpdate == null) {
        break missingId;
      }

      id = R.id.ll_zfs;
      LinearLayout llZfs = rootView.findViewById(id);
      if (llZfs == null) {
        break missingId;
      }

      id = R.id.pr_yhxy;
      LinearLayout prYhxy = rootView.findViewById(id);
      if (prYhxy == null) {
        break missingId;
      }

      id = R.id.pr_yszc;
      LinearLayout prYszc = rootView.findViewById(id);
      if (prYszc == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tv_beian;
      LinearLayout tvBeian = rootView.findViewById(id);
      if (tvBeian == null) {
        break missingId;
      }

      id = R.id.tv_copy;
      TextView tvCopy = rootView.findViewById(id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tv_payzfs;
      TextView tvPayzfs = rootView.findViewById(id);
      if (tvPayzfs == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_username_false;
      TextView tvUsernameFalse = rootView.findViewById(id);
      if (tvUsernameFalse == null) {
        break missingId;
      }

      id = R.id.tv_username_true;
      TextView tvUsernameTrue = rootView.findViewById(id);
      if (tvUsernameTrue == null) {
        break missingId;
      }

      id = R.id.tv_vip;
      TextView tvVip = rootView.findViewById(id);
      if (tvVip == null) {
        break missingId;
      }

      id = R.id.tv_vip_time;
      TextView tvVipTime = rootView.findViewById(id);
      if (tvVipTime == null) {
        break missingId;
      }

      id = R.id.tv_zfs;
      TextView tvZfs = rootView.findViewById(id);
      if (tvZfs == null) {
        break missingId;
      }

      id = R.id.user_logout;
      LinearLayout userLogout = rootView.findViewById(id);
      if (userLogout == null) {
        break missingId;
      }

      id = R.id.vipMsgBar;
      RelativeLayout vipMsgBar = rootView.findViewById(id);
      if (vipMsgBar == null) {
        break missingId;
      }

      id = R.id.vipState_false;
      TextView vipStateFalse = rootView.findViewById(id);
      if (vipStateFalse == null) {
        break missingId;
      }

      id = R.id.vipState_true;
      TextView vipStateTrue = rootView.findViewById(id);
      if (vipStateTrue == null) {
        break missingId;
      }

      id = R.id.voice_false;
      ImageView voiceFalse = rootView.findViewById(id);
      if (voiceFalse == null) {
        break missingId;
      }

      id = R.id.voice_text;
      TextView voiceText = rootView.findViewById(id);
      if (voiceText == null) {
        break missingId;
      }

      id = R.id.voice_true;
      ImageView voiceTrue = rootView.findViewById(id);
      if (voiceTrue == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view; the root cast happens here, after all
      // child checks, so a wrong root type is only detected once every id exists.
      return new ActivityUserBinding((RelativeLayout) rootView, fengxiangLine, headerLayout,
          ivBack, ivUserlogo, ivVip, kfQq, line1, line2, line3, llAbout, llHelp, llOutlog, llShare,
          llSuggest, llUpdate, llZfs, prYhxy, prYszc, rlTitle, tvBeian, tvCopy, tvPayzfs, tvTitle,
          tvUsernameFalse, tvUsernameTrue, tvVip, tvVipTime, tvZfs, userLogout, vipMsgBar,
          vipStateFalse, vipStateTrue, voiceFalse, voiceText, voiceTrue);
    }
    // Turns the numeric id back into its package:type/entry resource name for the message;
    // getResourceName throws Resources.NotFoundException if the id is not in the resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Surfaces the failure at bind as a NullPointerException carrying the resource name, rather
    // than letting a null field fail later at its first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
