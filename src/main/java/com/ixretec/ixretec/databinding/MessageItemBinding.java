// View binding for layout message_item.xml, written by hand in the form the view binding generator gives.
package com.ixretec.ixretec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import com.ixretec.ixretec.R;

/**
 * Binds the message_item layout by keeping its LinearLayout root together with a MaterialCardView
 * and three TextViews for companyName, content and title. The views are found once, in bind, and
 * callers then use the public final fields directly.
 */
public final class MessageItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * card is a MaterialCardView that sits under the LinearLayout root and is not the root itself.
   */
  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final TextView companyName;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView title;

  /**
   * Private, so only bind can create instances, and it does so after every lookup has succeeded.
   */
  private MessageItemBinding(@NonNull LinearLayout rootView, @NonNull MaterialCardView card, @NonNull TextView companyName, @NonNull TextView content, @NonNull TextView title) {
    this.rootView = rootView;
    this.card = card;
    this.companyName = companyName;
    this.content = content;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the new root has to be added to a container by the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the root; when a parent is given it still supplies
    // the layout params.
    View root = inflater.inflate(R.layout.message_item, parent, false);
    // Attaching happens only on request, and then parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Each of the four views is searched in turn, and the first one that is missing ends the
      // search.
      id = R.id.card;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.companyName;
      TextView companyName = ViewBindings.findChildViewById(rootView, id);
      if (companyName == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // Reached only with all four views present.
      return new MessageItemBinding((LinearLayout) rootView, card, companyName, content, title);
    }
    // id still holds the ID of the failed lookup, and its resource name is placed in the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
