// View binding for layout mfa_fragment_verify_prompt.xml, written by hand in the form the view binding generator gives.
package com.ixretec.ixretec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.ixretec.ixretec.R;

/**
 * Binds the mfa_fragment_verify_prompt layout: two buttons, a code TextInputLayout, a form
 * LinearLayout, an instructions TextView, a ProgressBar, a plain View and a ToolbarBinding for an
 * included toolbar, all under a LinearLayout root. bind finds the eight views in field order,
 * binding the toolbar last and only after all the others are found. A missing view ends bind with
 * a NullPointerException that names it.
 */
public final class MfaFragmentVerifyPromptBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final MaterialButton alternativeButton;

  @NonNull
  public final TextInputLayout codeInput;

  @NonNull
  public final LinearLayout formGroup;

  @NonNull
  public final TextView instructions;

  @NonNull
  public final ProgressBar loadingOverlay;

  /**
   * Kept as a plain View, so bind accepts any view type under this ID, and callers must cast it
   * themselves for anything type-specific.
   */
  @NonNull
  public final View switchEnvironment;

  /**
   * Holds the nested binding for the included toolbar and not a view.
   */
  @NonNull
  public final databinding.ToolbarBinding toolbarLayout;

  /**
   * Private, and only bind calls it, once all eight lookups and the nested bind have succeeded.
   */
  private MfaFragmentVerifyPromptBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton actionButton, @NonNull MaterialButton alternativeButton, @NonNull TextInputLayout codeInput, @NonNull LinearLayout formGroup, @NonNull TextView instructions, @NonNull ProgressBar loadingOverlay, @NonNull View switchEnvironment, @NonNull databinding.ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.alternativeButton = alternativeButton;
    this.codeInput = codeInput;
    this.formGroup = formGroup;
    this.instructions = instructions;
    this.loadingOverlay = loadingOverlay;
    this.switchEnvironment = switchEnvironment;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MfaFragmentVerifyPromptBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MfaFragmentVerifyPromptBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root; the addView call below handles that, and it needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.mfa_fragment_verify_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MfaFragmentVerifyPromptBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The checks run in field order, so the toolbar is bound only after the seven views before
      // it have been found.
      id = R.id.actionButton;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.alternativeButton;
      MaterialButton alternativeButton = ViewBindings.findChildViewById(rootView, id);
      if (alternativeButton == null) {
        break missingId;
      }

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

      id = R.id.instructions;
      TextView instructions = ViewBindings.findChildViewById(rootView, id);
      if (instructions == null) {
        break missingId;
      }

      id = R.id.loadingOverlay;
      ProgressBar loadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (loadingOverlay == null) {
        break missingId;
      }

      id = R.id.switchEnvironment;
      // Unlike the other lookups, this one is not narrowed to a specific widget type.
      View switchEnvironment = ViewBindings.findChildViewById(rootView, id);
      if (switchEnvironment == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      // Looked up as a plain View, then wrapped by ToolbarBinding.bind on the next line.
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // This nested bind runs last, so a view missing inside the toolbar layout is reported only
      // after every outer ID has been found.
      databinding.ToolbarBinding binding_toolbarLayout = databinding.ToolbarBinding.bind(toolbarLayout);
      // The cast requires the layout root to be a LinearLayout.
      return new MfaFragmentVerifyPromptBinding((LinearLayout) rootView, actionButton, alternativeButton, codeInput, formGroup, instructions, loadingOverlay, switchEnvironment, binding_toolbarLayout);
    }
    // On a failed outer lookup, id names the missing view, and its resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
