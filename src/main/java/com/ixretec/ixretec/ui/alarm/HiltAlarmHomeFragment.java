package com.ixretec.ixretec.ui.alarm;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import ib.f_2;
import lb.c_2;
import lb.d_2;
import lb.e_2;

/**
 * Hilt base class that injects {@link com.ixretec.ixretec.ui.alarm.AlarmHomeFragment}
 * when it is attached.
 */
public abstract class HiltAlarmHomeFragment extends Fragment implements c_2 {
  /**
   * volatile so that the double-checked read outside the lock is safe to publish.
   */
  private volatile f_2 componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Injection runs at most once per instance, across both onAttach overloads.
   */
  private boolean injected = false;

  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  HiltAlarmHomeFragment() {
    
  }

  HiltAlarmHomeFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * Builds the wrapper once, from the first attached context.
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
    // The second check under the lock stops two threads from each creating a manager.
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
    // Flipped before injecting, so an exception leaves it true and the call is not repeated.
    if (!injected) {
      injected = true;
      ((AlarmHomeFragmentInjector) t()).inject((AlarmHomeFragment) e_2.a(this));
    }
  }

  @Override
  public Context getContext() {
    // After detach, the flag chooses between null and the stale wrapper.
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
    // super first, so super.getContext() is non-null when the wrapper is built.
    super.onAttach(context);
    initComponentContext();
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // Read before init: null marks first attach, and otherwise the activity must match.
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
