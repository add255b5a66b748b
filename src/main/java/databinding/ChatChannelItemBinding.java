// View binding for layout chat_channel_item.xml, written by hand in the form the view binding generator gives.
package databinding;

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

/**
 * Gives typed access to the five views of chat_channel_item. These include container, a
 * LinearLayout found among the root's descendants, so it is a separate view from the root
 * LinearLayout.
 */
public final class ChatChannelItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView chatName;

  @NonNull
  public final View closedFlag;

  @NonNull
  public final ImageView companyLogo;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView lastActivity;

  /**
   * Receives only views that bind has already checked for null, so all five public fields stay
   * non-null for the binding's whole life.
   */
  private ChatChannelItemBinding(@NonNull LinearLayout rootView, @NonNull TextView chatName, @NonNull View closedFlag, @NonNull ImageView companyLogo, @NonNull LinearLayout container, @NonNull TextView lastActivity) {
    this.rootView = rootView;
    this.chatName = chatName;
    this.closedFlag = closedFlag;
    this.companyLogo = companyLogo;
    this.container = container;
    this.lastActivity = lastActivity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatChannelItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Works like the three-argument form with no parent and no attaching; the caller must place
    // getRoot() into a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatChannelItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent. When attaching is asked for, addView does it separately, and that needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.chat_channel_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatChannelItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still
    // holding the failing ID. For example, if closedFlag is absent, chatName has already been
    // found and the message names closedFlag.
    missingId: {
      id = R.id.chatName;
      TextView chatName = ViewBindings.findChildViewById(rootView, id);
      if (chatName == null) {
        break missingId;
      }

      id = R.id.closedFlag;
      View closedFlag = ViewBindings.findChildViewById(rootView, id);
      if (closedFlag == null) {
        break missingId;
      }

      id = R.id.companyLogo;
      ImageView companyLogo = ViewBindings.findChildViewById(rootView, id);
      if (companyLogo == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.lastActivity;
      TextView lastActivity = ViewBindings.findChildViewById(rootView, id);
      if (lastActivity == null) {
        break missingId;
      }
      // Reached only when all five lookups have succeeded; the cast requires the root to be a
      // LinearLayout.
      return new ChatChannelItemBinding((LinearLayout) rootView, chatName, closedFlag, companyLogo, container, lastActivity);
    }
    // Resolves the failing ID to its resource name so the thrown message shows readable text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
