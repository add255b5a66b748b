// View binding for layout alarm_fragment_home.xml, written by hand in the form the view binding generator gives.
package com.ixretec.ixretec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.ixretec.ixretec.view.alarm.AlarmButtonCountDownView;
import com.ixretec.ixretec.R;

/**
 * Binds alarm_fragment_home. It exposes the countdown alarm button, a companies button, and the
 * toolbar include as a nested databinding.ToolbarBinding.
 */
public final class AlarmFragmentHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AlarmButtonCountDownView alarmButton;

  @NonNull
  public final MaterialButton companiesButton;

  /**
   * Nested binding for the included toolbar layout, built in bind from the view found under
   * R.id.toolbarLayout.
   */
  @NonNull
  public final databinding.ToolbarBinding toolbarLayout;

  /**
   * Takes the already-built toolbar binding rather than its View, so the nested bind must have run
   * before construction.
   */
  private AlarmFragmentHomeBinding(@NonNull LinearLayout rootView, @NonNull AlarmButtonCountDownView alarmButton, @NonNull MaterialButton companiesButton, @NonNull databinding.ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.alarmButton = alarmButton;
    this.companiesButton = companiesButton;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlarmFragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlarmFragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps root as the layout's own root for bind; the parent, if given, only supplies
    // LayoutParams.
    View root = inflater.inflate(R.layout.alarm_fragment_home, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlarmFragmentHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The three lookups run in declaration order, and the first missing view breaks out to the
    // throw.
    missingId: {
      id = R.id.alarmButton;
      // findChildViewById is generic, so the cast to AlarmButtonCountDownView happens on this
      // assignment; a different view class under this id throws ClassCastException.
      AlarmButtonCountDownView alarmButton = ViewBindings.findChildViewById(rootView, id);
      if (alarmButton == null) {
        break missingId;
      }

      id = R.id.companiesButton;
      MaterialButton companiesButton = ViewBindings.findChildViewById(rootView, id);
      if (companiesButton == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // Wrapped only after the presence check, so the nested bind never receives null from here.
      databinding.ToolbarBinding binding_toolbarLayout = databinding.ToolbarBinding.bind(toolbarLayout);
      return new AlarmFragmentHomeBinding((LinearLayout) rootView, alarmButton, companiesButton, binding_toolbarLayout);
    }
    // Example: if companiesButton is absent, alarmButton has passed, id holds
    // R.id.companiesButton, and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
