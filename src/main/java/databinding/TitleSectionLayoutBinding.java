// View binding for layout title_section_layout.xml, written by hand in the form the view binding generator gives.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ixretec.ixretec.R;

/**
 * Binds title_section_layout: a LinearLayout root with two TextInputLayout wrappers and one
 * TextInputEditText found by its own id, checked in the order content edit text, content wrapper,
 * title wrapper.
 */
public final class TitleSectionLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound directly as an edit text, unlike the two wrapper fields, so its text can be read without
   * going through a TextInputLayout.
   */
  @NonNull
  public final TextInputEditText contentEditText;

  @NonNull
  public final TextInputLayout editTextMessagContent;

  @NonNull
  public final TextInputLayout editTextMessagTitle;

  /**
   * Called only by bind after all three lookups succeeded.
   */
  private TitleSectionLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextInputEditText contentEditText, @NonNull TextInputLayout editTextMessagContent, @NonNull TextInputLayout editTextMessagTitle) {
    this.rootView = rootView;
    this.contentEditText = contentEditText;
    this.editTextMessagContent = editTextMessagContent;
    this.editTextMessagTitle = editTextMessagTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleSectionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleSectionLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // False returns the layout's own root rather than the parent, which is what bind expects.
    View root = inflater.inflate(R.layout.title_section_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null on this path.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleSectionLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Checked first, so if it is missing the exception names it even when the wrappers are
      // missing too.
      id = R.id.contentEditText;
      TextInputEditText contentEditText = ViewBindings.findChildViewById(rootView, id);
      if (contentEditText == null) {
        break missingId;
      }

      id = R.id.editTextMessagContent;
      TextInputLayout editTextMessagContent = ViewBindings.findChildViewById(rootView, id);
      if (editTextMessagContent == null) {
        break missingId;
      }

      id = R.id.editTextMessagTitle;
      TextInputLayout editTextMessagTitle = ViewBindings.findChildViewById(rootView, id);
      if (editTextMessagTitle == null) {
        break missingId;
      }
      // A root other than LinearLayout fails here with ClassCastException.
      return new TitleSectionLayoutBinding((LinearLayout) rootView, contentEditText, editTextMessagContent, editTextMessagTitle);
    }
    // Reached only through a break, with id set by the last lookup attempted.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
