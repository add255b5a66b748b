/*
 * Adds Hilt injection to a bottom-sheet dialog fragment whose concrete class must be
 * AlarmParticipantsBottomSheetDialog. Attaching creates a component-bound ContextWrapper before
 * injecting through AlarmParticipantsBottomSheetInjector. The component comes from a single
 * FragmentComponentManager, built on first use under componentManagerLock and shared with
 * generatedComponent and the Hilt view-model factory. getContext returns the wrapper, and inflated
 * views receive a freshly wrapped context.
 */
package com.ixretec.ixretec.ui.alarm;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base class that injects {@link com.ixretec.ixretec.ui.alarm.AlarmParticipantsBottomSheetDialog}
 * when it is attached.
 */
public abstract class HiltAlarmParticipantsBottomSheet extends BottomSheetDialogFragment implements GeneratedComponentManagerHolder {
  /**
   * Volatile so the double-checked read in componentManager cannot expose a partly initialised
   * manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Once true it stays true, so a second onAttach overload or a reattach does not inject again.
   */
  private boolean injected = false;

  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  HiltAlarmParticipantsBottomSheet() {
    
  }

  HiltAlarmParticipantsBottomSheet(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void initComponentContext() {
    if (componentContext == null) {
      // Only the first call creates it; the wrapper is kept even after the fragment detaches.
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
      // Marked before the injector runs, so even a failing injection is not retried by later
      // attach calls.
      injected = true;
      ((AlarmParticipantsBottomSheetInjector) generatedComponent()).inject((AlarmParticipantsBottomSheetDialog) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // When the host context is null and the flag is at its default false, null is returned. When
    // the flag is true, the cached wrapper is returned instead.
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
    // Throws IllegalStateException when an existing wrapper's activity differs from the attaching
    // activity; first attach and same-activity reattach pass.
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
