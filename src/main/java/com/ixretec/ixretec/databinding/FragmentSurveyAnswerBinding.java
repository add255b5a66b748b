// View binding for layout fragment_survey_answer.xml, written by hand in the form the view binding generator gives.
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
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.button.MaterialButton;
import com.ixretec.ixretec.R;

/**
 * Holds direct references to the views of one inflated fragment_survey_answer layout, so callers
 * read fields instead of calling findViewById; an instance comes only from bind, which either
 * fills every field or throws.
 */
public final class FragmentSurveyAnswerBinding implements ViewBinding {
  /**
   * Outermost view of the layout; bind casts it to LinearLayout, so a root of any other class
   * fails with ClassCastException rather than the missing-id error.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View leftNav;

  @NonNull
  public final View noticePrivacy;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final View rightNav;

  @NonNull
  public final MaterialButton surveyDoneResultsBtn;

  @NonNull
  public final View surveyDoneSlide;

  @NonNull
  public final MaterialButton surveyFirstUnansweredBtn;

  @NonNull
  public final MaterialButton surveyNextBtn;

  @NonNull
  public final MaterialButton surveyPreviousBtn;

  @NonNull
  public final TextView surveyQuestionIndicator;

  @NonNull
  public final View surveySliderNavigation;

  @NonNull
  public final ViewPager2 surveySlides;

  /**
   * Not a view but the binding that ToolbarFormBinding.bind built on the toolbarForm view, so that
   * layout's own children are reached through this object.
   */
  @NonNull
  public final ToolbarFormBinding toolbarForm;

