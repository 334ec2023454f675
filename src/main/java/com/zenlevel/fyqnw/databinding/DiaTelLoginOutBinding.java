/*
 * Holds typed references to the dia_tel_login_out layout's LinearLayout root and its four
 * children: an ImageView, an EditText, a TextView and a Button. Construction runs through bind,
 * reached directly or from either inflate overload. bind finds each child by id and fails with a
 * NullPointerException naming the first id it cannot find.
 */
package com.zenlevel.fyqnw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenlevel.fyqnw.R;

public final class DiaTelLoginOutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeDiaBtn;

  @NonNull
  public final EditText editPass;

  @NonNull
  public final TextView getPassBtn;

  @NonNull
  public final Button telLoginBtn;

  /**
   * Only stores references; every null check and type cast happens in bind before this runs.
   */
  private DiaTelLoginOutBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeDiaBtn,
      @NonNull EditText editPass, @NonNull TextView getPassBtn, @NonNull Button telLoginBtn) {
    this.rootView = rootView;
    this.closeDiaBtn = closeDiaBtn;
    this.editPass = editPass;
    this.getPassBtn = getPassBtn;
    this.telLoginBtn = telLoginBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiaTelLoginOutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiaTelLoginOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout root because attachToRoot is false; a true value would make
    // it return parent instead, which bind would then cast to LinearLayout.
    View root = inflater.inflate(R.layout.dia_tel_login_out, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiaTelLoginOutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.closeDiaBtn;
      ImageView closeDiaBtn = rootView.findViewById(id);
      if (closeDiaBtn == null) {
        break missingId;
      }

      id = R.id.editPass;
      EditText editPass = rootView.findViewById(id);
      if (editPass == null) {
        break missingId;
      }

      id = R.id.getPassBtn;
      TextView getPassBtn = rootView.findViewById(id);
      if (getPassBtn == null) {
        break missingId;
      }

      id = R.id.telLoginBtn;
      // A view under telLoginBtn that is not a Button fails the assignment cast with
      // ClassCastException.
      Button telLoginBtn = rootView.findViewById(id);
      if (telLoginBtn == null) {
        break missingId;
      }

      return new DiaTelLoginOutBinding((LinearLayout) rootView, closeDiaBtn, editPass, getPassBtn,
          telLoginBtn);
    }
    // getResourceName needs the id to exist in the app's resources; here it is always one of the
    // R.id constants assigned above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
