/*
 * Gives a Fragment a Hilt context wrapper and injects it once, on attach. Both onAttach overloads
 * build the wrapper through initContext and then call injectIfNeeded. injectIfNeeded casts the
 * component from the lazily built FragmentComponentManager to NamingGroupChatFragmentEntryPoint
 * and passes it this instance cast to NamingGroupChatFragment. getContext returns the cached
 * wrapper rather than the raw host context, and onGetLayoutInflater returns an inflater cloned
 * with a wrapper of its own. ViewModel creation goes through Hilt's fragment factory.
 */
package com.ixretec.ixretec.ui.chat;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltChatFragmentBase extends Fragment implements GeneratedComponentManager {
  /**
   * Built once from the first host context seen and reused for the life of this instance.
   */
  private ContextWrapper contextWrapper;

  /**
   * Stays false until initContext runs, so before the first attach a null super context makes
   * getContext return null.
   */
  private boolean contextFlag;

  /**
   * volatile so that the unlocked read in getComponentManager sees a fully constructed manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * Never reset, so injection runs at most once per instance even though both onAttach overloads
   * call injectIfNeeded.
   */
  private boolean injected = false;

  HiltChatFragmentBase() {
  }

  HiltChatFragmentBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void initContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFlag = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  /**
   * Double-checked locking: the outer check avoids the lock once the manager is set, and the inner
   * check stops two threads from both calling createComponentManager.
   */
  public final FragmentComponentManager getComponentManager() {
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

  // Injects this fragment's dependencies the first time it is attached.
  protected void injectIfNeeded() {
    if (!injected) {
      // The flag is set before the inject call, so a second attach skips injection even if the
      // first call threw.
      injected = true;
      ((NamingGroupChatFragmentEntryPoint) generatedComponent()).injectNamingGroupChatFragment((NamingGroupChatFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // A detached fragment gets null unless contextFlag was set true by an earlier initContext, in
    // which case the old wrapper is returned.
    if (super.getContext() == null && !contextFlag) {
      return null;
    }
    // Builds the wrapper on demand if getContext is called before onAttach while a host context
    // already exists.
    initContext();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory is passed to Hilt's fragment factory as its delegate.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // On the first attach the wrapper is null and the check passes; on a later attach, the
    // activity found from the cached wrapper must be this same activity, or checkState fails with
    // this message.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    injectIfNeeded();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContext();
    injectIfNeeded();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Returns a clone whose context is a Hilt wrapper around the inflater, so views inflated
    // through it see that wrapper.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
