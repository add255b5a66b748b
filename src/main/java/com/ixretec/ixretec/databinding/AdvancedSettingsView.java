// View binding for layout advanced_settings_view.xml, written by hand in the form the view binding generator gives.
package com.ixretec.ixretec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputLayout;
import com.ixretec.ixretec.R;

/**
 * Typed handles to the LinearLayout root and sixteen views of advanced_settings_view. The
 * constructor is private, so instances come only from bind, either called directly or through the
 * inflate overloads. Every field is final and set once, which ties a binding to the one view tree
 * it was built from.
 */
public final class AdvancedSettingsView implements ViewBinding {
  /**
   * Kept private and handed out by getRoot, which narrows the ViewBinding return type to
   * LinearLayout so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchMaterial addToCalendarLabel;

  @NonNull
  public final SwitchMaterial canRegisterLabel;

  @NonNull
  public final SwitchMaterial capacityLabel;

  @NonNull
  public final SwitchMaterial eventDateTime;

  @NonNull
  public final SwitchMaterial eventDateTimeLabel;

  @NonNull
  public final SwitchMaterial eventSwitch;

  /**
   * Typed as plain View, so only View methods are available without a cast, and bind accepts any
   * widget class under this id.
   */
  @NonNull
  public final View noticeView;

  @NonNull
  public final SwitchMaterial settingDisableReplies;

  @NonNull
  public final SwitchMaterial settingSilent;

  @NonNull
  public final View settingsEvents;

  @NonNull
  public final View settingsSignUpEvents;

  @NonNull
  public final View settingsToggle;

  @NonNull
  public final SwitchMaterial switchCapacity;

  /**
   * This is the TextInputLayout wrapper, not the edit field itself; the typed text is reached
   * through it, for example with getEditText.
   */
  @NonNull
  public final TextInputLayout textViewCapacity;

  @NonNull
  public final TextInputLayout textViewEventDate;

  @NonNull
  public final TextInputLayout textViewEventTime;

