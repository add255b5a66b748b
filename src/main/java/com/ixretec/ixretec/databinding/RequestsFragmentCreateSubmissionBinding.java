// View binding for layout requests_fragment_create_submission.xml, written by hand in the form the view binding generator gives.
package com.ixretec.ixretec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixretec.ixretec.R;

/**
 * Binds the submission layout's ComposeView and its included toolbar to typed fields. bind finds
 * both before it constructs anything, so an instance always holds both.
 */
public final class RequestsFragmentCreateSubmissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ComposeView compose;

  /**
   * The binding of an included layout, typed as databinding.ToolbarBinding rather than as a View.
   */
  @NonNull
  public final databinding.ToolbarBinding toolbarLayout;

  private RequestsFragmentCreateSubmissionBinding(@NonNull LinearLayout rootView, @NonNull ComposeView compose, @NonNull databinding.ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.compose = compose;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RequestsFragmentCreateSubmissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RequestsFragmentCreateSubmissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies LayoutParams, and adding is done by hand.
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.requests_fragment_create_submission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RequestsFragmentCreateSubmissionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.compose;
      ComposeView compose = ViewBindings.findChildViewById(rootView, id);
      if (compose == null) {
        break missingId;
      }

      // The include's root is fetched as a plain View, since its class comes from the included
      // layout. It is then handed to databinding.ToolbarBinding.bind.
      id = R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The nested binding is created only after both ids are found. The root is cast to
      // LinearLayout on the next line, where a root of another class gives ClassCastException.
      databinding.ToolbarBinding binding_toolbarLayout = databinding.ToolbarBinding.bind(toolbarLayout);
      return new RequestsFragmentCreateSubmissionBinding((LinearLayout) rootView, compose, binding_toolbarLayout);
    }
    // Reached only by a break. id names whichever of compose or toolbarLayout was searched last
    // and not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
