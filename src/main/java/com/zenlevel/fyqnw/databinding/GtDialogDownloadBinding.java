/*
 * Gives typed access to the gt_dialog_download layout: a LinearLayout root with a
 * NumberProgressBar and four TextViews, tvCancel, tvUpdate, tvUpdateInfo and tvVersion. Inflation
 * always goes through bind, which resolves the five children in a fixed order and either returns a
 * binding holding all of them or throws naming the first one absent.
 */
package com.zenlevel.fyqnw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenlevel.fyqnw.R;
import com.gtdev5.geetolsdk.mylibrary.widget.NumberProgressBar;

public final class GtDialogDownloadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared with the imported NumberProgressBar type, so the view under number_progressBar must
   * be of that class or bind fails with a ClassCastException.
   */
  @NonNull
  public final NumberProgressBar numberProgressBar;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvUpdate;

  @NonNull
  public final TextView tvUpdateInfo;

  @NonNull
  public final TextView tvVersion;

  private GtDialogDownloadBinding(@NonNull LinearLayout rootView,
      @NonNull NumberProgressBar numberProgressBar, @NonNull TextView tvCancel,
      @NonNull TextView tvUpdate, @NonNull TextView tvUpdateInfo, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.numberProgressBar = numberProgressBar;
    this.tvCancel = tvCancel;
    this.tvUpdate = tvUpdate;
    this.tvUpdateInfo = tvUpdateInfo;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GtDialogDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false; the returned root is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GtDialogDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.gt_dialog_download, parent, false);
    // Attaching needs a non-null parent; the flag is honoured here rather than by the inflater.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GtDialogDownloadBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view, leaving its ID in id.
    int id;
    missingId: {
      // Checked first, so a layout lacking both number_progressBar and tv_version reports
      // number_progressBar.
      id = R.id.number_progressBar;
      NumberProgressBar numberProgressBar = rootView.findViewById(id);
      if (numberProgressBar == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_update;
      TextView tvUpdate = rootView.findViewById(id);
      if (tvUpdate == null) {
        break missingId;
      }

      id = R.id.tv_update_info;
      TextView tvUpdateInfo = rootView.findViewById(id);
      if (tvUpdateInfo == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      return new GtDialogDownloadBinding((LinearLayout) rootView, numberProgressBar, tvCancel,
          tvUpdate, tvUpdateInfo, tvVersion);
    }
    // id still holds the ID set just before the failing lookup; getResourceName converts it to a
    // readable name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
