package com.ixretec.ixretec.ui.group;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import ib.f_2;

import lb.c_2;
import lb.d_2;
import lb.e_2;

/**
 * No explicit constructor, so BasePagingFragment needs an accessible no-argument constructor.
 */
public abstract class GroupBottomSheetBase extends BasePagingFragment implements c_2 {
  private volatile f_2 componentManager;

  private ContextWrapper contextWrapper;

  private boolean getContextFixEnabled;

  private final Object componentLock = new Object();

  /**
   * Set before injecting, so both onAttach overloads together inject only once.
   */
  private boolean injected = false;

  // Wraps the host context once and caches the flag checked by getContext()
  private void setupContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = f_2.b(super.getContext(), this);
      getContextFixEnabled = eb.a_2.a(super.getContext());
    }
  }

  /**
   * Double-checked locking on a volatile field; a concurrent first call still yields one manager.
   */
  public final f_2 componentManager() {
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
   * Creates a component manager that creates a component relative to this Fragment.
   */
  protected f_2 createComponentManager() {
    return new f_2(this);
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      GroupBottomSheetBaseInjector injector = ((GroupBottomSheetBaseInjector) t());
      // The runtime object must be a MembersPagingFragment, otherwise ClassCastException;
      // injection goes through GroupBottomSheetBaseInjector.
      MembersPagingFragment membersPagingFragment = (MembersPagingFragment) e_2.a(this);
      injector.inject(membersPagingFragment);
    }
  }

  @Override
  public Context getContext() {
    // Null is returned only while unattached and before any setup has set the flag.
    if (super.getContext() == null && !getContextFixEnabled) {
      return null;
    }
    setupContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return hb.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    setupContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(f_2.c(inflater, this));
  }

  @Override
  public final Object t() {
    return componentManager().t();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // The first attach passes because contextWrapper is still null at this point.
    d_2.c(contextWrapper == null || f_2.d(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    setupContextWrapper();
    inject();
  }
}