  /**
   * Same pattern as toolbarForm: the binding built by databinding.ToolbarBinding.bind on the
   * toolbarLayout view, not the view itself.
   */
  @NonNull
  public final databinding.ToolbarBinding toolbarLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so bind is the only way to get an instance; each argument is stored in the field of
   * the same name without checks, relying on bind having rejected nulls.
   */
  private FragmentSurveyAnswerBinding(@NonNull LinearLayout rootView, @NonNull View leftNav, @NonNull View noticePrivacy, @NonNull ProgressBar progressBar, @NonNull View rightNav, @NonNull MaterialButton surveyDoneResultsBtn, @NonNull View surveyDoneSlide, @NonNull MaterialButton surveyFirstUnansweredBtn, @NonNull MaterialButton surveyNextBtn, @NonNull MaterialButton surveyPreviousBtn, @NonNull TextView surveyQuestionIndicator, @NonNull View surveySliderNavigation, @NonNull ViewPager2 surveySlides, @NonNull ToolbarFormBinding toolbarForm, @NonNull databinding.ToolbarBinding toolbarLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.leftNav = leftNav;
    this.noticePrivacy = noticePrivacy;
    this.progressBar = progressBar;
    this.rightNav = rightNav;
    this.surveyDoneResultsBtn = surveyDoneResultsBtn;
    this.surveyDoneSlide = surveyDoneSlide;
    this.surveyFirstUnansweredBtn = surveyFirstUnansweredBtn;
    this.surveyNextBtn = surveyNextBtn;
    this.surveyPreviousBtn = surveyPreviousBtn;
    this.surveyQuestionIndicator = surveyQuestionIndicator;
    this.surveySliderNavigation = surveySliderNavigation;
    this.surveySlides = surveySlides;
    this.toolbarForm = toolbarForm;
    this.toolbarLayout = toolbarLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached
   * nowhere.
   */
  @NonNull
  public static FragmentSurveyAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, because addView is
   * called on it.
   */
  @NonNull
  public static FragmentSurveyAnswerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater uses parent only to build layout params and returns the new
    // layout root; with true it would return parent, and bind would then receive the wrong view,
    // so attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_survey_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the fifteen required children by id in a fixed order and builds the binding only when
   * every one is found; the first absent id ends the method with an exception.
   */
  @NonNull
  public static FragmentSurveyAnswerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Any null lookup breaks out of this labelled block with id still set to the view that failed,
    // so the code after the block knows which id to report; the block's only normal exit is the
    // return at its end.
    missingId: {
      id = R.id.leftNav;
      // findChildViewById searches under rootView and yields null when no view carries the id; its
      // generic return type is cast at each typed assignment below, so a view of the wrong class
      // fails with ClassCastException rather than as a missing id.
      View leftNav = ViewBindings.findChildViewById(rootView, id);
      if (leftNav == null) {
        break missingId;
      }

      id = R.id.noticePrivacy;
      View noticePrivacy = ViewBindings.findChildViewById(rootView, id);
      if (noticePrivacy == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rightNav;
      View rightNav = ViewBindings.findChildViewById(rootView, id);
      if (rightNav == null) {
        break missingId;
      }

      id = R.id.surveyDoneResultsBtn;
      MaterialButton surveyDoneResultsBtn = ViewBindings.findChildViewById(rootView, id);
      if (surveyDoneResultsBtn == null) {
        break missingId;
      }

      id = R.id.surveyDoneSlide;
      View surveyDoneSlide = ViewBindings.findChildViewById(rootView, id);
      if (surveyDoneSlide == null) {
        break missingId;
      }

      id = R.id.surveyFirstUnansweredBtn;
      MaterialButton surveyFirstUnansweredBtn = ViewBindings.findChildViewById(rootView, id);
      if (surveyFirstUnansweredBtn == null) {
        break missingId;
      }

      id = R.id.surveyNextBtn;
      MaterialButton surveyNextBtn = ViewBindings.findChildViewById(rootView, id);
      if (surveyNextBtn == null) {
        break missingId;
      }

      id = R.id.surveyPreviousBtn;
      MaterialButton surveyPreviousBtn = ViewBindings.findChildViewById(rootView, id);
      if (surveyPreviousBtn == null) {
        break missingId;
      }

      id = R.id.surveyQuestionIndicator;
      TextView surveyQuestionIndicator = ViewBindings.findChildViewById(rootView, id);
      if (surveyQuestionIndicator == null) {
        break missingId;
      }

      id = R.id.surveySliderNavigation;
      View surveySliderNavigation = ViewBindings.findChildViewById(rootView, id);
      if (surveySliderNavigation == null) {
        break missingId;
      }

      id = R.id.surveySlides;
      ViewPager2 surveySlides = ViewBindings.findChildViewById(rootView, id);
      if (surveySlides == null) {
        break missingId;
      }

      id = R.id.toolbarForm;
      View toolbarForm = ViewBindings.findChildViewById(rootView, id);
      if (toolbarForm == null) {
        break missingId;
      }
      // Wrapped right after its null check, so ToolbarFormBinding.bind runs before toolbarLayout
      // and viewPager are looked up.
      ToolbarFormBinding binding_toolbarForm = ToolbarFormBinding.bind(toolbarForm);

      id = R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      databinding.ToolbarBinding binding_toolbarLayout = databinding.ToolbarBinding.bind(toolbarLayout);

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }
      // Reached only when all fifteen lookups succeeded; the root cast requires the layout's
      // outermost view to be a LinearLayout.
      return new FragmentSurveyAnswerBinding((LinearLayout) rootView, leftNav, noticePrivacy, progressBar, rightNav, surveyDoneResultsBtn, surveyDoneSlide, surveyFirstUnansweredBtn, surveyNextBtn, surveyPreviousBtn, surveyQuestionIndicator, surveySliderNavigation, surveySlides, binding_toolbarForm, binding_toolbarLayout, viewPager);
    }
    // Example: if surveyNextBtn is absent, id equals R.id.surveyNextBtn here, getResourceName
    // gives a name of the form package:id/surveyNextBtn, and the message ends with it; the ids
    // after it are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    // The absent view is signalled as an unchecked NullPointerException, so callers are not forced
    // to handle it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
