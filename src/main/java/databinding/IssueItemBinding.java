// View binding for layout issue_item.xml, written by hand in the form the view binding generator gives.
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
 * Binds the issue_item layout, a LinearLayout row with a logo ImageView and six TextViews, into
 * one object whose final fields let an adapter or screen fill in a single issue entry without
 * further lookups. The inflate overloads inflate the layout and hand the root to bind. bind
 * resolves the seven children in a fixed order and returns only when all are present; otherwise it
 * throws, naming the first missing id.
 */
public final class IssueItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewLogo;

  @NonNull
  public final TextView textViewCompany;

  @NonNull
  public final TextView textViewDate;

  @NonNull
  public final TextView textViewIssueNumber;

  @NonNull
  public final TextView textViewStatus;

  @NonNull
  public final TextView textViewTimeLocation;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Private and called only from bind, after each argument has passed its null check, so no field
   * of a returned binding is null.
   */
  private IssueItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageViewLogo, @NonNull TextView textViewCompany, @NonNull TextView textViewDate, @NonNull TextView textViewIssueNumber, @NonNull TextView textViewStatus, @NonNull TextView textViewTimeLocation, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.imageViewLogo = imageViewLogo;
    this.textViewCompany = textViewCompany;
    this.textViewDate = textViewDate;
    this.textViewIssueNumber = textViewIssueNumber;
    this.textViewStatus = textViewStatus;
    this.textViewTimeLocation = textViewTimeLocation;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IssueItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created without parent layout params and stays detached until
    // the caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IssueItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, which bind needs; parent
    // still supplies layout params. attachToParent true with a null parent would call addView on
    // null.
    View root = inflater.inflate(R.layout.issue_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IssueItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup first stores its id in id, so on a break id names the view that was not found.
    missingId: {
      // Lookups run in field order. If imageViewLogo is missing, none of the six TextViews is
      // searched for and the error reports the logo id.
      id = R.id.imageViewLogo;
      ImageView imageViewLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLogo == null) {
        break missingId;
      }

      id = R.id.textViewCompany;
      TextView textViewCompany = ViewBindings.findChildViewById(rootView, id);
      if (textViewCompany == null) {
        break missingId;
      }

      id = R.id.textViewDate;
      TextView textViewDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewDate == null) {
        break missingId;
      }

      id = R.id.textViewIssueNumber;
      TextView textViewIssueNumber = ViewBindings.findChildViewById(rootView, id);
      if (textViewIssueNumber == null) {
        break missingId;
      }

      id = R.id.textViewStatus;
      TextView textViewStatus = ViewBindings.findChildViewById(rootView, id);
      if (textViewStatus == null) {
        break missingId;
      }

      id = R.id.textViewTimeLocation;
      TextView textViewTimeLocation = ViewBindings.findChildViewById(rootView, id);
      if (textViewTimeLocation == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }
      // The root is cast to LinearLayout, so a layout whose root is another type fails here rather
      // than at one of the lookups.
      return new IssueItemBinding((LinearLayout) rootView, imageViewLogo, textViewCompany, textViewDate, textViewIssueNumber, textViewStatus, textViewTimeLocation, textViewTitle);
    }
    // getResourceName turns the numeric id into its resource name, so the message shows a readable
    // name such as the textViewStatus entry rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
