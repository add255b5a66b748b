package com.ixretec.ixretec.ui.discover;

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

/**
 * Injectable base {@link Fragment} of {@link DiscoverFragment}.
 */
public abstract class DiscoverHiltFragment extends Fragment implements GeneratedComponentManager {
  // The lazily created component manager.
  private volatile FragmentComponentManager componentManager;

  /**
   * A dedicated lock, so that code elsewhere locking on this fragment cannot hold up the creation
   * of the component manager.
   */
  private final Object componentLock = new Object();

  // Whether the fragment has already been injected.
  private boolean injected = false;

  private ContextWrapper contextWrapper;

  private boolean usesAppContext;

  DiscoverHiltFragment() {}

  DiscoverHiltFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void initContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      usesAppContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /** Returns the component manager for this fragment, creating it on first use. */
  public final FragmentComponentManager getComponentManager() {

    // This is a double-checked check. The volatile read skips the lock once the manager is set.
    // The second check inside the lock stops two threads from each creating one.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }

    return componentManager;
  }

  /** Creates the component manager for this fragment. */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /** Injects this fragment's dependencies, at most once. */
  protected void injectIfNeeded() {
    if (!injected) {
      // The flag is set before injecting, because both onAttach overloads may run for one attach
      // and only the first may inject.
      injected = true;
      ((DiscoverFragmentInjector) generatedComponent()).inject((DiscoverFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  /**
   * {@inheritDoc}
   *
   * <p>Note: This method can return {@code null} if called while the fragment is not attached.
   */
  @Override
  public Context getContext() {
    // When not attached, this returns null unless usesAppContext was set true when the wrapper was
    // made.
    if (super.getContext() == null && !usesAppContext) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(
        this,
        super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Both steps are idempotent, so a second onAttach overload in the same attach does nothing
    // more.
    initContextWrapper();
    injectIfNeeded();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through this fragment get the Context from FragmentComponentManager.createContextWrapper, not the host's.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // contextWrapper is built once and never cleared, so it can only match the activity of the
    // first attach.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    injectIfNeeded();
  }
}
