// View binding for layout settings_fragment_edit_user_profile.xml, written by hand in the form the view binding generator gives.
package com.ixretec.ixretec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ixretec.ixretec.R;
import com.ixretec.ixretec.ui.settings.ProgressView;

/**
 * Binds the profile editing layout: an included app bar, four TextInputLayouts with five
 * TextInputEditTexts, two SwitchMaterials, two RecyclerViews with their header texts, and a
 * ProgressView. bind looks up the eighteen ids in a fixed order and builds the app bar's nested
 * binding first. Only when all are found does it call the private constructor, so callers never
 * see a partly bound instance.
 */
public final class SettingsFragmentEditUserProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the nested binding of the included app bar, not a View.
   */
  @NonNull
  public final databinding.AppBarBinding appBar;

  @NonNull
  public final TextInputEditText commentField;

  @NonNull
  public final TextView communityListHeader;

  @NonNull
  public final RecyclerView communityRecyclerView;

  @NonNull
  public final TextView companyListHeader;

  @NonNull
  public final RecyclerView companyRecyclerView;

  @NonNull
  public final TextInputEditText emailField;

  @NonNull
  public final SwitchMaterial emailVisibilitySwitch;

  @NonNull
  public final TextInputEditText firstNameField;

  @NonNull
  public final TextInputLayout inputContactComment;

  @NonNull
  public final TextInputLayout inputEmail;

  @NonNull
  public final TextInputLayout inputFirstName;

  @NonNull
  public final TextInputLayout inputLastName;

  @NonNull
  public final TextInputLayout inputPhone;

  @NonNull
  public final TextInputEditText lastNameField;

  @NonNull
  public final TextInputEditText phoneField;

  @NonNull
  public final SwitchMaterial phoneVisibilitySwitch;

  /**
   * A project view class from ui.settings. The lookup below casts to it, so the layout must use
   * this class under this id.
   */
  @NonNull
  public final ProgressView progressView;

  /**
   * Only bind calls this, after every lookup and the nested binding have succeeded.
   */
  private SettingsFragmentEditUserProfileBinding(@NonNull LinearLayout rootView, @NonNull databinding.AppBarBinding appBar, @NonNull TextInputEditText commentField, @NonNull TextView communityListHeader, @NonNull RecyclerView communityRecyclerView, @NonNull TextView companyListHeader, @NonNull RecyclerView companyRecyclerView, @NonNull TextInputEditText emailField, @NonNull SwitchMaterial emailVisibilitySwitch, @NonNull TextInputEditText firstNameField, @NonNull TextInputLayout inputContactComment, @NonNull TextInputLayout inputEmail, @NonNull TextInputLayout inputFirstName, @NonNull TextInputLayout inputLastName, @NonNull TextInputLayout inputPhone, @NonNull TextInputEditText lastNameField, @NonNull TextInputEditText phoneField, @NonNull SwitchMaterial phoneVisibilitySwitch, @NonNull ProgressView progressView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.commentField = commentField;
    this.communityListHeader = communityListHeader;
    this.communityRecyclerView = communityRecyclerView;
    this.companyListHeader = companyListHeader;
    this.companyRecyclerView = companyRecyclerView;
    this.emailField = emailField;
    this.emailVisibilitySwitch = emailVisibilitySwitch;
    this.firstNameField = firstNameField;
    this.inputContactComment = inputContactComment;
    this.inputEmail = inputEmail;
    this.inputFirstName = inputFirstName;
    this.inputLastName = inputLastName;
    this.inputPhone = inputPhone;
    this.lastNameField = lastNameField;
    this.phoneField = phoneField;
    this.phoneVisibilitySwitch = phoneVisibilitySwitch;
    this.progressView = progressView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Narrows ViewBinding.getRoot from View to LinearLayout. The cast that makes this hold is done
    // in bind.
    return rootView;
  }

  @NonNull
  public static SettingsFragmentEditUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot build the root's layout_ attributes into LayoutParams.
    // The caller must give them when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsFragmentEditUserProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies LayoutParams, and the view is added by
    // hand below. With attachToParent true, a null parent throws at addView.
    View root = inflater.inflate(R.layout.settings_fragment_edit_user_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsFragmentEditUserProfileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Each id is stored before its lookup, so after a break id names the first view not found.
      // If appBar exists but commentField does not, the message names commentField.
      id = R.id.appBar;
      // Plain View, because the included layout decides its root type. It is wrapped by
      // databinding.AppBarBinding.bind on the next statement.
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // Built straight after its lookup and before the other seventeen ids are searched. Anything
      // the nested bind does therefore happens even when a later view is missing.
      databinding.AppBarBinding binding_appBar = databinding.AppBarBinding.bind(appBar);

      id = R.id.commentField;
      // The generic lookup result is cast to TextInputEditText here. A view of another class under
      // this id fails with ClassCastException rather than the missing-view error.
      TextInputEditText commentField = ViewBindings.findChildViewById(rootView, id);
      if (commentField == null) {
        break missingId;
      }

      id = R.id.communityListHeader;
      TextView communityListHeader = ViewBindings.findChildViewById(rootView, id);
      if (communityListHeader == null) {
        break missingId;
      }

      id = R.id.communityRecyclerView;
      RecyclerView communityRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (communityRecyclerView == null) {
        break missingId;
      }

      id = R.id.companyListHeader;
      TextView companyListHeader = ViewBindings.findChildViewById(rootView, id);
      if (companyListHeader == null) {
        break missingId;
      }

      id = R.id.companyRecyclerView;
      RecyclerView companyRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (companyRecyclerView == null) {
        break missingId;
      }

      id = R.id.emailField;
      TextInputEditText emailField = ViewBindings.findChildViewById(rootView, id);
      if (emailField == null) {
        break missingId;
      }

      id = R.id.emailVisibilitySwitch;
      SwitchMaterial emailVisibilitySwitch = ViewBindings.findChildViewById(rootView, id);
      if (emailVisibilitySwitch == null) {
        break missingId;
      }

      id = R.id.firstNameField;
      TextInputEditText firstNameField = ViewBindings.findChildViewById(rootView, id);
      if (firstNameField == null) {
        break missingId;
      }

      id = R.id.inputContactComment;
      TextInputLayout inputContactComment = ViewBindings.findChildViewById(rootView, id);
      if (inputContactComment == null) {
        break missingId;
      }

      id = R.id.inputEmail;
      TextInputLayout inputEmail = ViewBindings.findChildViewById(rootView, id);
      if (inputEmail == null) {
        break missingId;
      }

      id = R.id.inputFirstName;
      TextInputLayout inputFirstName = ViewBindings.findChildViewById(rootView, id);
      if (inputFirstName == null) {
        break missingId;
      }

      id = R.id.inputLastName;
      TextInputLayout inputLastName = ViewBindings.findChildViewById(rootView, id);
      if (inputLastName == null) {
        break missingId;
      }

      id = R.id.inputPhone;
      TextInputLayout inputPhone = ViewBindings.findChildViewById(rootView, id);
      if (inputPhone == null) {
        break missingId;
      }

      id = R.id.lastNameField;
      TextInputEditText lastNameField = ViewBindings.findChildViewById(rootView, id);
      if (lastNameField == null) {
        break missingId;
      }

      id = R.id.phoneField;
      TextInputEditText phoneField = ViewBindings.findChildViewById(rootView, id);
      if (phoneField == null) {
        break missingId;
      }

      id = R.id.phoneVisibilitySwitch;
      SwitchMaterial phoneVisibilitySwitch = ViewBindings.findChildViewById(rootView, id);
      if (phoneVisibilitySwitch == null) {
        break missingId;
      }

      id = R.id.progressView;
      // Last lookup. Only when it succeeds does control reach the constructor call below.
      ProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }
      // The root is cast to LinearLayout here. A root of another class gives ClassCastException
      // even though every child was found.
      return new SettingsFragmentEditUserProfileBinding((LinearLayout) rootView, binding_appBar, commentField, communityListHeader, communityRecyclerView, companyListHeader, companyRecyclerView, emailField, emailVisibilitySwitch, firstNameField, inputContactComment, inputEmail, inputFirstName, inputLastName, inputPhone, lastNameField, phoneField, phoneVisibilitySwitch, progressView);
    }
    // id holds the first id not found. getResourceName renders it as package:type/entry, for
    // example ending in ":id/phoneVisibilitySwitch".
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException with the resource name. Callers that
    // catch failures of bind see this type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
