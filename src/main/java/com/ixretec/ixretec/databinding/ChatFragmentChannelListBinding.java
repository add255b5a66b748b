// View binding for layout chat_fragment_channel_list.xml, written by hand in the form the view binding generator gives.
package com.ixretec.ixretec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.ixretec.ixretec.R;

/**
 * Wraps a layout that has no child views with ids to bind, so the binding only stores and returns
 * its LinearLayout root.
 */
public final class ChatFragmentChannelListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;


  private ChatFragmentChannelListBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;

  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatFragmentChannelListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatFragmentChannelListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent for its layout params but not attached, and addView
    // attaches it later. For that reason parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.chat_fragment_channel_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatFragmentChannelListBinding bind(@NonNull View rootView) {
    // There are no child lookups here, so this explicit check is what turns a null argument into a
    // NullPointerException named after the parameter, before the LinearLayout cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ChatFragmentChannelListBinding((LinearLayout) rootView);
  }
}