  /**
   * Arguments are matched by position, and bind passes them in this same order. Eleven of them are
   * SwitchMaterial, so reordering either list would still compile but would quietly swap which
   * switch each field refers to.
   */
  private AdvancedSettingsView(@NonNull LinearLayout rootView, @NonNull SwitchMaterial addToCalendarLabel, @NonNull SwitchMaterial canRegisterLabel, @NonNull SwitchMaterial capacityLabel, @NonNull SwitchMaterial eventDateTime, @NonNull SwitchMaterial eventDateTimeLabel, @NonNull SwitchMaterial eventSwitch, @NonNull View noticeView, @NonNull SwitchMaterial settingDisableReplies, @NonNull SwitchMaterial settingSilent, @NonNull View settingsEvents, @NonNull View settingsSignUpEvents, @NonNull View settingsToggle, @NonNull SwitchMaterial switchCapacity, @NonNull TextInputLayout textViewCapacity, @NonNull TextInputLayout textViewEventDate, @NonNull TextInputLayout textViewEventTime) {
    this.rootView = rootView;
    this.addToCalendarLabel = addToCalendarLabel;
    this.canRegisterLabel = canRegisterLabel;
    this.capacityLabel = capacityLabel;
    this.eventDateTime = eventDateTime;
    this.eventDateTimeLabel = eventDateTimeLabel;
    this.eventSwitch = eventSwitch;
    this.noticeView = noticeView;
    this.settingDisableReplies = settingDisableReplies;
    this.settingSilent = settingSilent;
    this.settingsEvents = settingsEvents;
    this.settingsSignUpEvents = settingsSignUpEvents;
    this.settingsToggle = settingsToggle;
    this.switchCapacity = switchCapacity;
    this.textViewCapacity = textViewCapacity;
    this.textViewEventDate = textViewEventDate;
    this.textViewEventTime = textViewEventTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build LayoutParams from, so the layout
   * attributes on the XML root are dropped until the caller adds the view somewhere.
   */
  @NonNull
  public static AdvancedSettingsView inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdvancedSettingsView inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root, which bind needs; with true it
    // would return the parent instead. A non-null parent still supplies the LayoutParams.
    View root = inflater.inflate(R.layout.advanced_settings_view, parent, false);
    // Attaching needs a non-null parent; calling with attachToParent true and parent null throws
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required id in a fixed order and stops at the first one that is absent. A view
   * found under an id but of another class fails with ClassCastException when it is assigned, and
   * a root that is not a LinearLayout fails the same way at the final cast.
   */
  @NonNull
  public static AdvancedSettingsView bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A break leaves this block, skips the return and falls through to the throw below. The label
    // and the later String share the name missingId without clashing, because Java keeps labels
    // and variables in separate namespaces.
    missingId: {
      // The id is stored before each lookup so that, after a break, it still holds the id of the
      // view that was not found.
      id = R.id.addToCalendarLabel;
      SwitchMaterial addToCalendarLabel = ViewBindings.findChildViewById(rootView, id);
      if (addToCalendarLabel == null) {
        break missingId;
      }

      id = R.id.canRegisterLabel;
      SwitchMaterial canRegisterLabel = ViewBindings.findChildViewById(rootView, id);
      if (canRegisterLabel == null) {
        break missingId;
      }

      id = R.id.capacityLabel;
      SwitchMaterial capacityLabel = ViewBindings.findChildViewById(rootView, id);
      if (capacityLabel == null) {
        break missingId;
      }

      id = R.id.eventDateTime;
      SwitchMaterial eventDateTime = ViewBindings.findChildViewById(rootView, id);
      if (eventDateTime == null) {
        break missingId;
      }

      id = R.id.eventDateTimeLabel;
      SwitchMaterial eventDateTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (eventDateTimeLabel == null) {
        break missingId;
      }

      id = R.id.eventSwitch;
      SwitchMaterial eventSwitch = ViewBindings.findChildViewById(rootView, id);
      if (eventSwitch == null) {
        break missingId;
      }

      id = R.id.noticeView;
      View noticeView = ViewBindings.findChildViewById(rootView, id);
      if (noticeView == null) {
        break missingId;
      }

      id = R.id.settingDisableReplies;
      SwitchMaterial settingDisableReplies = ViewBindings.findChildViewById(rootView, id);
      if (settingDisableReplies == null) {
        break missingId;
      }

      id = R.id.settingSilent;
      SwitchMaterial settingSilent = ViewBindings.findChildViewById(rootView, id);
      if (settingSilent == null) {
        break missingId;
      }

      id = R.id.settingsEvents;
      View settingsEvents = ViewBindings.findChildViewById(rootView, id);
      if (settingsEvents == null) {
        break missingId;
      }

      id = R.id.settingsSignUpEvents;
      View settingsSignUpEvents = ViewBindings.findChildViewById(rootView, id);
      if (settingsSignUpEvents == null) {
        break missingId;
      }

      id = R.id.settingsToggle;
      View settingsToggle = ViewBindings.findChildViewById(rootView, id);
      if (settingsToggle == null) {
        break missingId;
      }

      id = R.id.switchCapacity;
      SwitchMaterial switchCapacity = ViewBindings.findChildViewById(rootView, id);
      if (switchCapacity == null) {
        break missingId;
      }

      id = R.id.textViewCapacity;
      TextInputLayout textViewCapacity = ViewBindings.findChildViewById(rootView, id);
      if (textViewCapacity == null) {
        break missingId;
      }

      id = R.id.textViewEventDate;
      TextInputLayout textViewEventDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewEventDate == null) {
        break missingId;
      }

      id = R.id.textViewEventTime;
      TextInputLayout textViewEventTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewEventTime == null) {
        break missingId;
      }
      // Reached only when all sixteen lookups have returned non-null views.
      return new AdvancedSettingsView((LinearLayout) rootView, addToCalendarLabel, canRegisterLabel, capacityLabel, eventDateTime, eventDateTimeLabel, eventSwitch, noticeView, settingDisableReplies, settingSilent, settingsEvents, settingsSignUpEvents, settingsToggle, switchCapacity, textViewCapacity, textViewEventDate, textViewEventTime);
    }
    // Example: if settingDisableReplies is absent, the seven lookups before it have passed and id
    // holds R.id.settingDisableReplies, so the message ends in a name of the form
    // package:id/settingDisableReplies.
    String missingId = rootView.getResources().getResourceName(id);
    // This is unchecked, so callers declare nothing, and a layout that does not match fails at
    // bind time rather than at first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
