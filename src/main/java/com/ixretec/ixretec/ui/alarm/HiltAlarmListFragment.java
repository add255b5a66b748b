/*
 * Adds Hilt injection to a generic BaseListFragment whose concrete class must be
 * AlarmListFragment; the adapter, binding and data type parameters are passed straight through. On
 * attach it builds a component-bound ContextWrapper once, then injects through
 * AlarmListFragmentInjector with the component of one lazily made FragmentComponentManager. That
 * manager is also reused by generatedComponent and the Hilt view-model factory. getContext and the
 * inflater expose component-bound contexts.
 */
package com.ixretec.ixretec.ui.alarm;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.feedback.BaseListFragment;

import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base class that injects {@link com.ixretec.ixretec.ui.alarm.AlarmListFragment}
 * when it is attached.
 */
public abstract class HiltAlarmListFragment<Adapter extends RecyclerView.Adapter<?>, V extends ViewBinding, DataType extends Object> extends BaseListFragment<Adapter, V, DataType> implements GeneratedComponentManagerHolder {
  /**
   * Volatile so a thread reading it outside the lock sees either null or a fully constructed
   * manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Never cleared, so reattaching the same instance keeps its first injection.
   */
  private boolean injected = false;

  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  /**
   * The only constructor, so every subclass must supply a layout id; it is package-private, which
   * limits subclasses to this package.
   */
  HiltAlarmListFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void initComponentContext() {
    if (componentContext == null) {
      // Created once from the first host context; later calls leave it unchanged.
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
    if (!injected) {
      // Set before calling the injector, so repeated attach callbacks reach it only once.
      injected = true;
      ((AlarmListFragmentInjector) generatedComponent()).inject((AlarmListFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // Before attach the flag is still false and the host context is null, so null comes back.
    // After detach, null is returned again unless the library flag turned this guard off.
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
    // Compares the activity behind any existing wrapper with the new one and throws
    // IllegalStateException on a mismatch; with no wrapper yet it passes.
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
