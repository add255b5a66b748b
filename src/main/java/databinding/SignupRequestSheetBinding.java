// View binding for layout signup_request_sheet.xml, written by hand in the form the view binding generator gives.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import androidx.core.widget.ContentLoadingProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.ixretec.ixretec.R;

/**
 * Binds the signup_request_sheet layout, which holds sixteen child views: company details, user
 * details, role and rights selection, accept and decline buttons, and a loading indicator. All
 * sixteen must be present under the root for bind to succeed, so removing or renaming any of these
 * IDs in the layout makes bind throw at runtime.
 */
public final class SignupRequestSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field is final and non-null, set once by the constructor from views bind has
   * already found.
   */
  @NonNull
  public final MaterialButton acceptButton;

  @NonNull
  public final TextView companyAddress;

  @NonNull
  public final ImageView companyLogo;

  @NonNull
  public final TextView companyName;

  @NonNull
  public final MaterialButton declineButton;

  /**
   * ContentLoadingProgressBar waits a minimum delay before it appears and then stays visible for a
   * minimum time, so calls to show and hide do not take effect at once.
   */
  @NonNull
  public final ContentLoadingProgressBar loader;

  @NonNull
  public final TextView requestDescription;

  @NonNull
  public final RadioGroup rightsGroup;

  /**
   * This class sets no adapter or layout manager on this list; the caller must set them before any
   * rows appear.
   */
  @NonNull
  public final RecyclerView rolesList;

  @NonNull
  public final TextView selectRoleDescription;

  /**
   * This is a nested LinearLayout found by its own ID and is a different view from rootView, even
   * though both have the same type.
   */
  @NonNull
  public final LinearLayout selectRoleGroup;

  @NonNull
  public final TextView userEmail;

  @NonNull
  public final TextView userFunction;

  @NonNull
  public final ImageView userLogo;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView userPhone;

  /**
   * Parameters follow the ID names in alphabetical order, the same order bind uses when it calls
   * this constructor, so adding a view means changing both places together.
   */
  private SignupRequestSheetBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton acceptButton, @NonNull TextView companyAddress, @NonNull ImageView companyLogo, @NonNull TextView companyName, @NonNull MaterialButton declineButton, @NonNull ContentLoadingProgressBar loader, @NonNull TextView requestDescription, @NonNull RadioGroup rightsGroup, @NonNull RecyclerView rolesList, @NonNull TextView selectRoleDescription, @NonNull LinearLayout selectRoleGroup, @NonNull TextView userEmail, @NonNull TextView userFunction, @NonNull ImageView userLogo, @NonNull TextView userName, @NonNull TextView userPhone) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.companyAddress = companyAddress;
    this.companyLogo = companyLogo;
    this.companyName = companyName;
    this.declineButton = declineButton;
    this.loader = loader;
    this.requestDescription = requestDescription;
    this.rightsGroup = rightsGroup;
    this.rolesList = rolesList;
    this.selectRoleDescription = selectRoleDescription;
    this.selectRoleGroup = selectRoleGroup;
    this.userEmail = userEmail;
    this.userFunction = userFunction;
    this.userLogo = userLogo;
    this.userName = userName;
    this.userPhone = userPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignupRequestSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; the sheet root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignupRequestSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false so it returns the layout root; with true it would return the
    // parent, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.signup_request_sheet, parent, false);
    if (attachToParent) {
      // Attaching happens only after inflation; attachToParent true with a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignupRequestSheetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Sixteen lookups follow in ID name order, each stopping the search on a miss.
      id = R.id.acceptButton;
      MaterialButton acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.companyAddress;
      TextView companyAddress = ViewBindings.findChildViewById(rootView, id);
      if (companyAddress == null) {
        break missingId;
      }

      id = R.id.companyLogo;
      ImageView companyLogo = ViewBindings.findChildViewById(rootView, id);
      if (companyLogo == null) {
        break missingId;
      }

      id = R.id.companyName;
      TextView companyName = ViewBindings.findChildViewById(rootView, id);
      if (companyName == null) {
        break missingId;
      }

      id = R.id.declineButton;
      MaterialButton declineButton = ViewBindings.findChildViewById(rootView, id);
      if (declineButton == null) {
        break missingId;
      }

      id = R.id.loader;
      ContentLoadingProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.requestDescription;
      TextView requestDescription = ViewBindings.findChildViewById(rootView, id);
      if (requestDescription == null) {
        break missingId;
      }

      // rightsGroup must be a RadioGroup; a view with this ID of another type is not caught by the
      // null check.
      id = R.id.rightsGroup;
      RadioGroup rightsGroup = ViewBindings.findChildViewById(rootView, id);
      if (rightsGroup == null) {
        break missingId;
      }

      id = R.id.rolesList;
      RecyclerView rolesList = ViewBindings.findChildViewById(rootView, id);
      if (rolesList == null) {
        break missingId;
      }

      id = R.id.selectRoleDescription;
      TextView selectRoleDescription = ViewBindings.findChildViewById(rootView, id);
      if (selectRoleDescription == null) {
        break missingId;
      }

      // selectRoleGroup is looked up like the other children, so if it is missing, the error names
      // selectRoleGroup and not the root.
      id = R.id.selectRoleGroup;
      LinearLayout selectRoleGroup = ViewBindings.findChildViewById(rootView, id);
      if (selectRoleGroup == null) {
        break missingId;
      }

      id = R.id.userEmail;
      TextView userEmail = ViewBindings.findChildViewById(rootView, id);
      if (userEmail == null) {
        break missingId;
      }

      id = R.id.userFunction;
      TextView userFunction = ViewBindings.findChildViewById(rootView, id);
      if (userFunction == null) {
        break missingId;
      }

      id = R.id.userLogo;
      ImageView userLogo = ViewBindings.findChildViewById(rootView, id);
      if (userLogo == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // userPhone is the last lookup: if only it is missing, fifteen lookups succeed first, and
      // the message names userPhone.
      id = R.id.userPhone;
      TextView userPhone = ViewBindings.findChildViewById(rootView, id);
      if (userPhone == null) {
        break missingId;
      }
      // The constructor call lists the views in the same alphabetical order as its parameters; the
      // root cast throws ClassCastException if the layout root is not a LinearLayout.
      return new SignupRequestSheetBinding((LinearLayout) rootView, acceptButton, companyAddress, companyLogo, companyName, declineButton, loader, requestDescription, rightsGroup, rolesList, selectRoleDescription, selectRoleGroup, userEmail, userFunction, userLogo, userName, userPhone);
    }
    // getResourceName turns the ID of the first missing view into its package:id/name form, and
    // bind throws instead of returning a binding with null fields.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
