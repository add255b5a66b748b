// View binding for layout salto_fragment_login.xml, written by hand in the form the view binding generator gives.
package com.ixretec.ixretec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.ixretec.ixretec.R;

/**
 * Binds the Salto login layout: three MaterialButtons, a state icon, a progress bar, a status text
 * and an included toolbar. bind checks the seven ids in a fixed order and wraps the toolbar in its
 * own binding. Only then does it call the private constructor, so every public field is set once
 * and is never null.
 */
public final class SaltoFragmentLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton backButton;

  @NonNull
  public final MaterialButton buttonsGroup;

  @NonNull
  public final ImageView iconRegistrationStateSalto;

  @NonNull
  public final MaterialButton loginButton;

  @NonNull
  public final ProgressBar progressBarRegistrationSalto;

  @NonNull
  public final TextView statusText;

  /**
   * Nested binding of the included toolbar, typed as databinding.ToolbarBinding.
   */
  @NonNull
  public final databinding.ToolbarBinding toolbarInclude;

  /**
   * Only bind calls this, after all seven ids are resolved.
   */
  private SaltoFragmentLoginBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton backButton, @NonNull MaterialButton buttonsGroup, @NonNull ImageView iconRegistrationStateSalto, @NonNull MaterialButton loginButton, @NonNull ProgressBar progressBarRegistrationSalto, @NonNull TextView statusText, @NonNull databinding.ToolbarBinding toolbarInclude) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.buttonsGroup = buttonsGroup;
    this.iconRegistrationStateSalto = iconRegistrationStateSalto;
    this.loginButton = loginButton;
    this.progressBarRegistrationSalto = progressBarRegistrationSalto;
    this.statusText = statusText;
    this.toolbarInclude = toolbarInclude;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SaltoFragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not built into LayoutParams. The caller
    // supplies them when attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SaltoFragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; the parent, if any, is used to build LayoutParams, and attaching
    // happens below only when asked. A null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.salto_fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SaltoFragmentLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Each id is stored before its lookup. After a break, id therefore names the first view not
      // found: with backButton present and buttonsGroup absent, it is R.id.buttonsGroup.
      id = R.id.backButton;
      // The generic lookup is cast to MaterialButton at this assignment. A view of another class
      // under this id gives ClassCastException, not the missing-view error.
      MaterialButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.buttonsGroup;
      MaterialButton buttonsGroup = ViewBindings.findChildViewById(rootView, id);
      if (buttonsGroup == null) {
        break missingId;
      }

      id = R.id.iconRegistrationStateSalto;
      ImageView iconRegistrationStateSalto = ViewBindings.findChildViewById(rootView, id);
      if (iconRegistrationStateSalto == null) {
        break missingId;
      }

      id = R.id.loginButton;
      MaterialButton loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.progressBarRegistrationSalto;
      ProgressBar progressBarRegistrationSalto = ViewBindings.findChildViewById(rootView, id);
      if (progressBarRegistrationSalto == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // The include root is taken as a plain View and wrapped by databinding.ToolbarBinding.bind
      // just below.
      id = R.id.toolbarInclude;
      View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
      if (toolbarInclude == null) {
        break missingId;
      }
      databinding.ToolbarBinding binding_toolbarInclude = databinding.ToolbarBinding.bind(toolbarInclude);
      // The root becomes LinearLayout only here. A root of another class fails with
      // ClassCastException after all lookups pass.
      return new SaltoFragmentLoginBinding((LinearLayout) rootView, backButton, buttonsGroup, iconRegistrationStateSalto, loginButton, progressBarRegistrationSalto, statusText, binding_toolbarInclude);
    }
    // getResourceName gives package:type/entry. A missing status text yields a message ending in
    // ":id/statusText".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
