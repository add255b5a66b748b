// View binding for layout fragment_discount_description.xml, written by hand in the form the view binding generator gives.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixretec.ixretec.R;

/**
 * Binding for fragment_discount_description with two required TextViews; bind looks up
 * descriptionText and then termsText and fails on the first one missing.
 */
public final class FragmentDiscountDescriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView termsText;

  private FragmentDiscountDescriptionBinding(@NonNull LinearLayout rootView, @NonNull TextView descriptionText, @NonNull TextView termsText) {
    this.rootView = rootView;
    this.descriptionText = descriptionText;
    this.termsText = termsText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent the root gets no layout params from one and is attached nowhere.
   */
  @NonNull
  public static FragmentDiscountDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscountDescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so that the inflater returns this layout's root for bind, with parent
    // only supplying layout params.
    View root = inflater.inflate(R.layout.fragment_discount_description, parent, false);
    // A true attachToParent with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscountDescriptionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.descriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.termsText;
      TextView termsText = ViewBindings.findChildViewById(rootView, id);
      if (termsText == null) {
        break missingId;
      }
      // The cast throws ClassCastException if the root is not a LinearLayout, after both lookups
      // have passed.
      return new FragmentDiscountDescriptionBinding((LinearLayout) rootView, descriptionText, termsText);
    }
    // If only termsText is missing, id still holds its id here, so the message ends with the
    // termsText resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
