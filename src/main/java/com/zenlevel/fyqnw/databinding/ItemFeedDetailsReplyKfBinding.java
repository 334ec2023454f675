/*
 * Gives typed access to the item_feed_details_reply_kf layout: a LinearLayout root with a
 * FeedAddPicRecycle named replyRecycle and two TextViews, text and time. Both inflate methods pass
 * the fresh tree to bind. bind resolves the three children by ID and returns a binding only when
 * all are found; otherwise it throws a NullPointerException with the missing view's resource name.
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
import com.zenlevel.fyqnw.widget.FeedAddPicRecycle;

public final class ItemFeedDetailsReplyKfBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the app's FeedAddPicRecycle widget, so the view under replyRecycle must be that class
   * or the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final FeedAddPicRecycle replyRecycle;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView time;

  private ItemFeedDetailsReplyKfBinding(@NonNull LinearLayout rootView,
      @NonNull FeedAddPicRecycle replyRecycle, @NonNull TextView text, @NonNull TextView time) {
    this.rootView = rootView;
    this.replyRecycle = replyRecycle;
    this.text = text;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedDetailsReplyKfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedDetailsReplyKfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only so the inflater can resolve layout parameters; attachToParent false
    // keeps the layout's root as the result.
    View root = inflater.inflate(R.layout.item_feed_details_reply_kf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedDetailsReplyKfBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view, leaving its ID in id.
    int id;
    missingId: {
      // replyRecycle is checked before text and time, so it is the one named when several are
      // missing.
      id = R.id.replyRecycle;
      FeedAddPicRecycle replyRecycle = rootView.findViewById(id);
      if (replyRecycle == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      return new ItemFeedDetailsReplyKfBinding((LinearLayout) rootView, replyRecycle, text, time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
