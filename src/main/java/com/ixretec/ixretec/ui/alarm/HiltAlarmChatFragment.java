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
 * Hilt base class that injects {@link com.ixretec.ixretec.ui.alarm.AlarmChatFragment}
 * when it is attached.
 */
public abstract class HiltAlarmChatFragment extends Fragment implements c_2 {
  /**
   * volatile so the unlocked null check sees a completely constructed manager.
   */
  private volatile f_2 componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Stops a second injection when both onAttach overloads run.
   */
  private boolean injected = false;

  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  HiltAlarmChatFragment() {
    
  }

  HiltAlarmChatFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * Only the first call builds the wrapper; later attaches reuse it and the flag.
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
    // Lock-free once set; the inner check prevents a second creation by a racing thread.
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
    // Set before calling the injector, so neither re-entry nor a thrown failure repeats it.
    if (!injected) {
      injected = true;
      ((AlarmChatFragmentInjector) t()).inject((AlarmChatFragment) e_2.a(this));
    }
  }

  @Override
  public Context getContext() {
    // Null before first attach, because the flag is still false then.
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
    // The wrapper is read first because initComponentContext fills it. A different activity on
    // reattach fails the check.
    d_2.c(wrapper == null || f_2.d(wrapper) ==activity, "onAttach called multiple times with different Context! " + "Hilt Fragments should not be retained.");
    initComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // Clone the inflater with a context tied to this fragment's component
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through this inflater get the context from f_2.c, not the host's.
    return layoutInflater.cloneInContext(f_2.c(layoutInflater, this));
  }
}
