// View binding for layout manage_list.xml, written by hand in the form the view binding generator gives.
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
 * Keeps references to the ten identified views of the manage_list layout and to its LinearLayout
 * root. Callers read these fields instead of looking the views up again. Instances come only from
 * bind, either directly or through one of the inflate overloads.
 */
public final class ManageListBinding implements ViewBinding {
  /**
   * The root is private and returned by getRoot, typed as LinearLayout because bind casts the root
   * to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView approvalState;

  @NonNull
  public final LinearLayout cardContent;

  @NonNull
  public final ImageView companyLogo;

  @NonNull
  public final TextView companyNameLabel;

  @NonNull
  public final TextView dateLabel;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView infoLabel;

  @NonNull
  public final TextView referenceNumberLabel;

  @NonNull
  public final TextView submittedOnLabel;

  @NonNull
  public final TextView titleLabel;

  /**
   * The constructor is private, so every instance passes the null checks in bind first.
   */
  private ManageListBinding(@NonNull LinearLayout rootView, @NonNull TextView approvalState, @NonNull LinearLayout cardContent, @NonNull ImageView companyLogo, @NonNull TextView companyNameLabel, @NonNull TextView dateLabel, @NonNull ImageView iconImage, @NonNull TextView infoLabel, @NonNull TextView referenceNumberLabel, @NonNull TextView submittedOnLabel, @NonNull TextView titleLabel) {
    this.rootView = rootView;
    this.approvalState = approvalState;
    this.cardContent = cardContent;
    this.companyLogo = companyLogo;
    this.companyNameLabel = companyNameLabel;
    this.dateLabel = dateLabel;
    this.iconImage = iconImage;
    this.infoLabel = infoLabel;
    this.referenceNumberLabel = referenceNumberLabel;
    this.submittedOnLabel = submittedOnLabel;
    this.titleLabel = titleLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the view that was inflated or handed to bind. If inflate did not attach it, the
    // caller must still add it to a parent.
    return rootView;
  }

  @NonNull
  public static ManageListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and cannot be
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ManageListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are built for that container.
    // attachToRoot stays false because with true LayoutInflater returns the parent instead of the
    // layout's own root, and bind needs the root.
    View root = inflater.inflate(R.layout.manage_list, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null because it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManageListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores its id before searching, so a break leaves id holding the first absent view
    // in this order. Views after it are not looked up.
    missingId: {
      id = R.id.approvalState;
      // A view with this id but a different class fails at this assignment with
      // ClassCastException, not with the missing-view error.
      TextView approvalState = ViewBindings.findChildViewById(rootView, id);
      if (approvalState == null) {
        break missingId;
      }

      id = R.id.cardContent;
      LinearLayout cardContent = ViewBindings.findChildViewById(rootView, id);
      if (cardContent == null) {
        break missingId;
      }

      id = R.id.companyLogo;
      ImageView companyLogo = ViewBindings.findChildViewById(rootView, id);
      if (companyLogo == null) {
        break missingId;
      }

      id = R.id.companyNameLabel;
      TextView companyNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (companyNameLabel == null) {
        break missingId;
      }

      id = R.id.dateLabel;
      TextView dateLabel = ViewBindings.findChildViewById(rootView, id);
      if (dateLabel == null) {
        break missingId;
      }

      id = R.id.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.infoLabel;
      TextView infoLabel = ViewBindings.findChildViewById(rootView, id);
      if (infoLabel == null) {
        break missingId;
      }

      id = R.id.referenceNumberLabel;
      TextView referenceNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (referenceNumberLabel == null) {
        break missingId;
      }

      id = R.id.submittedOnLabel;
      TextView submittedOnLabel = ViewBindings.findChildViewById(rootView, id);
      if (submittedOnLabel == null) {
        break missingId;
      }

      id = R.id.titleLabel;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }
      // Reached only when all ten lookups found a view. The root itself must be a LinearLayout or
      // this cast throws.
      return new ManageListBinding((LinearLayout) rootView, approvalState, cardContent, companyLogo, companyNameLabel, dateLabel, iconImage, infoLabel, referenceNumberLabel, submittedOnLabel, titleLabel);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so when only
    // dateLabel is absent the message ends in id/dateLabel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
