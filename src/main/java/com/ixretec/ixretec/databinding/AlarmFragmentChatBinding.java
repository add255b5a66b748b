// View binding for layout alarm_fragment_chat.xml, written by hand in the form the view binding generator gives.
package com.ixretec.ixretec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.ixretec.ixretec.R;

/**
 * Binds alarm_fragment_chat. It exposes the reply input, the reply row, a list, two buttons, and
 * the header include wrapped as its own nested binding.
 */
public final class AlarmFragmentChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText editTextReply;

  /**
   * Holds a binding rather than a View; the included root itself is available through
   * includeAlarmHeader.getRoot().
   */
  @NonNull
  public final IncludeAlarmHeaderBinding includeAlarmHeader;

  @NonNull
  public final LinearLayout linearLayoutReply;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final MaterialButton onMyWayBtn;

  @NonNull
  public final MaterialButton replyAlarmBtn;

  /**
   * Positional, like bind's call. The two MaterialButton parameters sit side by side, so swapping
   * them would compile and quietly exchange onMyWayBtn and replyAlarmBtn.
   */
  private AlarmFragmentChatBinding(@NonNull LinearLayout rootView, @NonNull TextInputEditText editTextReply, @NonNull IncludeAlarmHeaderBinding includeAlarmHeader, @NonNull LinearLayout linearLayoutReply, @NonNull RecyclerView list, @NonNull MaterialButton onMyWayBtn, @NonNull MaterialButton replyAlarmBtn) {
    this.rootView = rootView;
    this.editTextReply = editTextReply;
    this.includeAlarmHeader = includeAlarmHeader;
    this.linearLayoutReply = linearLayoutReply;
    this.list = list;
    this.onMyWayBtn = onMyWayBtn;
    this.replyAlarmBtn = replyAlarmBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlarmFragmentChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlarmFragmentChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root as the layout's own root for bind, while the parent
    // still provides LayoutParams.
    View root = inflater.inflate(R.layout.alarm_fragment_chat, parent, false);
    // Requires a non-null parent whenever attachToParent is true; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlarmFragmentChatBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The first of the six lookups to return null ends the block, and id then names that view.
    missingId: {
      id = R.id.editTextReply;
      TextInputEditText editTextReply = ViewBindings.findChildViewById(rootView, id);
      if (editTextReply == null) {
        break missingId;
      }

      id = R.id.includeAlarmHeader;
      // Looked up as a plain View because the found view is only the root of the included layout;
      // its children are reached through the nested binding below.
      View includeAlarmHeader = ViewBindings.findChildViewById(rootView, id);
      if (includeAlarmHeader == null) {
        break missingId;
      }
      // Runs inside the block before the remaining lookups, so anything this nested bind throws
      // propagates in place of this method's own missing-id message.
      IncludeAlarmHeaderBinding binding_includeAlarmHeader = IncludeAlarmHeaderBinding.bind(includeAlarmHeader);

      id = R.id.linearLayoutReply;
      LinearLayout linearLayoutReply = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutReply == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.onMyWayBtn;
      MaterialButton onMyWayBtn = ViewBindings.findChildViewById(rootView, id);
      if (onMyWayBtn == null) {
        break missingId;
      }

      id = R.id.replyAlarmBtn;
      MaterialButton replyAlarmBtn = ViewBindings.findChildViewById(rootView, id);
      if (replyAlarmBtn == null) {
        break missingId;
      }
      // The root is cast to LinearLayout only here, after every lookup has succeeded.
      return new AlarmFragmentChatBinding((LinearLayout) rootView, editTextReply, binding_includeAlarmHeader, linearLayoutReply, list, onMyWayBtn, replyAlarmBtn);
    }
    // Example: if list is absent, id holds R.id.list, and the exception text ends in a name of the
    // form package:id/list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
