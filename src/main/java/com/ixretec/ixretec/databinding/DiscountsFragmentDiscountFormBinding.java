// View binding for layout discounts_fragment_discount_form.xml, written by hand in the form the view binding generator gives.
package com.ixretec.ixretec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.ixretec.ixretec.R;

/**
 * Binds the discounts_fragment_discount_form layout. It holds an app bar binding, four text input
 * layouts for the discount's title, description, terms and expiry date, a progress bar and a save
 * button. The inflate methods create the tree and call bind. bind resolves the app bar first and
 * wraps it in its own binding, then resolves the input layouts, the progress bar and the button.
 * It returns a binding only when all seven ids are found and otherwise throws, naming the first id
 * that is missing.
 */
public final class DiscountsFragmentDiscountFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Exposed as the binding of the included app bar, built in bind from the included root view.
   */
  @NonNull
  public final databinding.AppBarBinding appBarWrapper;

  @NonNull
  public final TextInputLayout discountDescriptionLayout;

  @NonNull
  public final TextInputLayout discountExpireDateLayout;

  @NonNull
  public final TextInputLayout discountTermsLayout;

  @NonNull
  public final TextInputLayout discountTitleLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MaterialButton saveDiscountBtn;

  /**
   * The constructor is private, so instances come only from bind, which supplies every field after
   * its null check.
   */
  private DiscountsFragmentDiscountFormBinding(@NonNull LinearLayout rootView, @NonNull databinding.AppBarBinding appBarWrapper, @NonNull TextInputLayout discountDescriptionLayout, @NonNull TextInputLayout discountExpireDateLayout, @NonNull TextInputLayout discountTermsLayout, @NonNull TextInputLayout discountTitleLayout, @NonNull ProgressBar progressBar, @NonNull MaterialButton saveDiscountBtn) {
    this.rootView = rootView;
    this.appBarWrapper = appBarWrapper;
    this.discountDescriptionLayout = discountDescriptionLayout;
    this.discountExpireDateLayout = discountExpireDateLayout;
    this.discountTermsLayout = discountTermsLayout;
    this.discountTitleLayout = discountTitleLayout;
    this.progressBar = progressBar;
    this.saveDiscountBtn = saveDiscountBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscountsFragmentDiscountFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached root; the caller must add it to a hierarchy or use it as a content
    // view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscountsFragmentDiscountFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent only for layout params, and adds the view to it only when
    // attachToParent is true, in which case parent must not be null.
    View root = inflater.inflate(R.layout.discounts_fragment_discount_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscountsFragmentDiscountFormBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The seven lookups run in declaration order. For instance, if every view except
    // saveDiscountBtn is present, six checks pass and id ends as R.id.saveDiscountBtn.
    missingId: {
      id = R.id.appBarWrapper;
      View appBarWrapper = ViewBindings.findChildViewById(rootView, id);
      if (appBarWrapper == null) {
        break missingId;
      }
      // The app bar's nested binding is created as soon as its view is found, before the text
      // input layouts are checked.
      databinding.AppBarBinding binding_appBarWrapper = databinding.AppBarBinding.bind(appBarWrapper);

      id = R.id.discountDescriptionLayout;
      TextInputLayout discountDescriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (discountDescriptionLayout == null) {
        break missingId;
      }

      id = R.id.discountExpireDateLayout;
      TextInputLayout discountExpireDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (discountExpireDateLayout == null) {
        break missingId;
      }

      id = R.id.discountTermsLayout;
      TextInputLayout discountTermsLayout = ViewBindings.findChildViewById(rootView, id);
      if (discountTermsLayout == null) {
        break missingId;
      }

      id = R.id.discountTitleLayout;
      TextInputLayout discountTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (discountTitleLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.saveDiscountBtn;
      MaterialButton saveDiscountBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveDiscountBtn == null) {
        break missingId;
      }
      // The four TextInputLayout arguments follow the field order description, expire date, terms
      // and title, which differs from the visual order the names suggest, so keep them aligned
      // with the constructor parameters when editing.
      return new DiscountsFragmentDiscountFormBinding((LinearLayout) rootView, binding_appBarWrapper, discountDescriptionLayout, discountExpireDateLayout, discountTermsLayout, discountTitleLayout, progressBar, saveDiscountBtn);
    }
    // Only a break reaches this point; a complete lookup returns from inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
