// View binding for layout contact_management.xml, written by hand in the form the view binding generator gives.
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
 * Holds nine required views of the contact_management layout with its LinearLayout root. They are
 * built once by bind, and no field can be reassigned afterwards.
 */
public final class ContactManagementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView companyNameMedium;

  @NonNull
  public final TextView companyNameShort;

  @NonNull
  public final TextView contactEmail;

  /**
   * There are separate fields for contactNameLabel and contactTitle, each found under its own id,
   * so both must exist in the layout for bind to succeed.
   */
  @NonNull
  public final TextView contactNameLabel;

  @NonNull
  public final TextView contactPhone;

  @NonNull
  public final TextView contactRemark;

  /**
   * This field is typed as plain View, so table-specific methods need a cast from the caller.
   */
  @NonNull
  public final View contactTable;

  @NonNull
  public final TextView contactTitle;

  @NonNull
  public final TextView serviceName;

  private ContactManagementBinding(@NonNull LinearLayout rootView, @NonNull TextView companyNameMedium, @NonNull TextView companyNameShort, @NonNull TextView contactEmail, @NonNull TextView contactNameLabel, @NonNull TextView contactPhone, @NonNull TextView contactRemark, @NonNull View contactTable, @NonNull TextView contactTitle, @NonNull TextView serviceName) {
    this.rootView = rootView;
    this.companyNameMedium = companyNameMedium;
    this.companyNameShort = companyNameShort;
    this.contactEmail = contactEmail;
    this.contactNameLabel = contactNameLabel;
    this.contactPhone = contactPhone;
    this.contactRemark = contactRemark;
    this.contactTable = contactTable;
    this.contactTitle = contactTitle;
    this.serviceName = serviceName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactManagementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent for layout params but left detached until addView runs,
    // so parent may be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.contact_management, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactManagementBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The lookups run in the field order. The first missing view breaks out with id holding its
    // id, and the views already found are dropped.
    missingId: {
      id = R.id.companyNameMedium;
      TextView companyNameMedium = ViewBindings.findChildViewById(rootView, id);
      if (companyNameMedium == null) {
        break missingId;
      }

      id = R.id.companyNameShort;
      TextView companyNameShort = ViewBindings.findChildViewById(rootView, id);
      if (companyNameShort == null) {
        break missingId;
      }

      id = R.id.contactEmail;
      TextView contactEmail = ViewBindings.findChildViewById(rootView, id);
      if (contactEmail == null) {
        break missingId;
      }

      id = R.id.contactNameLabel;
      TextView contactNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (contactNameLabel == null) {
        break missingId;
      }

      id = R.id.contactPhone;
      TextView contactPhone = ViewBindings.findChildViewById(rootView, id);
      if (contactPhone == null) {
        break missingId;
      }

      id = R.id.contactRemark;
      TextView contactRemark = ViewBindings.findChildViewById(rootView, id);
      if (contactRemark == null) {
        break missingId;
      }

      // contactTable is fetched as a View, so this lookup accepts a view of any type under this
      // id.
      id = R.id.contactTable;
      View contactTable = ViewBindings.findChildViewById(rootView, id);
      if (contactTable == null) {
        break missingId;
      }

      id = R.id.contactTitle;
      TextView contactTitle = ViewBindings.findChildViewById(rootView, id);
      if (contactTitle == null) {
        break missingId;
      }

      id = R.id.serviceName;
      TextView serviceName = ViewBindings.findChildViewById(rootView, id);
      if (serviceName == null) {
        break missingId;
      }
      // The LinearLayout cast runs only after all nine lookups pass, so a root of the wrong type
      // gives ClassCastException rather than the missing-view error.
      return new ContactManagementBinding((LinearLayout) rootView, companyNameMedium, companyNameShort, contactEmail, contactNameLabel, contactPhone, contactRemark, contactTable, contactTitle, serviceName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if contactRemark is absent, the five lookups before it succeed, id remains
    // R.id.contactRemark, and the message ends with its resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
