/*
 * Gives typed access to four views of the dia_add_reply layout, among them a FeedAddPicRecycle and
 * an EditText, under a LinearLayout root. The inflate overloads produce the layout and hand its
 * root to bind. bind resolves each id in turn and builds the binding only when all four exist;
 * otherwise it throws with the name of the first id not found.
 */
package com.zenlevel.fyqnw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenlevel.fyqnw.R;
import com.zenlevel.fyqnw.widget.FeedAddPicRecycle;

public final class DiaAddReplyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FeedAddPicRecycle addreplyRecycle;

  @NonNull
  public final ImageButton closeDia;

  @NonNull
  public final EditText replyText;

  @NonNull
  public final TextView sendReplyBtn;

  /**
   * Private: bind is the only caller, and it passes the four views in field order after each has
   * been found.
   */
  private DiaAddReplyBinding(@NonNull LinearLayout rootView,
      @NonNull FeedAddPicRecycle addreplyRecycle, @NonNull ImageButton closeDia,
      @NonNull EditText replyText, @NonNull TextView sendReplyBtn) {
    this.rootView = rootView;
    this.addreplyRecycle = addreplyRecycle;
    this.closeDia = closeDia;
    this.replyText = replyText;
    this.sendReplyBtn = sendReplyBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiaAddReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiaAddReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies LayoutParams here; attachToRoot stays false so root is
    // the LinearLayout that bind casts, and attachment happens below.
    View root = inflater.inflate(R.layout.dia_add_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiaAddReplyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.addreplyRecycle;
      // The found view must be a FeedAddPicRecycle or a subclass; another class under this id
      // fails with ClassCastException in the assignment, not with the missing-id message.
      FeedAddPicRecycle addreplyRecycle = rootView.findViewById(id);
      if (addreplyRecycle == null) {
        break missingId;
      }

      id = R.id.closeDia;
      ImageButton closeDia = rootView.findViewById(id);
      if (closeDia == null) {
        break missingId;
      }

      id = R.id.replyText;
      EditText replyText = rootView.findViewById(id);
      if (replyText == null) {
        break missingId;
      }

      id = R.id.sendReplyBtn;
      TextView sendReplyBtn = rootView.findViewById(id);
      if (sendReplyBtn == null) {
        break missingId;
      }

      return new DiaAddReplyBinding((LinearLayout) rootView, addreplyRecycle, closeDia, replyText,
          sendReplyBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
