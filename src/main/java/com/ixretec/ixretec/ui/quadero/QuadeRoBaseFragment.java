/*
 * Hilt base for a BaseRefreshFragment that, when first attached, wraps the host context and then
 * injects this instance through QuadeRoBaseInjector. The component manager behind that injector is
 * created lazily under a lock and reused. getContext() hands out the single stored wrapper, while
 * onGetLayoutInflater() wraps each inflater it returns. View models come from a Hilt factory built
 * around the superclass default.
 */
package com.ixretec.ixretec.ui.quadero;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import app.ui.feedback.BaseRefreshFragment;

public abstract class QuadeRoBaseFragment<V extends androidx.viewbinding.ViewBinding>
        extends BaseRefreshFragment<V> implements dagger.hilt.internal.GeneratedComponentManager {
  /** Context handed out by getContext(), wrapping the host context. */
  private ContextWrapper contextWrapper;

  /**
   * Holds the value read from Hilt's get-context flag the first time initContext() builds the
   * wrapper.
   */
  private boolean isHiltContext;

  // Created lazily in getComponentManager()
  private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

  /**
   * Private lock object used only inside getComponentManager().
   */
  private final Object lock = new Object();

  /** Whether this fragment has been injected. */
  private boolean injected = false;

  QuadeRoBaseFragment(@LayoutRes int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);
    // A fragment attached again must see the same activity its context was built for.
    dagger.hilt.internal.Preconditions.checkState(
        contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    // Later attaches skip injection, because the injected flag is already true.
    inject();
  }

  @Override
  public void onAttach(@NonNull Context context) {
    // With an activity host, this super call reenters onAttach(Activity), which already builds the
    // context and injects; the calls below then do nothing.
    super.onAttach(context);
    initContext();
    inject();
  }

  private void initContext() {
    // Only the first call builds the wrapper, so the identity check in onAttach(Activity) always
    // compares against the first host.
    if (contextWrapper == null) {
      contextWrapper =
          dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(
              super.getContext(), this);
      // Never reassigned afterwards, so getContext() keeps this first answer.
      isHiltContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /** Returns the component manager for use by the hierarchy. */
  public final dagger.hilt.android.internal.managers.FragmentComponentManager getComponentManager() {
    // Double-checked creation: a non-null volatile read returns without locking, and the recheck
    // under the lock keeps a single manager.
    if (componentManager == null) {
      synchronized (lock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /** Creates the component manager. */
  protected dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
  }

  /** Call on the injection entry point to inject the necessary fields. */
  protected void inject() {
    if (!injected) {
      // Marked first, so a nested attach cannot inject again; a failed injection is not repeated.
      injected = true;
      ((QuadeRoBaseInjector) generatedComponent())
          .injectBaseFragment((IssueListFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @NonNull
  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Nullable
  @Override
  public Context getContext() {
    // Example: with no attach yet, both the wrapper and the flag hold defaults, so a missing host
    // context gives null.
    if (super.getContext() == null && !isHiltContext) {
      return null;
    }

    // This reuses the stored wrapper when one exists, so once the flag is set it is returned even
    // after detach.
    initContext();
    return contextWrapper;
  }

  @NonNull
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory is passed as the fallback for Hilt's factory.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @NonNull
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    // Clone the inflater so views inflate with the fragment's component context.
    LayoutInflater inflater = super.onGetLayoutInflater(bundle);
    // This builds a new wrapper around the inflater on each call, separate from the stored context
    // wrapper.
    return inflater.cloneInContext(
        dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
