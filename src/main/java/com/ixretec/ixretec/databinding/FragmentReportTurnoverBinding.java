/*
 * Gives typed access to the two views of fragment_report_turnover, a MultiStepFormLayout and a
 * MaterialToolbar, both required. inflate turns the layout into a view tree and hands its root to
 * bind, which looks each view up by id in a fixed order. The first lookup that returns null ends
 * the labeled block, and the id left in the local variable names that view in a
 * NullPointerException. The resulting object keeps the LinearLayout root, returned by getRoot, and
 * the two views in final fields.
 */
package com.ixretec.ixretec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.ixretec.ixretec.R;
import com.ixretec.ixretec.ui.form.MultiStepFormLayout;

public final class FragmentReportTurnoverBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the app's own MultiStepFormLayout, so the view under R.id.multiStepForm must be that
   * class or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final MultiStepFormLayout multiStepForm;

  @NonNull
  public final MaterialToolbar toolbar;

  private FragmentReportTurnoverBinding(@NonNull LinearLayout rootView, @NonNull MultiStepFormLayout multiStepForm, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.multiStepForm = multiStepForm;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReportTurnoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReportTurnoverBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_report_turnover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReportTurnoverBinding bind(@NonNull View rootView) {
    int id;
    // If multiStepForm is found but toolbar is not, id is R.id.toolbar at the break and the
    // exception names it.
    missingId: {
      id = R.id.multiStepForm;
      MultiStepFormLayout multiStepForm = ViewBindings.findChildViewById(rootView, id);
      if (multiStepForm == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentReportTurnoverBinding((LinearLayout) rootView, multiStepForm, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
