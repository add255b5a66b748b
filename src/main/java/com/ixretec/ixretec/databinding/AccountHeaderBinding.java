/*
 * Binds the account header layout, a LinearLayout holding two images and two text views, to typed
 * fields. inflate builds the view tree and hands its root to bind, which looks up each child by id
 * in a fixed order and constructs the binding only when all four are found; otherwise it throws,
 * naming the first missing id. The binding holds nothing but these view references, so one
 * instance belongs to one inflated view tree.
 */
package com.ixretec.ixretec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixretec.ixretec.R;

public final class AccountHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView companyLogo;

  @NonNull
  public final ImageView companyNameLogo;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * Private; bind is the only caller and passes only views it has already checked for null.
   */
  private AccountHeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageView companyLogo, @NonNull ImageView companyNameLogo, @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.companyLogo = companyLogo;
    this.companyNameLogo = companyNameLogo;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while leaving attachment off lets the inflater take layout parameters from
    // the parent without adding the view yet. When attachToParent is true, parent must be
    // non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.account_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountHeaderBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup so that, after a break, it still holds the id that
    // could not be found.
    int id;
    missingId: {
      id = R.id.companyLogo;
      ImageView companyLogo = ViewBindings.findChildViewById(rootView, id);
      if (companyLogo == null) {
        break missingId;
      }

      id = R.id.companyNameLogo;
      ImageView companyNameLogo = ViewBindings.findChildViewById(rootView, id);
      if (companyNameLogo == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast runs only after all lookups succeed, so a root that is not a LinearLayout
      // fails with ClassCastException rather than the missing-id error.
      return new AccountHeaderBinding((LinearLayout) rootView, companyLogo, companyNameLogo, subtitle, title);
    }
    // For example, if subtitle is absent, the message ends in id/subtitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
