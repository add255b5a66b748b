// View binding for layout list_item_quick_reply.xml, written by hand in the form the view binding generator gives.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.ixretec.ixretec.R;

/**
 * The layout is a single TextView with no children, so this binding keeps only the root and
 * exposes no other views.
 */
public final class ListItemQuickReplyBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;


  private ListItemQuickReplyBinding(@NonNull TextView rootView) {
    this.rootView = rootView;

  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemQuickReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemQuickReplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the TextView itself, which bind then casts.
    View root = inflater.inflate(R.layout.list_item_quick_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemQuickReplyBinding bind(@NonNull View rootView) {
    // With no child lookups that could fail, this explicit check is the only guard against a null
    // argument. It throws NullPointerException with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Any non-null view that is not a TextView throws ClassCastException here.
    return new ListItemQuickReplyBinding((TextView) rootView);
  }
}
