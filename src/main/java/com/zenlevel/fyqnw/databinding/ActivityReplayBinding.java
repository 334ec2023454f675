/*
 * Binds the activity_replay layout, a RelativeLayout root with a picture list, a text field, a
 * send button and a LinearLayout named xxx, to typed fields. inflate creates the tree and forwards
 * it to bind; bind also accepts a tree inflated by other code. Each child is found once by id in a
 * set order, and the first absent id aborts binding with an exception that names it.
 */
package com.zenlevel.fyqnw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenlevel.fyqnw.R;
import com.zenlevel.fyqnw.widget.FeedAddPicRecycle;
import com.gtdev5.geetolsdk.mylibrary.widget.PressedTextView;

public final class ActivityReplayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FeedAddPicRecycle addreplyRecycle;

  @NonNull
  public final EditText replyText;

  @NonNull
  public final PressedTextView sendReplyBtn;

  @NonNull
  public final LinearLayout xxx;

  private ActivityReplayBinding(@NonNull RelativeLayout rootView,
      @NonNull FeedAddPicRecycle addreplyRecycle, @NonNull EditText replyText,
      @NonNull PressedTextView sendReplyBtn, @NonNull LinearLayout xxx) {
    this.rootView = rootView;
    this.addreplyRecycle = addreplyRecycle;
    this.replyText = replyText;
    this.sendReplyBtn = sendReplyBtn;
    this.xxx = xxx;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, using parent only for layout parameters, so attachment
    // depends solely on the flag below.
    View root = inflater.inflate(R.layout.activity_replay, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, otherwise addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReplayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // id is updated before each findViewById so the code after the block knows which lookup
      // failed; if only replyText is missing, id ends as R.id.replyText.
      id = R.id.addreplyRecycle;
      FeedAddPicRecycle addreplyRecycle = rootView.findViewById(id);
      if (addreplyRecycle == null) {
        break missingId;
      }

      id = R.id.replyText;
      EditText replyText = rootView.findViewById(id);
      if (replyText == null) {
        break missingId;
      }

      id = R.id.sendReplyBtn;
      PressedTextView sendReplyBtn = rootView.findViewById(id);
      if (sendReplyBtn == null) {
        break missingId;
      }

      id = R.id.xxx;
      LinearLayout xxx = rootView.findViewById(id);
      if (xxx == null) {
        break missingId;
      }

      // Casting fails with ClassCastException unless the layout's root is a RelativeLayout.
      return new ActivityReplayBinding((RelativeLayout) rootView, addreplyRecycle, replyText,
          sendReplyBtn, xxx);
    }
    // Reached only after a break, so id is the first missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
