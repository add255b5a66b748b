// View binding for layout favorite_button.xml, written by hand in the form the view binding generator gives.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.ixretec.ixretec.R;

/**
 * Wraps the three views of the favorite button layout. bind is the only path to an instance, and
 * it either fills every field or throws.
 */
public final class FavoriteButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonText;

  @NonNull
  public final ImageView favoriteIcon;

  @NonNull
  public final FrameLayout iconContainer;

  /**
   * Private, so callers must go through inflate or bind, which pass only views that were found.
   */
  private FavoriteButtonBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton buttonText, @NonNull ImageView favoriteIcon, @NonNull FrameLayout iconContainer) {
    this.rootView = rootView;
    this.buttonText = buttonText;
    this.favoriteIcon = favoriteIcon;
    this.iconContainer = iconContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoriteButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true. The inflater uses it only for layout
   * params, and addView then attaches the root.
   */
  @NonNull
  public static FavoriteButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.favorite_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks buttonText, favoriteIcon and iconContainer in that order; the first one not found is
   * the one named in the exception.
   */
  @NonNull
  public static FavoriteButtonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.buttonText;
      // The generic lookup casts to MaterialButton at this assignment, so a widget of another type
      // under this id fails with ClassCastException, not with the missing-view message.
      MaterialButton buttonText = ViewBindings.findChildViewById(rootView, id);
      if (buttonText == null) {
        break missingId;
      }

      id = R.id.favoriteIcon;
      ImageView favoriteIcon = ViewBindings.findChildViewById(rootView, id);
      if (favoriteIcon == null) {
        break missingId;
      }

      id = R.id.iconContainer;
      FrameLayout iconContainer = ViewBindings.findChildViewById(rootView, id);
      if (iconContainer == null) {
        break missingId;
      }
      // The cast needs rootView to be a LinearLayout, such as the root that inflate produces.
      return new FavoriteButtonBinding((LinearLayout) rootView, buttonText, favoriteIcon, iconContainer);
    }
    // getResourceName returns the full package:type/entry form, and only the first missing view is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
