package com.ixretec.ixretec.ui.alarm;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.feedback.BaseListFragment;

import binding.ViewBindingBase;

import ib.f_2;
import lb.c_2;
import lb.d_2;
import lb.e_2;

/**
 * Hilt base class that injects {@link com.ixretec.ixretec.ui.alarm.AlarmListFragment}
 * when it is attached.
 */
public abstract class HiltAlarmListFragment<Adapter extends RecyclerView.Adapter<?>, V extends ViewBindingBase, DataType extends Object> extends BaseListFragment<Adapter, V, DataType> implements c_2 {
  /**
   * volatile so the unlocked read sees a fully built manager.
   */
  private volatile f_2 componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Both onAttach overloads call inject(); this flag keeps it to one run.
   */
  private boolean injected = false;

  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  /**
   * The only constructor, so every subclass must supply a layout id.
   */
  HiltAlarmListFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * The first call builds the wrapper; later attaches keep the original one.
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
    // The outer check avoids locking after creation, and the inner one avoids duplicate creation.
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
    // Set before the injector call, so a re-entrant or failing call runs once.
    if (!injected) {
      injected = true;
      ((AlarmListFragmentInjector) t()).inject((AlarmListFragment) e_2.a(this));
    }
  }

  @Override
  public Context getContext() {
    // The flag is false until first attach, so this returns null before then.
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
    // The wrapper is read before init fills it. It must be null, or wrap this same activity.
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
