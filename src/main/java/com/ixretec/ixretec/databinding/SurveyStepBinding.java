// View binding for layout survey_step.xml, written by hand in the form the view binding generator gives.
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
import com.google.android.material.textfield.TextInputEditText;
import com.ixretec.ixretec.R;

/**
 * Holds the views of one survey step, three of them as nested bindings (advanced settings, message
 * form, summary line); bind looks them all up once and throws on the first absent id.
 */
public final class SurveyStepBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Made by AdvancedSettingsView.bind on the view found under R.id.advancedSettings.
   */
  @NonNull
  public final AdvancedSettingsView advancedSettings;

  @NonNull
  public final TextInputEditText answer;

  @NonNull
  public final MessageFormBinding messageForm;

  @NonNull
  public final TextView number;

  /**
   * Made by SummaryLineView.bind, which requires a MessageWriteSummaryLine under R.id.writeLine
   * and a LinearLayout root, so that view is reached as summaryLine.writeLine.
   */
  @NonNull
  public final SummaryLineView summaryLine;

  private SurveyStepBinding(@NonNull LinearLayout rootView, @NonNull AdvancedSettingsView advancedSettings, @NonNull TextInputEditText answer, @NonNull MessageFormBinding messageForm, @NonNull TextView number, @NonNull SummaryLineView summaryLine) {
    this.rootView = rootView;
    this.advancedSettings = advancedSettings;
    this.answer = answer;
    this.messageForm = messageForm;
    this.number = number;
    this.summaryLine = summaryLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SurveyStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SurveyStepBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; the root goes into parent below only when attachToParent is
    // true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.survey_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SurveyStepBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each search so a break leaves it on the absent view; if answer is absent,
    // the advanced settings bind has already run and answer's id is the one reported.
    missingId: {
      id = R.id.advancedSettings;
      View advancedSettings = ViewBindings.findChildViewById(rootView, id);
      if (advancedSettings == null) {
        break missingId;
      }
      AdvancedSettingsView binding_advancedSettings = AdvancedSettingsView.bind(advancedSettings);

      id = R.id.answer;
      TextInputEditText answer = ViewBindings.findChildViewById(rootView, id);
      if (answer == null) {
        break missingId;
      }

      id = R.id.messageForm;
      View messageForm = ViewBindings.findChildViewById(rootView, id);
      if (messageForm == null) {
        break missingId;
      }
      MessageFormBinding binding_messageForm = MessageFormBinding.bind(messageForm);

      id = R.id.number;
      TextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.summaryLine;
      View summaryLine = ViewBindings.findChildViewById(rootView, id);
      if (summaryLine == null) {
        break missingId;
      }
      // A writeLine absent inside the summary line throws from this call with R.id.writeLine in
      // the message rather than R.id.summaryLine.
      SummaryLineView binding_summaryLine = SummaryLineView.bind(summaryLine);
      // The cast to LinearLayout runs last, after all five views and their nested binds have
      // succeeded.
      return new SurveyStepBinding((LinearLayout) rootView, binding_advancedSettings, answer, binding_messageForm, number, binding_summaryLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
