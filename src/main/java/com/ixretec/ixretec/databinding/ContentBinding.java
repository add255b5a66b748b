// View binding for layout content.xml, written by hand in the form the view binding generator gives.
package com.ixretec.ixretec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import com.ixretec.ixretec.R;

/**
 * Binds the content layout. It holds eight direct views plus two nested bindings, one for the
 * account header and one for the company header, all behind a LinearLayout root.
 */
public final class ContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AccountHeaderBinding accountHeader;

  @NonNull
  public final MaterialCardView card;

  /**
   * CompanyHeaderBinding.bind builds this from the view under R.id.companyHeader. It exposes
   * companyLogo, subtitle and title from inside that header.
   */
  @NonNull
  public final CompanyHeaderBinding companyHeader;

  @NonNull
  public final TextView description;

  @NonNull
  public final CheckedTextView favorite;

  @NonNull
  public final TextView newLabel;

  /**
   * termsAsterisk and validTo are typed as plain View, so they offer only View methods, such as
   * visibility, without a cast.
   */
  @NonNull
  public final View termsAsterisk;

  @NonNull
  public final TextView title;

  @NonNull
  public final View validTo;

  @NonNull
  public final TextView validToDate;

  private ContentBinding(@NonNull LinearLayout rootView, @NonNull AccountHeaderBinding accountHeader, @NonNull MaterialCardView card, @NonNull CompanyHeaderBinding companyHeader, @NonNull TextView description, @NonNull CheckedTextView favorite, @NonNull TextView newLabel, @NonNull View termsAsterisk, @NonNull TextView title, @NonNull View validTo, @NonNull TextView validToDate) {
    this.rootView = rootView;
    this.accountHeader = accountHeader;
    this.card = card;
    this.companyHeader = companyHeader;
    this.description = description;
    this.favorite = favorite;
    this.newLabel = newLabel;
    this.termsAsterisk = termsAsterisk;
    this.title = title;
    this.validTo = validTo;
    this.validToDate = validToDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent for layout params and attached only by the addView
    // below, so a null parent works only with attachToParent false.
    View root = inflater.inflate(R.layout.content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups follow the field order. Each included header is wrapped in its own binding as soon
    // as it is found, before the next id is tried.
    missingId: {
      id = R.id.accountHeader;
      View accountHeader = ViewBindings.findChildViewById(rootView, id);
      if (accountHeader == null) {
        break missingId;
      }
      // Any exception from the nested bind passes straight out of this method, ahead of the later
      // lookups.
      AccountHeaderBinding binding_accountHeader = AccountHeaderBinding.bind(accountHeader);

      id = R.id.card;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.companyHeader;
      View companyHeader = ViewBindings.findChildViewById(rootView, id);
      if (companyHeader == null) {
        break missingId;
      }
      // CompanyHeaderBinding.bind requires companyLogo, subtitle and title under this view and a
      // LinearLayout at its root. If one is missing, its NullPointerException names that inner id
      // rather than anything checked here.
      CompanyHeaderBinding binding_companyHeader = CompanyHeaderBinding.bind(companyHeader);

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.favorite;
      CheckedTextView favorite = ViewBindings.findChildViewById(rootView, id);
      if (favorite == null) {
        break missingId;
      }

      id = R.id.newLabel;
      TextView newLabel = ViewBindings.findChildViewById(rootView, id);
      if (newLabel == null) {
        break missingId;
      }

      id = R.id.termsAsterisk;
      View termsAsterisk = ViewBindings.findChildViewById(rootView, id);
      if (termsAsterisk == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.validTo;
      View validTo = ViewBindings.findChildViewById(rootView, id);
      if (validTo == null) {
        break missingId;
      }

      id = R.id.validToDate;
      TextView validToDate = ViewBindings.findChildViewById(rootView, id);
      if (validToDate == null) {
        break missingId;
      }
      // The argument order mirrors the constructor. The two nested bindings go in the positions of
      // their header fields, not the raw views that were found.
      return new ContentBinding((LinearLayout) rootView, binding_accountHeader, card, binding_companyHeader, description, favorite, newLabel, termsAsterisk, title, validTo, validToDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if newLabel is missing but every earlier view and both headers bind, id stays
    // R.id.newLabel and the message ends with that resource's name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
