/*
 * Holds typed references to the views of the activity_suggest_replay layout so callers avoid
 * repeated lookups. Both inflate overloads build the tree from that layout and pass its root to
 * bind, which looks up twelve views by ID in a fixed order and throws a NullPointerException
 * naming the first one it cannot find. Instances come only from bind, so once a binding exists
 * every field points at a view inside the tree returned by getRoot.
 */
package com.zenlevel.fyqnw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zenlevel.fyqnw.R;
import com.zenlevel.fyqnw.widget.FeedAddPicRecycle;
import com.gtdev5.geetolsdk.mylibrary.widget.PressedTextView;

public final class ActivitySuggestReplayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FeedAddPicRecycle detailsPicRecycle;

  @NonNull
  public final LinearLayout lyBtn;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView replyRecycle;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final PressedTextView sugFinish;

  @NonNull
  public final PressedTextView sugReply;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitleSug;

  @NonNull
  public final TextView tvType;

  /**
   * Private, so bind is the only way to get an instance and every argument has already passed its
   * null check; the constructor itself only stores what it is given.
   */
  private ActivitySuggestReplayBinding(@NonNull RelativeLayout rootView,
      @NonNull FeedAddPicRecycle detailsPicRecycle, @NonNull LinearLayout lyBtn,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView replyRecycle,
      @NonNull NestedScrollView scrollView, @NonNull PressedTextView sugFinish,
      @NonNull PressedTextView sugReply, @NonNull TextView tvContent, @NonNull TextView tvStatus,
      @NonNull TextView tvTime, @NonNull TextView tvTitleSug, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.detailsPicRecycle = detailsPicRecycle;
    this.lyBtn = lyBtn;
    this.progressBar = progressBar;
    this.replyRecycle = replyRecycle;
    this.scrollView = scrollView;
    this.sugFinish = sugFinish;
    this.sugReply = sugReply;
    this.tvContent = tvContent;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
    this.tvTitleSug = tvTitleSug;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Narrows the ViewBinding return type to RelativeLayout so callers need no cast.
    return rootView;
  }

  @NonNull
  public static ActivitySuggestReplayBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // XML width and height attributes are not applied until some container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySuggestReplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent only supplies layout
    // params here; the addView below does the attaching, and the result is always the binding
    // rather than the parent.
    View root = inflater.inflate(R.layout.activity_suggest_replay, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent; with a null parent this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySuggestReplayBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this block while id still holds the ID just tried, so the
    // code after the block reports exactly the first missing view.
    missingId: {
      id = R.id.detailsPicRecycle;
      // findViewById searches rootView and its descendants, and the result is cast to the declared
      // type, so a view with this ID but another class throws ClassCastException instead of
      // breaking out.
      FeedAddPicRecycle detailsPicRecycle = rootView.findViewById(id);
      if (detailsPicRecycle == null) {
        break missingId;
      }

      id = R.id.ly_btn;
      LinearLayout lyBtn = rootView.findViewById(id);
      if (lyBtn == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.replyRecycle;
      RecyclerView replyRecycle = rootView.findViewById(id);
      if (replyRecycle == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.sug_finish;
      PressedTextView sugFinish = rootView.findViewById(id);
      if (sugFinish == null) {
        break missingId;
      }

      id = R.id.sug_reply;
      PressedTextView sugReply = rootView.findViewById(id);
      if (sugReply == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title_sug;
      TextView tvTitleSug = rootView.findViewById(id);
      if (tvTitleSug == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      return new ActivitySuggestReplayBinding((RelativeLayout) rootView, detailsPicRecycle, lyBtn,
          progressBar, replyRecycle, scrollView, sugFinish, sugReply, tvContent, tvStatus, tvTime,
          tvTitleSug, tvType);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message; an ID
    // unknown to these resources throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
