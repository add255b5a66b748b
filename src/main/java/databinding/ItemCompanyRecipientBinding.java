// View binding for layout item_company_recipient.xml, written by hand in the form the view binding generator gives.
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
import com.google.android.material.checkbox.MaterialCheckBox;
import com.ixretec.ixretec.R;

/**
 * Binds the company recipient row, which has a checkbox, a contact image and two text views under
 * a LinearLayout root. All of them are looked up once in bind and then kept as final fields.
 */
public final class ItemCompanyRecipientBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view with this ID must be a MaterialCheckBox or a subclass of it. The generic result of
   * findChildViewById is cast when it is assigned in bind, so a plain CheckBox there would throw
   * ClassCastException.
   */
  @NonNull
  public final MaterialCheckBox checkBox;

  @NonNull
  public final ImageView imageViewContact;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textUsers;

  /**
   * Only bind calls this, after it has confirmed that all four views exist.
   */
  private ItemCompanyRecipientBinding(@NonNull LinearLayout rootView, @NonNull MaterialCheckBox checkBox, @NonNull ImageView imageViewContact, @NonNull TextView textName, @NonNull TextView textUsers) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.imageViewContact = imageViewContact;
    this.textName = textName;
    this.textUsers = textUsers;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCompanyRecipientBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCompanyRecipientBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent but attachToRoot false yields the row's own root with the parent's layout
    // params, which is the usual form for list rows that a container attaches later.
    View root = inflater.inflate(R.layout.item_company_recipient, parent, false);
    if (attachToParent) {
      // Attaches only on request. A null parent combined with true throws NullPointerException at
      // this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCompanyRecipientBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The lookups run in the order checkBox, imageViewContact, textName, textUsers. The first null
    // breaks out with id still holding that view's ID, and the views after it are not searched.
    missingId: {
      id = R.id.checkBox;
      MaterialCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.imageViewContact;
      ImageView imageViewContact = ViewBindings.findChildViewById(rootView, id);
      if (imageViewContact == null) {
        break missingId;
      }

      id = R.id.textName;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.textUsers;
      TextView textUsers = ViewBindings.findChildViewById(rootView, id);
      if (textUsers == null) {
        break missingId;
      }
      // The root must be a LinearLayout; otherwise this cast throws ClassCastException even though
      // every child was found.
      return new ItemCompanyRecipientBinding((LinearLayout) rootView, checkBox, imageViewContact, textName, textUsers);
    }
    // Builds the error text from the resource name of the ID that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
