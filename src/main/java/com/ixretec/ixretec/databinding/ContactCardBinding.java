// View binding for layout contact_card.xml, written by hand in the form the view binding generator gives.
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
import com.google.android.material.button.MaterialButton;
import com.ixretec.ixretec.R;

/**
 * The root of this binding is whatever View is passed to bind, not necessarily a LinearLayout. Its
 * only inflate puts the layout's content into a required parent and then uses that parent as the
 * root.
 */
public final class ContactCardBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialButton btnFacebook;

  @NonNull
  public final MaterialButton btnInstagram;

  @NonNull
  public final MaterialButton btnLinkedin;

  @NonNull
  public final MaterialButton btnTwitter;

  @NonNull
  public final TextView contactMail;

  /**
   * contactMail, contactPhone and contactWeb each have a LinearLayout bound next to them under its
   * own id. The binding keeps each pair as two separate fields and does not link them.
   */
  @NonNull
  public final LinearLayout contactMailWrapper;

  @NonNull
  public final TextView contactPhone;

  @NonNull
  public final LinearLayout contactPhoneWrapper;

  @NonNull
  public final TextView contactRemark;

  @NonNull
  public final TextView contactWeb;

  @NonNull
  public final LinearLayout contactWebWrapper;

  /**
   * The four social media buttons are bound as their own fields and are also looked up on their
   * own, so this wrapper and the buttons can be found independently.
   */
  @NonNull
  public final LinearLayout socialMediaWrapper;

  private ContactCardBinding(@NonNull View rootView, @NonNull MaterialButton btnFacebook, @NonNull MaterialButton btnInstagram, @NonNull MaterialButton btnLinkedin, @NonNull MaterialButton btnTwitter, @NonNull TextView contactMail, @NonNull LinearLayout contactMailWrapper, @NonNull TextView contactPhone, @NonNull LinearLayout contactPhoneWrapper, @NonNull TextView contactRemark, @NonNull TextView contactWeb, @NonNull LinearLayout contactWebWrapper, @NonNull LinearLayout socialMediaWrapper) {
    this.rootView = rootView;
    this.btnFacebook = btnFacebook;
    this.btnInstagram = btnInstagram;
    this.btnLinkedin = btnLinkedin;
    this.btnTwitter = btnTwitter;
    this.contactMail = contactMail;
    this.contactMailWrapper = contactMailWrapper;
    this.contactPhone = contactPhone;
    this.contactPhoneWrapper = contactPhoneWrapper;
    this.contactRemark = contactRemark;
    this.contactWeb = contactWeb;
    this.contactWebWrapper = contactWebWrapper;
    this.socialMediaWrapper = socialMediaWrapper;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactCardBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent" before any inflation, because the content
    // has nowhere else to go.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content into parent, and no attachToParent
    // choice is offered. The layout's views end up inside parent without a separate root being
    // kept.
    inflater.inflate(R.layout.contact_card, parent);
    // bind searches everything below parent, and that includes any views parent held before this
    // call. If there are several matches for an id, the search follows child order.
    return bind(parent);
  }

  @NonNull
  public static ContactCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Twelve lookups run in the field order, starting with the four buttons. A null result stops
    // the block with id naming that view.
    missingId: {
      id = R.id.btnFacebook;
      MaterialButton btnFacebook = ViewBindings.findChildViewById(rootView, id);
      if (btnFacebook == null) {
        break missingId;
      }

      id = R.id.btnInstagram;
      MaterialButton btnInstagram = ViewBindings.findChildViewById(rootView, id);
      if (btnInstagram == null) {
        break missingId;
      }

      id = R.id.btnLinkedin;
      MaterialButton btnLinkedin = ViewBindings.findChildViewById(rootView, id);
      if (btnLinkedin == null) {
        break missingId;
      }

      id = R.id.btnTwitter;
      MaterialButton btnTwitter = ViewBindings.findChildViewById(rootView, id);
      if (btnTwitter == null) {
        break missingId;
      }

      id = R.id.contactMail;
      TextView contactMail = ViewBindings.findChildViewById(rootView, id);
      if (contactMail == null) {
        break missingId;
      }

      id = R.id.contactMailWrapper;
      LinearLayout contactMailWrapper = ViewBindings.findChildViewById(rootView, id);
      if (contactMailWrapper == null) {
        break missingId;
      }

      id = R.id.contactPhone;
      TextView contactPhone = ViewBindings.findChildViewById(rootView, id);
      if (contactPhone == null) {
        break missingId;
      }

      id = R.id.contactPhoneWrapper;
      LinearLayout contactPhoneWrapper = ViewBindings.findChildViewById(rootView, id);
      if (contactPhoneWrapper == null) {
        break missingId;
      }

      id = R.id.contactRemark;
      TextView contactRemark = ViewBindings.findChildViewById(rootView, id);
      if (contactRemark == null) {
        break missingId;
      }

      id = R.id.contactWeb;
      TextView contactWeb = ViewBindings.findChildViewById(rootView, id);
      if (contactWeb == null) {
        break missingId;
      }

      id = R.id.contactWebWrapper;
      LinearLayout contactWebWrapper = ViewBindings.findChildViewById(rootView, id);
      if (contactWebWrapper == null) {
        break missingId;
      }

      id = R.id.socialMediaWrapper;
      LinearLayout socialMediaWrapper = ViewBindings.findChildViewById(rootView, id);
      if (socialMediaWrapper == null) {
        break missingId;
      }
      // The cast to View adds no type check. Any view that has all twelve descendants binds,
      // unlike the bindings that require a LinearLayout root.
      return new ContactCardBinding((View) rootView, btnFacebook, btnInstagram, btnLinkedin, btnTwitter, contactMail, contactMailWrapper, contactPhone, contactPhoneWrapper, contactRemark, contactWeb, contactWebWrapper, socialMediaWrapper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if socialMediaWrapper is the only missing view, the eleven earlier lookups succeed,
    // id stays R.id.socialMediaWrapper, and the exception names that resource.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
