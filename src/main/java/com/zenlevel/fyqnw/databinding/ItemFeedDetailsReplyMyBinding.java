/*
 * Gives typed access to the views of the item_feed_details_reply_my layout. Both inflate overloads
 * end in bind, and bind can also be called on a view that was inflated elsewhere. Either way each
 * child is found by id once, the first absent one aborts with an exception, and only a complete
 * set builds the immutable holder whose getRoot returns the LinearLayout it was handed.
 */
package com.zenlevel.fyqnw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenlevel.fyqnw.R;
import com.zenlevel.fyqnw.widget.FeedAddPicRecycle;

public final class ItemFeedDetailsReplyMyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FeedAddPicRecycle replyRecycle;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView time;

  @NonNull
  public final ImageView yonghu;

  private ItemFeedDetailsReplyMyBinding(@NonNull LinearLayout rootView,
      @NonNull FeedAddPicRecycle replyRecycle, @NonNull TextView text, @NonNull TextView time,
      @NonNull ImageView yonghu) {
    this.rootView = rootView;
    this.replyRecycle = replyRecycle;
    this.text = text;
    this.time = time;
    this.yonghu = yonghu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedDetailsReplyMyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes yield no layout params; use the three-argument
    // form when the item goes into a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedDetailsReplyMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so the call returns the inflated root rather than the parent; parent still
    // supplies layout params, and attaching is done below instead.
    View root = inflater.inflate(R.layout.item_feed_details_reply_my, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedDetailsReplyMyBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it.
    int id;
    missingId: {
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

      id = R.id.yonghu;
      ImageView yonghu = rootView.findViewById(id);
      if (yonghu == null) {
        break missingId;
      }

      // The cast holds only if the layout's top element is a LinearLayout; otherwise
      // ClassCastException follows even with all four children found.
      return new ItemFeedDetailsReplyMyBinding((LinearLayout) rootView, replyRecycle, text, time,
          yonghu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
