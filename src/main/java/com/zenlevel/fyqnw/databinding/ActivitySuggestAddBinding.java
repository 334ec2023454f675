/*
 * Binds the activity_suggest_add layout, a RelativeLayout root with eleven child views including
 * two text inputs, a picture list, a spinner and a submit button, to typed fields. inflate creates
 * the tree and hands it to bind, while bind can also take a tree inflated elsewhere. bind looks up
 * the children once each in a fixed order and gives up at the first missing id, naming it in the
 * exception. Because the constructor is private and only called after all eleven lookups succeed,
 * callers can use every field without null checks.
 */
package com.zenlevel.fyqnw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenlevel.fyqnw.R;
import com.zenlevel.fyqnw.widget.FeedAddPicRecycle;
import com.gtdev5.geetolsdk.mylibrary.widget.PressedTextView;

public final class ActivitySuggestAddBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etBiaoti;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final FeedAddPicRecycle feedAddPicRecycle;

  @NonNull
  public final LinearLayout gpBiaoqian;

  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final Spinner spType;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final PressedTextView tvSubmit;

  @NonNull
  public final TextView typeTitle;

  private ActivitySuggestAddBinding(@NonNull RelativeLayout rootView, @NonNull EditText etBiaoti,
      @NonNull EditText etContent, @NonNull FeedAddPicRecycle feedAddPicRecycle,
      @NonNull LinearLayout gpBiaoqian, @NonNull ImageView ivBanner,
      @NonNull RelativeLayout rlContent, @NonNull Spinner spType, @NonNull TextView tvContent,
      @NonNull TextView tvNum, @NonNull PressedTextView tvSubmit, @NonNull TextView typeTitle) {
    this.rootView = rootView;
    this.etBiaoti = etBiaoti;
    this.etContent = etContent;
    this.feedAddPicRecycle = feedAddPicRecycle;
    this.gpBiaoqian = gpBiaoqian;
    this.ivBanner = ivBanner;
    this.rlContent = rlContent;
    this.spType = spType;
    this.tvContent = tvContent;
    this.tvNum = tvNum;
    this.tvSubmit = tvSubmit;
    this.typeTitle = typeTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySuggestAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySuggestAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means parent only supplies layout parameters; the root is attached, if at all,
    // by the step after this.
    View root = inflater.inflate(R.layout.activity_suggest_add, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws from addView; the one-argument overload
      // avoids this by passing null and false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySuggestAddBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The lookup order fixes which id is reported when several are absent; if et_biaoti and
      // tv_num are both missing, only et_biaoti is named, because the first failure leaves the
      // block at once.
      id = R.id.et_biaoti;
      EditText etBiaoti = rootView.findViewById(id);
      if (etBiaoti == null) {
        break missingId;
      }

      id = R.id.et_content;
      EditText etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.feedAddPicRecycle;
      FeedAddPicRecycle feedAddPicRecycle = rootView.findViewById(id);
      if (feedAddPicRecycle == null) {
        break missingId;
      }

      id = R.id.gp_biaoqian;
      LinearLayout gpBiaoqian = rootView.findViewById(id);
      if (gpBiaoqian == null) {
        break missingId;
      }

      id = R.id.iv_banner;
      ImageView ivBanner = rootView.findViewById(id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RelativeLayout rlContent = rootView.findViewById(id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.sp_type;
      Spinner spType = rootView.findViewById(id);
      if (spType == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      PressedTextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      // typeTitle is checked last, so it is only reported when the ten earlier views were all
      // found, for example in a layout that lacks just this view.
      id = R.id.typeTitle;
      TextView typeTitle = rootView.findViewById(id);
      if (typeTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException.
      return new ActivitySuggestAddBinding((RelativeLayout) rootView, etBiaoti, etContent,
          feedAddPicRecycle, gpBiaoqian, ivBanner, rlContent, spType, tvContent, tvNum, tvSubmit,
          typeTitle);
    }
    // Reached only through a break, so id holds the first lookup that returned null;
    // getResourceName turns it into the full name shown after "Missing required view with ID: ".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
