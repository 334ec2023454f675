/*
 * Gives typed access to the views of the activity_translate2 layout, whose root must be a
 * ScrollView. The inflate overloads build the tree from that layout, optionally add it to a
 * parent, and hand the root to bind. bind looks up twenty-four views by ID in a fixed order and
 * throws a NullPointerException naming the first one it cannot find. The scrollView field is not
 * looked up but is the root itself, so scrollView and getRoot() return the same object.
 */
package com.zenlevel.fyqnw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenlevel.fyqnw.R;

public final class ActivityTranslate2Binding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout btnCamera;

  @NonNull
  public final LinearLayout btnLy;

  @NonNull
  public final ImageView clean;

  @NonNull
  public final ImageView copyYw;

  /**
   * Typed LinearLayout here, while ActivityTranslateBinding binds the same ID as a RelativeLayout,
   * so code shared by both screens cannot hold et as one concrete type.
   */
  @NonNull
  public final LinearLayout et;

  @NonNull
  public final EditText etYuanwen;

  @NonNull
  public final EditText etYwCamera;

  @NonNull
  public final EditText etYwYvyin;

  @NonNull
  public final LinearLayout fanyi;

  @NonNull
  public final ImageView ivBofang;

  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final ImageView ivFengxiang;

  @NonNull
  public final LinearLayout lvCamera;

  @NonNull
  public final LinearLayout lvYvyin;

  @NonNull
  public final LinearLayout lvYvyinshuru;

  /**
   * Filled by casting the root rather than by a lookup, so it aliases rootView; changing one
   * changes what the other reports.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView startTransBtn1;

  @NonNull
  public final TextView startTransBtn2;

  @NonNull
  public final TextView startTransBtn3;

  @NonNull
  public final LinearLayout textBtn;

  @NonNull
  public final LinearLayout tool;

  @NonNull
  public final TextView tvContentCamera;

  @NonNull
  public final TextView tvContentYy;

  @NonNull
  public final TextView tvYiwen;

  @NonNull
  public final TextView tvYiwenContent;

  /**
   * Private, so bind is the only caller and every view argument has already passed its null check.
   */
  private ActivityTranslate2Binding(@NonNull ScrollView rootView, @NonNull LinearLayout btnCamera,
      @NonNull LinearLayout btnLy, @NonNull ImageView clean, @NonNull ImageView copyYw,
      @NonNull LinearLayout et, @NonNull EditText etYuanwen, @NonNull EditText etYwCamera,
      @NonNull EditText etYwYvyin, @NonNull LinearLayout fanyi, @NonNull ImageView ivBofang,
      @NonNull ImageView ivCopy, @NonNull ImageView ivFengxiang, @NonNull LinearLayout lvCamera,
      @NonNull LinearLayout lvYvyin, @NonNull LinearLayout lvYvyinshuru,
      @NonNull ScrollView scrollView, @NonNull TextView startTransBtn1,
      @NonNull TextView startTransBtn2, @NonNull TextView startTransBtn3,
      @NonNull LinearLayout textBtn, @NonNull LinearLayout tool,
      @NonNull TextView tvContentCamera, @NonNull TextView tvContentYy, @NonNull TextView tvYiwen,
      @NonNull TextView tvYiwenContent) {
    this.rootView = rootView;
    this.btnCamera = btnCamera;
    this.btnLy = btnLy;
    this.clean = clean;
    this.copyYw = copyYw;
    this.et = et;
    this.etYuanwen = etYuanwen;
    this.etYwCamera = etYwCamera;
    this.etYwYvyin = etYwYvyin;
    this.fanyi = fanyi;
    this.ivBofang = ivBofang;
    this.ivCopy = ivCopy;
    this.ivFengxiang = ivFengxiang;
    this.lvCamera = lvCamera;
    this.lvYvyin = lvYvyin;
    this.lvYvyinshuru = lvYvyinshuru;
    this.scrollView = scrollView;
    this.startTransBtn1 = startTransBtn1;
    this.startTransBtn2 = startTransBtn2;
    this.startTransBtn3 = startTransBtn3;
    this.textBtn = textBtn;
    this.tool = tool;
    this.tvContentCamera = tvContentCamera;
    this.tvContentYy = tvContentYy;
    this.tvYiwen = tvYiwen;
    this.tvYiwenContent = tvYiwenContent;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Narrows the ViewBinding return type to ScrollView so callers need no cast.
    return rootView;
  }

  @NonNull
  public static ActivityTranslate2Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's XML layout params are not resolved against any container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTranslate2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the parent only supplies layout params;
    // attaching happens in the addView below, which lets this method return the binding instead of
    // the parent.
    View root = inflater.inflate(R.layout.activity_translate2, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTranslate2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labelled block: each break leaves id holding the ID that just failed, so the message after
    // the block names the first missing view; lookups after that one never run.
    missingId: {
      id = R.id.btn_camera;
      // findViewById searches rootView and its descendants, and the result is cast to the declared
      // type; a view with this ID but another class throws ClassCastException instead of breaking
      // out.
      LinearLayout btnCamera = rootView.findViewById(id);
      if (btnCamera == null) {
        break missingId;
      }

      id = R.id.btn_ly;
      LinearLayout btnLy = rootView.findViewById(id);
      if (btnLy == null) {
        break missingId;
      }

      id = R.id.clean;
      ImageView clean = rootView.findViewById(id);
      if (clean == null) {
        break missingId;
      }

      id = R.id.copy_yw;
      ImageView copyYw = rootView.findViewById(id);
      if (copyYw == null) {
        break missingId;
      }

      id = R.id.et;
      LinearLayout et = rootView.findViewById(id);
      if (et == null) {
        break missingId;
      }

      id = R.id.et_yuanwen;
      EditText etYuanwen = rootView.findViewById(id);
      if (etYuanwen == null) {
        break missingId;
      }

      id = R.id.et_yw_camera;
      EditText etYwCamera = rootView.findViewById(id);
      if (etYwCamera == null) {
        break missingId;
      }

      id = R.id.et_yw_yvyin;
      EditText etYwYvyin = rootView.findViewById(id);
      if (etYwYvyin == null) {
        break missingId;
      }

      id = R.id.fanyi;
      LinearLayout fanyi = rootView.findViewById(id);
      if (fanyi == null) {
        break missingId;
      }

      id = R.id.iv_bofang;
      ImageView ivBofang = rootView.findViewById(id);
      if (ivBofang == null) {
        break missingId;
      }

      id = R.id.iv_copy;
      ImageView ivCopy = rootView.findViewById(id);
      if (ivCopy == null) {
        break missingId;
      }

      id = R.id.iv_fengxiang;
      ImageView ivFengxiang = rootView.findViewById(id);
      if (ivFengxiang == null) {
        break missingId;
      }

      id = R.id.lv_camera;
      LinearLayout lvCamera = rootView.findViewById(id);
      if (lvCamera == null) {
        break missingId;
      }

      id = R.id.lv_yvyin;
      LinearLayout lvYvyin = rootView.findViewById(id);
      if (lvYvyin == null) {
        break missingId;
      }

      id = R.id.lv_yvyinshuru;
      LinearLayout lvYvyinshuru = rootView.findViewById(id);
      if (lvYvyinshuru == null) {
        break missingId;
      }

      // The cast runs partway through the lookups, so a root that is not a ScrollView throws
      // ClassCastException here, before startTransBtn1 and the later IDs are checked, rather than
      // a NullPointerException for a missing view.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.startTransBtn1;
      TextView startTransBtn1 = rootView.findViewById(id);
      if (startTransBtn1 == null) {
        break missingId;
      }

      id = R.id.startTransBtn2;
      TextView startTransBtn2 = rootView.findViewById(id);
      if (startTransBtn2 == null) {
        break missingId;
      }

      id = R.id.startTransBtn3;
      TextView startTransBtn3 = rootView.findViewById(id);
      if (startTransBtn3 == null) {
        break missingId;
      }

      id = R.id.text_btn;
      LinearLayout textBtn = rootView.findViewById(id);
      if (textBtn == null) {
        break missingId;
      }

      id = R.id.tool;
      LinearLayout tool = rootView.findViewById(id);
      if (tool == null) {
        break missingId;
      }

      id = R.id.tv_content_camera;
      TextView tvContentCamera = rootView.findViewById(id);
      if (tvContentCamera == null) {
        break missingId;
      }

      id = R.id.tv_content_yy;
      TextView tvContentYy = rootView.findViewById(id);
      if (tvContentYy == null) {
        break missingId;
      }

      id = R.id.tv_yiwen;
      TextView tvYiwen = rootView.findViewById(id);
      if (tvYiwen == null) {
        break missingId;
      }

      id = R.id.tv_yiwen_content;
      TextView tvYiwenContent = rootView.findViewById(id);
      if (tvYiwenContent == null) {
        break missingId;
      }

      // This second cast of rootView cannot fail, since the same cast already succeeded for
      // scrollView.
      return new ActivityTranslate2Binding((ScrollView) rootView, btnCamera, btnLy, clean, copyYw,
          et, etYuanwen, etYwCamera, etYwYvyin, fanyi, ivBofang, ivCopy, ivFengxiang, lvCamera,
          lvYvyin, lvYvyinshuru, scrollView, startTransBtn1, startTransBtn2, startTransBtn3,
          textBtn, tool, tvContentCamera, tvContentYy, tvYiwen, tvYiwenContent);
    }
    // getResourceName turns the numeric ID into its package:type/name form; an ID unknown to these
    // resources throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown even though no null was dereferenced, and the message is the
    // only place that names the missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
