// View binding for layout bookable_details.xml, written by hand in the form the view binding generator gives.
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
 * Keeps direct references to the views of one inflated bookable_details layout so callers avoid
 * repeated id lookups; instances come only from bind, because the constructor is private.
 */
public final class BookableDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bookableDetailsCategory;

  @NonNull
  public final ImageView bookableDetailsCategoryIcon;

  @NonNull
  public final TextView bookableDetailsTitle;

  @NonNull
  public final ImageView bookableImage;

  @NonNull
  public final TextView bookableInfo;

  /**
   * Declared as LinearLayout, so the view with this id must be a LinearLayout or a subclass, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout slotGroup;

  /**
   * Runs only after bind has found all six required views, so none of these fields is ever null.
   */
  private BookableDetailsBinding(@NonNull LinearLayout rootView, @NonNull TextView bookableDetailsCategory, @NonNull ImageView bookableDetailsCategoryIcon, @NonNull TextView bookableDetailsTitle, @NonNull ImageView bookableImage, @NonNull TextView bookableInfo, @NonNull LinearLayout slotGroup) {
    this.rootView = rootView;
    this.bookableDetailsCategory = bookableDetailsCategory;
    this.bookableDetailsCategoryIcon = bookableDetailsCategoryIcon;
    this.bookableDetailsTitle = bookableDetailsTitle;
    this.bookableImage = bookableImage;
    this.bookableInfo = bookableInfo;
    this.slotGroup = slotGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookableDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookableDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while always giving false lets the inflater build layout params that suit the
    // parent's type without adding the view yet; attaching is done by hand below.
    View root = inflater.inflate(R.layout.bookable_details, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookableDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores its id in id before searching, so on a break id names the first view not
    // found; with category first and slotGroup last, that order decides which id is reported when
    // several are missing.
    missingId: {
      id = R.id.bookableDetailsCategory;
      TextView bookableDetailsCategory = ViewBindings.findChildViewById(rootView, id);
      if (bookableDetailsCategory == null) {
        break missingId;
      }

      id = R.id.bookableDetailsCategoryIcon;
      ImageView bookableDetailsCategoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (bookableDetailsCategoryIcon == null) {
        break missingId;
      }

      id = R.id.bookableDetailsTitle;
      TextView bookableDetailsTitle = ViewBindings.findChildViewById(rootView, id);
      if (bookableDetailsTitle == null) {
        break missingId;
      }

      id = R.id.bookableImage;
      ImageView bookableImage = ViewBindings.findChildViewById(rootView, id);
      if (bookableImage == null) {
        break missingId;
      }

      id = R.id.bookableInfo;
      TextView bookableInfo = ViewBindings.findChildViewById(rootView, id);
      if (bookableInfo == null) {
        break missingId;
      }

      id = R.id.slotGroup;
      LinearLayout slotGroup = ViewBindings.findChildViewById(rootView, id);
      if (slotGroup == null) {
        break missingId;
      }
      // Reached only when all six lookups returned non-null.
      return new BookableDetailsBinding((LinearLayout) rootView, bookableDetailsCategory, bookableDetailsCategoryIcon, bookableDetailsTitle, bookableImage, bookableInfo, slotGroup);
    }
    // Java keeps labels and local variables in separate namespaces, so this local may share the
    // label's name; getResourceName turns the int id into its full package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
