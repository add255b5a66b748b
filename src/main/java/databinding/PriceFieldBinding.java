// View binding for layout price_field.xml, written by hand in the form the view binding generator gives.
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
 * Binds the price_field layout: an icon ImageView and three TextViews under a LinearLayout root.
 * All four are resolved once in bind and kept in final fields.
 */
public final class PriceFieldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView fieldIcon;

  @NonNull
  public final TextView fieldLabel;

  @NonNull
  public final TextView fieldSubtitle;

  @NonNull
  public final TextView fieldValue;

  /**
   * Only bind calls this, after each view has been found.
   */
  private PriceFieldBinding(@NonNull LinearLayout rootView, @NonNull ImageView fieldIcon, @NonNull TextView fieldLabel, @NonNull TextView fieldSubtitle, @NonNull TextView fieldValue) {
    this.rootView = rootView;
    this.fieldIcon = fieldIcon;
    this.fieldLabel = fieldLabel;
    this.fieldSubtitle = fieldSubtitle;
    this.fieldValue = fieldValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PriceFieldBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a standalone root that the caller must add to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PriceFieldBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. With attachToRoot false the call returns the layout
    // root, not the parent.
    View root = inflater.inflate(R.layout.price_field, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PriceFieldBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Order matters: fieldIcon is tried first and fieldValue last. If fieldIcon and fieldValue are
    // both absent, the error names fieldIcon.
    missingId: {
      id = R.id.fieldIcon;
      ImageView fieldIcon = ViewBindings.findChildViewById(rootView, id);
      if (fieldIcon == null) {
        break missingId;
      }

      id = R.id.fieldLabel;
      TextView fieldLabel = ViewBindings.findChildViewById(rootView, id);
      if (fieldLabel == null) {
        break missingId;
      }

      id = R.id.fieldSubtitle;
      TextView fieldSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (fieldSubtitle == null) {
        break missingId;
      }

      // findChildViewById searches every descendant of rootView, not only its direct children.
      id = R.id.fieldValue;
      TextView fieldValue = ViewBindings.findChildViewById(rootView, id);
      if (fieldValue == null) {
        break missingId;
      }
      // Reached only when all four lookups succeeded. A root that is not a LinearLayout throws
      // ClassCastException here.
      return new PriceFieldBinding((LinearLayout) rootView, fieldIcon, fieldLabel, fieldSubtitle, fieldValue);
    }
    // Uses the id left by the failed lookup and turns it into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
