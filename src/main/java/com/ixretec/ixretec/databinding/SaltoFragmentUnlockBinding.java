// View binding for layout salto_fragment_unlock.xml, written by hand in the form the view binding generator gives.
package com.ixretec.ixretec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.ixretec.ixretec.R;

/**
 * Binds the eleven id-bearing views of the Salto unlock layout to typed fields. Four of them are
 * held only as View, plus buttons, icons, a progress bar, two texts and a MaterialToolbar. bind
 * resolves all ids in order before the private constructor runs. Either a full instance comes back
 * or a NullPointerException names the first missing view.
 */
public final class SaltoFragmentUnlockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as View, like actionUnlock and the two animation fields, so only the View API is
   * reachable without a cast by the caller.
   */
  @NonNull
  public final View actionCancel;

  @NonNull
  public final View actionUnlock;

  @NonNull
  public final View animationNegative;

  @NonNull
  public final View animationPositive;

  @NonNull
  public final MaterialButton buttonsGroup;

  @NonNull
  public final ImageView iconBackground;

  @NonNull
  public final ImageView iconSaltoLock;

  @NonNull
  public final ProgressBar progressBarRegistrationSalto;

  @NonNull
  public final TextView textState;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView unlockingState;

  /**
   * Called only by bind, after all eleven lookups succeed.
   */
  private SaltoFragmentUnlockBinding(@NonNull LinearLayout rootView, @NonNull View actionCancel, @NonNull View actionUnlock, @NonNull View animationNegative, @NonNull View animationPositive, @NonNull MaterialButton buttonsGroup, @NonNull ImageView iconBackground, @NonNull ImageView iconSaltoLock, @NonNull ProgressBar progressBarRegistrationSalto, @NonNull TextView textState, @NonNull MaterialToolbar toolbar, @NonNull TextView unlockingState) {
    this.rootView = rootView;
    this.actionCancel = actionCancel;
    this.actionUnlock = actionUnlock;
    this.animationNegative = animationNegative;
    this.animationPositive = animationPositive;
    this.buttonsGroup = buttonsGroup;
    this.iconBackground = iconBackground;
    this.iconSaltoLock = iconSaltoLock;
    this.progressBarRegistrationSalto = progressBarRegistrationSalto;
    this.textState = textState;
    this.toolbar = toolbar;
    this.unlockingState = unlockingState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SaltoFragmentUnlockBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's layout_ attributes are not built into LayoutParams. The
    // caller supplies them when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SaltoFragmentUnlockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; the parent only shapes the LayoutParams, and the view is added by hand
    // when attachToParent is true. That case throws at addView if parent is null.
    View root = inflater.inflate(R.layout.salto_fragment_unlock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SaltoFragmentUnlockBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // id is set before each search and not changed afterwards on a miss. If actionCancel exists
      // but actionUnlock does not, the block exits with id equal to R.id.actionUnlock.
      id = R.id.actionCancel;
      // Requested as View, so any view class under this id is accepted. Typed lookups such as
      // buttonsGroup below fail with ClassCastException when the class differs.
      View actionCancel = ViewBindings.findChildViewById(rootView, id);
      if (actionCancel == null) {
        break missingId;
      }

      id = R.id.actionUnlock;
      View actionUnlock = ViewBindings.findChildViewById(rootView, id);
      if (actionUnlock == null) {
        break missingId;
      }

      id = R.id.animationNegative;
      View animationNegative = ViewBindings.findChildViewById(rootView, id);
      if (animationNegative == null) {
        break missingId;
      }

      id = R.id.animationPositive;
      View animationPositive = ViewBindings.findChildViewById(rootView, id);
      if (animationPositive == null) {
        break missingId;
      }

      id = R.id.buttonsGroup;
      MaterialButton buttonsGroup = ViewBindings.findChildViewById(rootView, id);
      if (buttonsGroup == null) {
        break missingId;
      }

      id = R.id.iconBackground;
      ImageView iconBackground = ViewBindings.findChildViewById(rootView, id);
      if (iconBackground == null) {
        break missingId;
      }

      id = R.id.iconSaltoLock;
      ImageView iconSaltoLock = ViewBindings.findChildViewById(rootView, id);
      if (iconSaltoLock == null) {
        break missingId;
      }

      id = R.id.progressBarRegistrationSalto;
      ProgressBar progressBarRegistrationSalto = ViewBindings.findChildViewById(rootView, id);
      if (progressBarRegistrationSalto == null) {
        break missingId;
      }

      id = R.id.textState;
      TextView textState = ViewBindings.findChildViewById(rootView, id);
      if (textState == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Cast to MaterialToolbar at assignment. A plain Toolbar or other view under this id fails
      // with ClassCastException.
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.unlockingState;
      TextView unlockingState = ViewBindings.findChildViewById(rootView, id);
      if (unlockingState == null) {
        break missingId;
      }
      // The root is cast to LinearLayout only after all eleven lookups pass.
      return new SaltoFragmentUnlockBinding((LinearLayout) rootView, actionCancel, actionUnlock, animationNegative, animationPositive, buttonsGroup, iconBackground, iconSaltoLock, progressBarRegistrationSalto, textState, toolbar, unlockingState);
    }
    // Reached only by a break. id holds the first id not found, and getResourceName renders it as
    // package:type/entry, for example ending in ":id/unlockingState".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
