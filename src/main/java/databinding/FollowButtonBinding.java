// View binding for layout follow_button.xml, written by hand in the form the view binding generator gives.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.ixretec.ixretec.R;

/**
 * Binds the two buttons of the follow button layout, one for each state. Nothing here shows or
 * hides either one, so the caller decides which is visible.
 */
public final class FollowButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnStateFollow;

  @NonNull
  public final MaterialButton btnStateFollowing;

  /**
   * Private, so an instance exists only after bind has found both buttons.
   */
  private FollowButtonBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnStateFollow, @NonNull MaterialButton btnStateFollowing) {
    this.rootView = rootView;
    this.btnStateFollow = btnStateFollow;
    this.btnStateFollowing = btnStateFollowing;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FollowButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true. It lends layout params to the inflated
   * root before addView attaches it.
   */
  @NonNull
  public static FollowButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.follow_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * btnStateFollow is checked first. If both buttons are missing, only btnStateFollow is named in
   * the exception.
   */
  @NonNull
  public static FollowButtonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.btnStateFollow;
      // The assignment casts to MaterialButton, so a view of another type under this id throws
      // ClassCastException.
      MaterialButton btnStateFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnStateFollow == null) {
        break missingId;
      }

      id = R.id.btnStateFollowing;
      MaterialButton btnStateFollowing = ViewBindings.findChildViewById(rootView, id);
      if (btnStateFollowing == null) {
        break missingId;
      }
      // The cast needs rootView to be a LinearLayout, such as the root that inflate returns.
      return new FollowButtonBinding((LinearLayout) rootView, btnStateFollow, btnStateFollowing);
    }
    // The id still holds whichever lookup failed, and its resource name becomes the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
