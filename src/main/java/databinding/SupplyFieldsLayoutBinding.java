// View binding for layout supply_fields_layout.xml, written by hand in the form the view binding generator gives.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputLayout;
import com.ixretec.ixretec.R;

/**
 * Binds supply_fields_layout: seven TextInputLayout containers under a LinearLayout root, four for
 * dates and times and three for tags. The fields hold the wrapper type, so any inner edit text has
 * to be reached through each wrapper.
 */
public final class SupplyFieldsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputLayout textViewDateFrom;

  @NonNull
  public final TextInputLayout textViewTimeFrom;

  @NonNull
  public final TextInputLayout textViewDateTill;

  @NonNull
  public final TextInputLayout textViewTimeTill;

  @NonNull
  public final TextInputLayout editTextTag1;

  @NonNull
  public final TextInputLayout editTextTag2;

  @NonNull
  public final TextInputLayout editTextTag3;

  /**
   * Only bind calls this, after all seven lookups succeeded, so no field is ever null.
   */
  private SupplyFieldsLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextInputLayout textViewDateFrom, @NonNull TextInputLayout textViewTimeFrom, @NonNull TextInputLayout textViewDateTill, @NonNull TextInputLayout textViewTimeTill, @NonNull TextInputLayout editTextTag1, @NonNull TextInputLayout editTextTag2, @NonNull TextInputLayout editTextTag3) {
    this.rootView = rootView;
    this.textViewDateFrom = textViewDateFrom;
    this.textViewTimeFrom = textViewTimeFrom;
    this.textViewDateTill = textViewDateTill;
    this.textViewTimeTill = textViewTimeTill;
    this.editTextTag1 = editTextTag1;
    this.editTextTag2 = editTextTag2;
    this.editTextTag3 = editTextTag3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that was passed to bind, the view to place on a screen or
    // dialog.
    return rootView;
  }

  @NonNull
  public static SupplyFieldsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SupplyFieldsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the return value as the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.supply_fields_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null when attaching.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SupplyFieldsLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // All seven ids are required; lookups go top to bottom and the first absent one ends the
      // search, so a layout missing both editTextTag2 and editTextTag3 reports editTextTag2.
      id = R.id.textViewDateFrom;
      TextInputLayout textViewDateFrom = ViewBindings.findChildViewById(rootView, id);
      if (textViewDateFrom == null) {
        break missingId;
      }

      id = R.id.textViewTimeFrom;
      TextInputLayout textViewTimeFrom = ViewBindings.findChildViewById(rootView, id);
      if (textViewTimeFrom == null) {
        break missingId;
      }

      id = R.id.textViewDateTill;
      TextInputLayout textViewDateTill = ViewBindings.findChildViewById(rootView, id);
      if (textViewDateTill == null) {
        break missingId;
      }

      id = R.id.textViewTimeTill;
      TextInputLayout textViewTimeTill = ViewBindings.findChildViewById(rootView, id);
      if (textViewTimeTill == null) {
        break missingId;
      }

      id = R.id.editTextTag1;
      TextInputLayout editTextTag1 = ViewBindings.findChildViewById(rootView, id);
      if (editTextTag1 == null) {
        break missingId;
      }

      id = R.id.editTextTag2;
      TextInputLayout editTextTag2 = ViewBindings.findChildViewById(rootView, id);
      if (editTextTag2 == null) {
        break missingId;
      }

      id = R.id.editTextTag3;
      TextInputLayout editTextTag3 = ViewBindings.findChildViewById(rootView, id);
      if (editTextTag3 == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order; since all seven share one type,
      // swapping two would still compile but bind the wrong views.
      return new SupplyFieldsLayoutBinding((LinearLayout) rootView, textViewDateFrom, textViewTimeFrom, textViewDateTill, textViewTimeTill, editTextTag1, editTextTag2, editTextTag3);
    }
    // id is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
