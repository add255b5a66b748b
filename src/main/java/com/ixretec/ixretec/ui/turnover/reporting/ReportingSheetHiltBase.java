/*
 * Hilt base over TurnoverFormFragment whose component injects members through
 * ReportingSheetInjector. The FragmentComponentManager is built lazily under a lock and supplies
 * the component. The onAttach overloads build a wrapped context and then inject once. getContext
 * returns that wrapper, the inflater is cloned into a wrapped context, and the default view-model
 * factory is wrapped by Hilt.
 */
package com.ixretec.ixretec.ui.turnover.reporting;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class ReportingSheetHiltBase extends TurnoverFormFragment
    implements GeneratedComponentManagerHolder {
  /**
   * Created lazily and read without a lock afterwards; volatile makes that read see a fully built
   * manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * Keeps injection to a single run though both onAttach callbacks invoke it.
   */
  private boolean injected = false;

  private ContextWrapper contextWrapper;

  /**
   * Captured from the get-context flag when the wrapper is first built.
   */
  private boolean contextCheck;

  /**
   * Only the first call sets contextWrapper and contextCheck; later calls return at once.
   */
  private void initContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextCheck = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /** The name GeneratedComponentManagerHolder asks for. */
  @Override
  public final FragmentComponentManager componentManager() {
    return getComponentManager();
  }

  public final FragmentComponentManager getComponentManager() {
    // Double-checked locking: a cheap null test, then a re-test under componentLock before
    // creating.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Subclass hook, reached only when no manager exists yet.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void inject() {
    if (!injected) {
      // The flag is set first, so a failing injection is not attempted again. The casts require
      // the component to implement ReportingSheetInjector and this to be a
      // TurnoverWriteStepQuestionsFragment.
      injected = true;
      ((ReportingSheetInjector) generatedComponent()).inject(UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // Example: once detached, contextCheck false yields null, while true yields the wrapper built
    // earlier.
    if (super.getContext() == null && !contextCheck) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory becomes the delegate of Hilt's fragment factory.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Builds the wrapper ahead of inject so it is available throughout injection.
    initContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflation through the clone uses a context wrapped for this fragment.
    return inflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  @SuppressWarnings("deprecation")
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Fails when an existing wrapper belongs to a different activity, as when one instance is
    // attached to a second activity; first attach passes.
    Preconditions.checkState(
        contextWrapper == null
            || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    initContextWrapper();
    inject();
  }
}
