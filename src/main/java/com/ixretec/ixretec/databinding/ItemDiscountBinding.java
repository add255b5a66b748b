// View binding for layout item_discount.xml, written by hand in the form the view binding generator gives.
package com.ixretec.ixretec.databinding;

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
 * Binds the item_discount layout by keeping references to its LinearLayout root and three
 * TextViews: date, discountState and title. Each view is looked up once, in bind, and is then read
 * straight from the final fields.
 */
public final class ItemDiscountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView discountState;

  @NonNull
  public final TextView title;

  /**
   * Private and reached only from bind, after all three views have been found.
   */
  private ItemDiscountBinding(@NonNull LinearLayout rootView, @NonNull TextView date, @NonNull TextView discountState, @NonNull TextView title) {
    this.rootView = rootView;
    this.date = date;
    this.discountState = discountState;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for the three-argument inflate with a null parent and attachToParent set to false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiscountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. The root is added with addView after inflation
    // instead, and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.item_discount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiscountBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first ID that is not found, so views after it
      // are never searched.
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.discountState;
      TextView discountState = ViewBindings.findChildViewById(rootView, id);
      if (discountState == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // Reached only when the date, discountState and title lookups have all returned a view.
      return new ItemDiscountBinding((LinearLayout) rootView, date, discountState, title);
    }
    // After a failed lookup, id names the missing view, and its resource name becomes the text of
    // the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
