/*
 * Adds Hilt injection to an AndroidX fragment whose concrete class must be AlarmHomeFragment. On
 * attach it creates a component-bound ContextWrapper, then injects through
 * AlarmHomeFragmentInjector using the component of a single FragmentComponentManager. That manager
 * is created on first use under a lock. The wrapper then serves getContext, and each inflater
 * request gets its own component-bound wrapper. The wrapper and the injected flag persist across
 * detach and reattach.
 */
package com.ixretec.ixretec.ui.alarm;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base class that injects {@link com.ixretec.ixretec.ui.alarm.AlarmHomeFragment}
 * when it is attached.
 */
public abstract class HiltAlarmHomeFragment extends Fragment implements GeneratedComponentManagerHolder {
  /**
   * Volatile so the unlocked null check in componentManager sees a manager published by another
   * thread in full.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Stays true once set, which is what turns every later inject call into a no-op.
   */
  private boolean injected = false;

  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  HiltAlarmHomeFragment() {
    
  }

  HiltAlarmHomeFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void initComponentContext() {
    if (componentContext == null) {
      // Skipped when a wrapper already exists, so a later host context never replaces the first
      // one.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Lazily creates the component manager, checked again under a lock.
   */
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the component manager for this fragment.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected void inject() {
    // Guard against repeated attach callbacks: only the first call reaches
    // AlarmHomeFragmentInjector.
    if (!injected) {
      injected = true;
      ((AlarmHomeFragmentInjector) generatedComponent()).inject((AlarmHomeFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // Returns null when no host context is present, unless the flag read in initComponentContext
    // disables this; otherwise it returns the wrapper.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initComponentContext();
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // Throws IllegalStateException if a previous wrapper points at another activity; a first
    // attach has no wrapper and passes.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) ==activity, "onAttach called multiple times with different Context! " + "Hilt Fragments should not be retained.");
    initComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // Clone the inflater with a context tied to this fragment's component
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }
}
