// View binding for layout settings_fragment_user_company_settings.xml, written by hand in the form the view binding generator gives.
package com.ixretec.ixretec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ixretec.ixretec.R;

/**
 * Keeps direct references to the views of the company settings screen so callers read fields
 * instead of searching by id; the constructor is private, so instances come only from bind or the
 * inflate methods, which end in bind.
 */
public final class SettingsFragmentUserCompanySettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Made by handing the view found under R.id.company to databinding.CompanyBinding.bind, so the
   * views that binding requires are checked in the same pass.
   */
  @NonNull
  public final databinding.CompanyBinding company;

  @NonNull
  public final TextInputEditText editJob;

  /**
   * Built the same way from the view under R.id.header, through HeaderBinding.bind.
   */
  @NonNull
  public final HeaderBinding header;

  @NonNull
  public final TextInputLayout inputJob;

  @NonNull
  public final ContentLoadingProgressBar progress;

  private SettingsFragmentUserCompanySettingsBinding(@NonNull LinearLayout rootView, @NonNull databinding.CompanyBinding company, @NonNull TextInputEditText editJob, @NonNull HeaderBinding header, @NonNull TextInputLayout inputJob, @NonNull ContentLoadingProgressBar progress) {
    this.rootView = rootView;
    this.company = company;
    this.editJob = editJob;
    this.header = header;
    this.inputJob = inputJob;
    this.progress = progress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsFragmentUserCompanySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsFragmentUserCompanySettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so parent only supplies layout parameters and the root
    // is added by hand below; with attachToParent true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.settings_fragment_user_company_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsFragmentUserCompanySettingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each search, so a null result breaks out with id still naming the absent
    // view; if several are absent, the first in the order company, editJob, header, inputJob,
    // progress is the one reported.
    missingId: {
      id = R.id.company;
      View company = ViewBindings.findChildViewById(rootView, id);
      if (company == null) {
        break missingId;
      }
      // A view absent inside the company layout makes this nested call throw with that inner id,
      // before editJob is searched at all.
      databinding.CompanyBinding binding_company = databinding.CompanyBinding.bind(company);

      id = R.id.editJob;
      TextInputEditText editJob = ViewBindings.findChildViewById(rootView, id);
      if (editJob == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      HeaderBinding binding_header = HeaderBinding.bind(header);

      id = R.id.inputJob;
      TextInputLayout inputJob = ViewBindings.findChildViewById(rootView, id);
      if (inputJob == null) {
        break missingId;
      }

      id = R.id.progress;
      ContentLoadingProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      // The root must be a LinearLayout, or this cast throws ClassCastException, and only after
      // all five lookups have succeeded.
      return new SettingsFragmentUserCompanySettingsBinding((LinearLayout) rootView, binding_company, editJob, binding_header, inputJob, progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
