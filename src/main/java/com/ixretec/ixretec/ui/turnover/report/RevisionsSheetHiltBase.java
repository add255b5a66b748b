/*
 * Hilt base for a Material bottom-sheet dialog fragment. The component manager is created lazily
 * and supplies the component. Both attach callbacks build a wrapped context, then inject members
 * once through RevisionsSheetInjector. getContext, the inflater and the default view-model factory
 * all use that component. The wrapper, its flag and the injected marker are per-instance state set
 * on first attach.
 */
package com.ixretec.ixretec.ui.turnover.report;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class RevisionsSheetHiltBase extends BottomSheetDialogFragment implements GeneratedComponentManagerHolder {
  /**
   * Volatile so the double-checked publish in getComponentManager is seen fully by every thread.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * True once injection has started; guards against the second onAttach overload injecting again.
   */
  private boolean injected = false;

  private ContextWrapper contextWrapper;

  /**
   * Taken from the get-context flag together with the wrapper; decides whether a detached sheet
   * still returns its wrapper.
   */
  private boolean contextCheck;

  RevisionsSheetHiltBase() {}

  /**
   * The layout id goes unchanged to the bottom-sheet superclass.
   */
  RevisionsSheetHiltBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * Only the first call builds anything; a later attach keeps the original wrapper and flag.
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
    // Lock-free fast path after creation; the re-check under componentLock keeps creation to one
    // manager.
    if (componentManager == null) {
      synchronized (componentLock) {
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

  protected void inject() {
    if (!injected) {
      // The flag is set first, so an exception from injection leaves it true and injection is not
      // attempted again. Both casts must hold: the component implements RevisionsSheetInjector and
      // this is a RevisionsBottomSheetDialog.
      injected = true;
      ((RevisionsSheetInjector) generatedComponent()).inject(UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // Null only when there is no base context and contextCheck is false; otherwise the wrapper is
    // built if needed and returned.
    if (super.getContext() == null && !contextCheck) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's fragment factory wraps the superclass default factory.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The cloned inflater carries a wrapper tied to this sheet.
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
    // Passes when no wrapper exists yet or the wrapper's activity is this one; a reused instance
    // attached to another activity fails here.
    Preconditions.checkState(
        contextWrapper == null
            || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    initContextWrapper();
    inject();
  }
}
