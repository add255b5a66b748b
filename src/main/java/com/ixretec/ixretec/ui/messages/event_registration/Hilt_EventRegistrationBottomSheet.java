/*
 * Base class for the bottom sheet that creates its dependency component lazily and injects its
 * fields when it is attached. onAttach wraps the host context, then calls inject. inject gets the
 * component from the FragmentComponentManager and passes this instance, cast to
 * EventRegistrationBottomSheet, to EventRegistrationBottomSheetInjector. getContext returns the
 * same wrapper, and the layout inflater is cloned with a wrapper built for this sheet.
 */
package com.ixretec.ixretec.ui.messages.event_registration;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/** Base bottom sheet that sets up the Hilt component and injects EventRegistrationBottomSheet. */
public abstract class Hilt_EventRegistrationBottomSheet extends BottomSheetDialogFragment implements GeneratedComponentManager {
  /**
   * Set at most once; volatile so a thread that reads it as non-null also sees the fully built
   * manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private ContextWrapper contextWrapper;

  private boolean isHiltContext;

  private void initializeComponentContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      isHiltContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final FragmentComponentManager getComponentManager() {
    // The unlocked read skips the lock once the manager exists; the locked recheck stops two
    // threads from each creating one.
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
    // Both onAttach overloads reach here, so this flag turns every later call into a no-op and
    // fields are injected once per instance.
    if (!injected) {
      injected = true;
      ((EventRegistrationBottomSheetInjector) generatedComponent()).injectEventRegistrationBottomSheet((EventRegistrationBottomSheet) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // isHiltContext stays false until the first initialization, so before attachment this returns
    // null instead of wrapping a null context.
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
    // Fails if a wrapper already exists whose activity is not the one passed in, meaning the same
    // instance is being attached to another host.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  Hilt_EventRegistrationBottomSheet() {
    super();
  }

}
