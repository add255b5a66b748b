// View binding for layout mfa_fragment_enroll_totp.xml, written by hand in the form the view binding generator gives.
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
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.ixretec.ixretec.R;

/**
 * Binds the mfa_fragment_enroll_totp layout: a LinearLayout root, the included toolbar wrapped in
 * an AppToolbarBinding, two buttons, two caption TextViews, a TextInputLayout code field and a
 * ProgressBar. bind resolves the toolbar first and binds it at once, then looks up the six other
 * views in field order. The first view that is missing stops the process with a
 * NullPointerException that carries that view's resource name.
 */
public final class MfaFragmentEnrollTotpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the nested AppToolbarBinding and not the toolbar's root view; that root is available
   * through the nested binding's getRoot.
   */
  @NonNull
  public final AppToolbarBinding appToolbar;

  @NonNull
  public final MaterialButton buttonOpenAuthenticatorApp;

  @NonNull
  public final MaterialButton buttonSubmit;

  @NonNull
  public final TextView captionInstallApp;

  @NonNull
  public final TextView captionScanQrCode;

  /**
   * codeInput is the TextInputLayout wrapper; the text the user types is read through it.
   */
  @NonNull
  public final TextInputLayout codeInput;

  @NonNull
  public final ProgressBar loadingOverlay;

  /**
   * Private, and called by bind only after every lookup and the nested bind have succeeded.
   */
  private MfaFragmentEnrollTotpBinding(@NonNull LinearLayout rootView, @NonNull AppToolbarBinding appToolbar, @NonNull MaterialButton buttonOpenAuthenticatorApp, @NonNull MaterialButton buttonSubmit, @NonNull TextView captionInstallApp, @NonNull TextView captionScanQrCode, @NonNull TextInputLayout codeInput, @NonNull ProgressBar loadingOverlay) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
    this.buttonOpenAuthenticatorApp = buttonOpenAuthenticatorApp;
    this.buttonSubmit = buttonSubmit;
    this.captionInstallApp = captionInstallApp;
    this.captionScanQrCode = captionScanQrCode;
    this.codeInput = codeInput;
    this.loadingOverlay = loadingOverlay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MfaFragmentEnrollTotpBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MfaFragmentEnrollTotpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below and not to the inflater; passing true for attachToParent
    // with a null parent fails at that call.
    View root = inflater.inflate(R.layout.mfa_fragment_enroll_totp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MfaFragmentEnrollTotpBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.appToolbar;
      // Held as a plain View until AppToolbarBinding.bind wraps it.
      View appToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appToolbar == null) {
        break missingId;
      }
      // Runs the nested binding's own lookups, so a view missing inside the toolbar layout throws
      // from that call before buttonOpenAuthenticatorApp is searched.
      AppToolbarBinding binding_appToolbar = AppToolbarBinding.bind(appToolbar);

      // From here on the lookups follow field order, and each one reassigns id before searching.
      id = R.id.buttonOpenAuthenticatorApp;
      MaterialButton buttonOpenAuthenticatorApp = ViewBindings.findChildViewById(rootView, id);
      if (buttonOpenAuthenticatorApp == null) {
        break missingId;
      }

      id = R.id.buttonSubmit;
      MaterialButton buttonSubmit = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubmit == null) {
        break missingId;
      }

      id = R.id.captionInstallApp;
      TextView captionInstallApp = ViewBindings.findChildViewById(rootView, id);
      if (captionInstallApp == null) {
        break missingId;
      }

      id = R.id.captionScanQrCode;
      TextView captionScanQrCode = ViewBindings.findChildViewById(rootView, id);
      if (captionScanQrCode == null) {
        break missingId;
      }

      id = R.id.codeInput;
      TextInputLayout codeInput = ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }

      id = R.id.loadingOverlay;
      ProgressBar loadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (loadingOverlay == null) {
        break missingId;
      }
      // All seven lookups passed, so every argument is non-null; the root must be a LinearLayout
      // for this cast to succeed.
      return new MfaFragmentEnrollTotpBinding((LinearLayout) rootView, binding_appToolbar, buttonOpenAuthenticatorApp, buttonSubmit, captionInstallApp, captionScanQrCode, codeInput, loadingOverlay);
    }
    // id holds the last ID that was tried, which is the one that failed, and its resource name
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
