// View binding for layout filter_category_select.xml, written by hand in the form the view binding generator gives.
package databinding;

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
import com.ixretec.ixretec.R;

/**
 * Binds the apply button and the category list of the category selection layout; each instance
 * carries two views that were both found.
 */
public final class FilterCategorySelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton applyButton;

  /**
   * Only the view is bound here. No adapter or layout manager is set, so the caller must supply
   * both before the list can show items.
   */
  @NonNull
  public final RecyclerView categoryList;

  private FilterCategorySelectBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton applyButton, @NonNull RecyclerView categoryList) {
    this.rootView = rootView;
    this.applyButton = applyButton;
    this.categoryList = categoryList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterCategorySelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params to the inflater. A null parent with attachToParent true
   * throws at addView.
   */
  @NonNull
  public static FilterCategorySelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.filter_category_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If applyButton is missing, categoryList is never looked up, and the message names applyButton.
   */
  @NonNull
  public static FilterCategorySelectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.applyButton;
      MaterialButton applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.categoryList;
      RecyclerView categoryList = ViewBindings.findChildViewById(rootView, id);
      if (categoryList == null) {
        break missingId;
      }
      // Both lookups succeeded. The cast throws ClassCastException if rootView is not a
      // LinearLayout.
      return new FilterCategorySelectBinding((LinearLayout) rootView, applyButton, categoryList);
    }
    // The id still holds whichever lookup failed, so its name is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
