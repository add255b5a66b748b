// View binding for layout discount_item.xml, written by hand in the form the view binding generator gives.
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
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.ixretec.ixretec.R;

/**
 * Binds the LinearLayout root of discount_item to six child views plus the binding of an included
 * company layout. Instances come only from inflate or bind, because the constructor is private.
 */
public final class DiscountItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a CompanyBinding instead of a raw View, since bind wraps the included layout's root in
   * its own binding.
   */
  @NonNull
  public final CompanyBinding company;

  @NonNull
  public final TextView description;

  @NonNull
  public final MaterialButton favoriteButton;

  @NonNull
  public final TextView newLabel;

  /**
   * Stored as a plain View, so any view class in the layout under this id satisfies the lookup.
   */
  @NonNull
  public final View termsAsterisk;

  @NonNull
  public final TextView title;

  /**
   * Typed as MaterialCardView; a different class under this id fails the assignment in bind with
   * ClassCastException.
   */
  @NonNull
  public final MaterialCardView topCard;

  /**
   * Takes the CompanyBinding already built in bind, not the raw company view.
   */
  private DiscountItemBinding(@NonNull LinearLayout rootView, @NonNull CompanyBinding company, @NonNull TextView description, @NonNull MaterialButton favoriteButton, @NonNull TextView newLabel, @NonNull View termsAsterisk, @NonNull TextView title, @NonNull MaterialCardView topCard) {
    this.rootView = rootView;
    this.company = company;
    this.description = description;
    this.favoriteButton = favoriteButton;
    this.newLabel = newLabel;
    this.termsAsterisk = termsAsterisk;
    this.title = title;
    this.topCard = topCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root has no container-derived layout params yet.
   */
  @NonNull
  public static DiscountItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating against parent with attach false gives layout params for that parent, and the root
   * is then added only when attachToParent is true. A null parent combined with true throws
   * NullPointerException at addView.
   */
  @NonNull
  public static DiscountItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.discount_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up company, description, favoriteButton, newLabel, termsAsterisk, title and topCard in
   * that order; the first missing id ends the labeled block. The root must be a LinearLayout for
   * the final cast.
   */
  @NonNull
  public static DiscountItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Assigning id before the lookup keeps it accurate for the error message if this view is
      // absent.
      id = R.id.company;
      View company = ViewBindings.findChildViewById(rootView, id);
      if (company == null) {
        break missingId;
      }
      // The included view is bound right after it is found and before the next lookup. Any
      // exception from CompanyBinding.bind leaves this method before the remaining views are
      // checked.
      CompanyBinding binding_company = CompanyBinding.bind(company);

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.favoriteButton;
      MaterialButton favoriteButton = ViewBindings.findChildViewById(rootView, id);
      if (favoriteButton == null) {
        break missingId;
      }

      id = R.id.newLabel;
      TextView newLabel = ViewBindings.findChildViewById(rootView, id);
      if (newLabel == null) {
        break missingId;
      }

      id = R.id.termsAsterisk;
      View termsAsterisk = ViewBindings.findChildViewById(rootView, id);
      if (termsAsterisk == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.topCard;
      MaterialCardView topCard = ViewBindings.findChildViewById(rootView, id);
      if (topCard == null) {
        break missingId;
      }
      return new DiscountItemBinding((LinearLayout) rootView, binding_company, description, favoriteButton, newLabel, termsAsterisk, title, topCard);
    }
    // Turns the id of the missing view into its resource name for the exception message. This runs
    // only after a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
