// View binding for layout form_layout_v2.xml, written by hand in the form the view binding generator gives.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.button.MaterialButton;
import com.ixretec.ixretec.R;
import com.ixretec.ixretec.view.ProgressStepper;

/**
 * Binding for the form_layout_v2 layout with ten required child views, among them three
 * MaterialButtons, a ViewPager2, a ProgressBar and a ProgressStepper; each reference is set once
 * in the private constructor and never changes.
 */
public final class FormLayoutV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton backButton;

  @NonNull
  public final MaterialButton confirmButton;

  @NonNull
  public final LinearLayout formLinearLayout;

  @NonNull
  public final ViewPager2 formStepPager;

  @NonNull
  public final FrameLayout headerArea;

  @NonNull
  public final MaterialButton nextButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ProgressStepper stepIndicator;

  @NonNull
  public final TextView titleText;

  /**
   * Arguments come in the same order as the lookups in bind and as the call at the end of bind, so
   * adding a view means changing the fields, this signature, the lookups and that call together.
   */
  private FormLayoutV2Binding(@NonNull LinearLayout rootView, @NonNull MaterialButton backButton, @NonNull MaterialButton confirmButton, @NonNull LinearLayout formLinearLayout, @NonNull ViewPager2 formStepPager, @NonNull FrameLayout headerArea, @NonNull MaterialButton nextButton, @NonNull ProgressBar progressBar, @NonNull NestedScrollView scrollView, @NonNull ProgressStepper stepIndicator, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.confirmButton = confirmButton;
    this.formLinearLayout = formLinearLayout;
    this.formStepPager = formStepPager;
    this.headerArea = headerArea;
    this.nextButton = nextButton;
    this.progressBar = progressBar;
    this.scrollView = scrollView;
    this.stepIndicator = stepIndicator;
    this.titleText = titleText;
  }

  /**
   * Returns the LinearLayout that bind was given, the same object on every call.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a parent and is not attached anywhere.
   */
  @NonNull
  public static FormLayoutV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormLayoutV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that the inflater returns the layout's root rather than
    // parent; attaching, when asked for, is done by hand below.
    View root = inflater.inflate(R.layout.form_layout_v2, parent, false);
    // Callers passing true must also pass a non-null parent, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormLayoutV2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in a fixed order and stop at the first null, so if both nextButton and titleText
    // were missing only nextButton would be reported.
    missingId: {
      id = R.id.backButton;
      MaterialButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      MaterialButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.formLinearLayout;
      LinearLayout formLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (formLinearLayout == null) {
        break missingId;
      }

      id = R.id.formStepPager;
      ViewPager2 formStepPager = ViewBindings.findChildViewById(rootView, id);
      if (formStepPager == null) {
        break missingId;
      }

      id = R.id.headerArea;
      FrameLayout headerArea = ViewBindings.findChildViewById(rootView, id);
      if (headerArea == null) {
        break missingId;
      }

      id = R.id.nextButton;
      MaterialButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.stepIndicator;
      // findChildViewById is generic and takes its type from the assignment, so a view of another
      // class under this id throws ClassCastException here instead of giving null.
      ProgressStepper stepIndicator = ViewBindings.findChildViewById(rootView, id);
      if (stepIndicator == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      // The cast assumes the root is a LinearLayout; any other root type throws ClassCastException
      // only after every child lookup has succeeded.
      return new FormLayoutV2Binding((LinearLayout) rootView, backButton, confirmButton, formLinearLayout, formStepPager, headerArea, nextButton, progressBar, scrollView, stepIndicator, titleText);
    }
    // Reached only through a break, so id holds the missing view's id; getResourceName gives its
    // full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
