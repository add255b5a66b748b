// View binding for layout mfa_fragment_recovery.xml, written by hand in the form the view binding generator gives.
package com.ixretec.ixretec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.ixretec.ixretec.R;

/**
 * Binds the mfa_fragment_recovery layout: the root LinearLayout, an included bar wrapped in a
 * ToolbarBinding, a code TextInputLayout, a LinearLayout form group, a ProgressBar and a submit
 * button. bind binds the included bar first and then finds the other views in field order, failing
 * on the first one missing.
 */
public final class MfaFragmentRecoveryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Although the field is named appBar, it is typed as databinding.ToolbarBinding, so the included
   * layout must match that binding.
   */
  @NonNull
  public final databinding.ToolbarBinding appBar;

  @NonNull
  public final TextInputLayout codeInput;

  /**
   * formGroup is a LinearLayout container, stored alongside the single views.
   */
  @NonNull
  public final LinearLayout formGroup;

  @NonNull
  public final ProgressBar loadingOverlay;

  @NonNull
  public final MaterialButton submitButton;

  /**
   * Reached only from bind, after every check has passed and the nested binding has been built.
   */
  private MfaFragmentRecoveryBinding(@NonNull LinearLayout rootView, @NonNull databinding.ToolbarBinding appBar, @NonNull TextInputLayout codeInput, @NonNull LinearLayout formGroup, @NonNull ProgressBar loadingOverlay, @NonNull MaterialButton submitButton) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.codeInput = codeInput;
    this.formGroup = formGroup;
    this.loadingOverlay = loadingOverlay;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MfaFragmentRecoveryBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a binding whose root has no parent; attaching it is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MfaFragmentRecoveryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps the inflater from attaching; the parent is used only for layout params.
    View root = inflater.inflate(R.layout.mfa_fragment_recovery, parent, false);
    // When attaching is requested, parent must be non-null for addView to succeed.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MfaFragmentRecoveryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.appBar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // The nested bind may throw for its own missing views, and in that case codeInput and the
      // views after it are never searched.
      databinding.ToolbarBinding binding_appBar = databinding.ToolbarBinding.bind(appBar);

      id = R.id.codeInput;
      TextInputLayout codeInput = ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }

      id = R.id.formGroup;
      LinearLayout formGroup = ViewBindings.findChildViewById(rootView, id);
      if (formGroup == null) {
        break missingId;
      }

      id = R.id.loadingOverlay;
      ProgressBar loadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (loadingOverlay == null) {
        break missingId;
      }

      id = R.id.submitButton;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }
      // Every lookup succeeded; the cast requires a LinearLayout root.
      return new MfaFragmentRecoveryBinding((LinearLayout) rootView, binding_appBar, codeInput, formGroup, loadingOverlay, submitButton);
    }
    // The exception reports the resource name of the ID that id was last set to, which is the one
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
