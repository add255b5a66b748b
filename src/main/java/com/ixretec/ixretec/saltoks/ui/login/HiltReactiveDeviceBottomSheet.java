package com.ixretec.ixretec.saltoks.ui.login;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import ib.f_2;
import lb.c_2;
import lb.d_2;
import lb.e_2;

/**
 * Hilt base class that injects {@link com.ixretec.ixretec.saltoks.ui.login.ReactiveDeviceBottomSheet}
 * when it is attached.
 */
public abstract class HiltReactiveDeviceBottomSheet extends BottomSheetDialogFragment implements c_2 {
  /**
   * volatile so that the unlocked read in componentManager() sees a fully built manager.
   */
  private volatile f_2 componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Keeps injection to a single run, since both onAttach overloads call inject().
   */
  private boolean injected = false;

  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  HiltReactiveDeviceBottomSheet() {
    
  }

  HiltReactiveDeviceBottomSheet(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * Only the first call builds the wrapper and reads the flag; later attaches keep both.
   */
  private void initComponentContext() {
    if (componentContext == null) {
      componentContext = f_2.b(super.getContext(), this);
      disableGetContextFix = eb.a_2.a(super.getContext());
    }
  }

  /**
   * Lazily creates the component manager, checked again under a lock.
   */
  public final f_2 componentManager() {
    // The outer check skips the lock once the manager is set, and the inner one stops two threads
    // both creating it.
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
  protected f_2 createComponentManager() {
    return new f_2(this);
  }

  @Override
  public final Object t() {
    return componentManager().t();
  }

  protected void inject() {
    // The flag is set before injecting, so a throwing or re-entrant call is not run again.
    if (!injected) {
      injected = true;
      ((ReactiveDeviceBottomSheetInjector) t()).inject((ReactiveDeviceBottomSheet) e_2.a(this));
    }
  }

  @Override
  public Context getContext() {
    // The flag stays false until first attach, so this returns null before then.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return hb.a_2.b(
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
    // Read the wrapper before initComponentContext sets it. Null means first attach; otherwise the
    // activity must be the same one.
    d_2.c(wrapper == null || f_2.d(wrapper) ==activity, "onAttach called multiple times with different Context! " + "Hilt Fragments should not be retained.");
    initComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // Clone the inflater with a context tied to this fragment's component
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    return layoutInflater.cloneInContext(f_2.c(layoutInflater, this));
  }
}
