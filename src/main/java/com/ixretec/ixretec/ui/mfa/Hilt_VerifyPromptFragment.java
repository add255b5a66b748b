/*
 * Base class for the verification prompt fragment that creates its dependency component lazily and
 * injects fields on attachment. onAttach wraps the host context, then calls inject. inject gets
 * the component from a FragmentComponentManager made on first request and gives this instance,
 * cast to VerifyPromptFragment, to VerifyPromptFragmentInjector. getContext and the cloned
 * inflater both use that wrapping, and view models go through a factory wrapping the superclass
 * default.
 */
package com.ixretec.ixretec.ui.mfa;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/** Base fragment that sets up the Hilt component and injects VerifyPromptFragment. */
public abstract class Hilt_VerifyPromptFragment extends Fragment implements GeneratedComponentManager {
  /**
   * Assigned at most once; volatile keeps the double-checked read in getComponentManager correct.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private ContextWrapper contextWrapper;

  private boolean isHiltContext;

  private void initializeComponentContext() {
    if (contextWrapper == null) {
      // Set together with the wrapper on the first pass and never recomputed.
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      isHiltContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final FragmentComponentManager getComponentManager() {
    // Unlocked check for the common case, locked recheck so racing first callers create only one
    // manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  private boolean injected = false;

  protected void inject() {
    // The flag is set first, so the second onAttach path skips injection and fields are assigned
    // only once.
    if (!injected) {
      injected = true;
      ((VerifyPromptFragmentInjector) generatedComponent()).injectVerifyPromptFragment((VerifyPromptFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // With no platform context and isHiltContext still false, this returns null instead of
    // creating a wrapper.
    if (super.getContext() == null && !isHiltContext) {
      return null;
    }
    initializeComponentContext();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Throws if this instance already holds a wrapper tied to some other activity.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  Hilt_VerifyPromptFragment() {
    super();
  }

  /**
   * Passes the layout id through to Fragment for default inflation.
   */
  Hilt_VerifyPromptFragment(int contentLayoutId) {
    super(contentLayoutId);
  }
}
