// View binding for layout system_reply.xml, written by hand in the form the view binding generator gives.
package com.ixretec.ixretec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.ixretec.ixretec.R;

/**
 * Holds fourteen views of the system reply layout: five buttons, two ComposeViews, text and image
 * views, and a nested user logo binding; bind finds them all once so callers use fields instead of
 * id searches.
 */
public final class SystemReplyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonLike;

  @NonNull
  public final MaterialButton buttonLikeAction;

  @NonNull
  public final MaterialButton buttonLikesCount;

  @NonNull
  public final MaterialButton buttonReplyAction;

  @NonNull
  public final MaterialButton buttonViewReplies;

  /**
   * Found like any other view; bind only checks that it exists and is a ComposeView, and sets no
   * content on it.
   */
  @NonNull
  public final ComposeView composeHeader;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final TextView textContent;

  @NonNull
  public final TextView textDate;

  /**
   * Made by UserLogoBinding.bind on the view under R.id.userLogo, the last lookup, so its inner
   * views are checked only after all thirteen others were found.
   */
  @NonNull
  public final UserLogoBinding userLogo;

  /**
   * Only stores references; it is private and called once bind has found every view, so no field
   * of an instance is ever null.
   */
  private SystemReplyBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton buttonLike, @NonNull MaterialButton buttonLikeAction, @NonNull MaterialButton buttonLikesCount, @NonNull MaterialButton buttonReplyAction, @NonNull MaterialButton buttonViewReplies, @NonNull ComposeView composeHeader, @NonNull ComposeView composeView, @NonNull TextView content, @NonNull TextView date, @NonNull ImageView icon, @NonNull ImageView imageIcon, @NonNull TextView textContent, @NonNull TextView textDate, @NonNull UserLogoBinding userLogo) {
    this.rootView = rootView;
    this.buttonLike = buttonLike;
    this.buttonLikeAction = buttonLikeAction;
    this.buttonLikesCount = buttonLikesCount;
    this.buttonReplyAction = buttonReplyAction;
    this.buttonViewReplies = buttonViewReplies;
    this.composeHeader = composeHeader;
    this.composeView = composeView;
    this.content = content;
    this.date = date;
    this.icon = icon;
    this.imageIcon = imageIcon;
    this.textContent = textContent;
    this.textDate = textDate;
    this.userLogo = userLogo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SystemReplyBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach, so the root has no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SystemReplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root afterwards only when attachToParent is true;
    // parent must then be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.system_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SystemReplyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups follow field order, and id is set before each so a break keeps the absent id; for
    // example, if date, icon and userLogo are all absent, the search stops at date and the message
    // names only date.
    missingId: {
      id = R.id.buttonLike;
      MaterialButton buttonLike = ViewBindings.findChildViewById(rootView, id);
      if (buttonLike == null) {
        break missingId;
      }

      id = R.id.buttonLikeAction;
      MaterialButton buttonLikeAction = ViewBindings.findChildViewById(rootView, id);
      if (buttonLikeAction == null) {
        break missingId;
      }

      id = R.id.buttonLikesCount;
      MaterialButton buttonLikesCount = ViewBindings.findChildViewById(rootView, id);
      if (buttonLikesCount == null) {
        break missingId;
      }

      id = R.id.buttonReplyAction;
      MaterialButton buttonReplyAction = ViewBindings.findChildViewById(rootView, id);
      if (buttonReplyAction == null) {
        break missingId;
      }

      id = R.id.buttonViewReplies;
      MaterialButton buttonViewReplies = ViewBindings.findChildViewById(rootView, id);
      if (buttonViewReplies == null) {
        break missingId;
      }

      id = R.id.composeHeader;
      // The assignment casts to ComposeView, so a view of another class under this id throws
      // ClassCastException rather than breaking out.
      ComposeView composeHeader = ViewBindings.findChildViewById(rootView, id);
      if (composeHeader == null) {
        break missingId;
      }

      id = R.id.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.imageIcon;
      ImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.textContent;
      TextView textContent = ViewBindings.findChildViewById(rootView, id);
      if (textContent == null) {
        break missingId;
      }

      id = R.id.textDate;
      TextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.userLogo;
      View userLogo = ViewBindings.findChildViewById(rootView, id);
      if (userLogo == null) {
        break missingId;
      }
      UserLogoBinding binding_userLogo = UserLogoBinding.bind(userLogo);
      // The root is cast to LinearLayout only after all fourteen lookups and the nested bind have
      // succeeded.
      return new SystemReplyBinding((LinearLayout) rootView, buttonLike, buttonLikeAction, buttonLikesCount, buttonReplyAction, buttonViewReplies, composeHeader, composeView, content, date, icon, imageIcon, textContent, textDate, binding_userLogo);
    }
    // getResourceName maps the id left by the failed lookup to its resource name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
