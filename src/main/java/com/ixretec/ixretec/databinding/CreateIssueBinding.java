// View binding for layout create_issue.xml, written by hand in the form the view binding generator gives.
package com.ixretec.ixretec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixretec.ixretec.R;
import com.ixretec.ixretec.ui.form.MultiStepFormLayout;

/**
 * Maps the create_issue layout onto typed fields. Either inflate method builds the view tree and
 * passes it to bind. bind looks up the multi-step form and the included toolbar by id and returns
 * an instance that holds them. Every field is final, so each one points at the same view for the
 * life of the binding. getRoot returns the LinearLayout that bind was given.
 */
public final class CreateIssueBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MultiStepFormLayout multiStepForm;

  /**
   * The included toolbar is exposed through its own binding object, built in bind from the
   * included root view, rather than as a bare view.
   */
  @NonNull
  public final databinding.ToolbarBinding toolbarLayout;

  private CreateIssueBinding(@NonNull LinearLayout rootView, @NonNull MultiStepFormLayout multiStepForm, @NonNull databinding.ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.multiStepForm = multiStepForm;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateIssueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateIssueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so that the inflater can take layout params
    // from it without adding the view. Attaching is then done below only on request, and parent
    // must be non-null in that case.
    View root = inflater.inflate(R.layout.create_issue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateIssueBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup writes its id into id before the null check. A break therefore leaves the id of
    // the first missing view: if the form is found but the toolbar is not, id holds
    // R.id.toolbarLayout when control reaches the throw.
    missingId: {
      id = R.id.multiStepForm;
      MultiStepFormLayout multiStepForm = ViewBindings.findChildViewById(rootView, id);
      if (multiStepForm == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      databinding.ToolbarBinding binding_toolbarLayout = databinding.ToolbarBinding.bind(toolbarLayout);
      return new CreateIssueBinding((LinearLayout) rootView, multiStepForm, binding_toolbarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
