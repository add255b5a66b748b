/*
 * Ties CompanyFragment to a Hilt component: on attach it builds a context wrapper once and injects
 * the fragment once through di.FragmentComponent, whichever onAttach overload runs first. The
 * component manager is created lazily with double-checked locking, and generatedComponent, which
 * injection uses, goes through it. Layout inflation and the default view model factory are both
 * routed through Hilt's fragment context wrapper and fragment factory.
 */
package com.ixretec.ixretec.ui.profile;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * Hilt base of CompanyFragment: injects it on first attach and serves a context wrapper bound to
 * this fragment.
 */
public abstract class CompanyFragmentBase extends Fragment implements GeneratedComponentManager {
  /**
   * Built from the first host context and null until then; getContext returns this same wrapper
   * afterwards.
   */
  private ContextWrapper baseContext;
  private boolean disableGetContextFix;
  private final Object componentManagerLock = new Object();
  /**
   * Declared volatile so that a thread seeing it non-null in the double-checked lookup also sees a
   * fully built manager.
   */
  private volatile FragmentComponentManager componentManager;
  private boolean injected = false;

  public CompanyFragmentBase() {}

  public CompanyFragmentBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void initContextWrapper() {
    if (baseContext == null) {
      baseContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // The second check inside the lock stops two racing callers from each creating a manager.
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

  protected void injectIfNeeded() {
    if (!injected) {
      // Set before injecting, so the other onAttach overload, which also calls this, does not
      // inject a second time.
      injected = true;
      ((di.FragmentComponent) generatedComponent()).inject(
          (CompanyFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // Without a host context, return null unless the getContext fix is disabled.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initContextWrapper();
    return baseContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    injectIfNeeded();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = baseContext;
    // A wrapper already built for a different activity means the fragment was attached to a new
    // host, and this state check rejects it.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    injectIfNeeded();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Each inflation gets a fresh wrapper around the inflater's context, tied to this fragment.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }
}
