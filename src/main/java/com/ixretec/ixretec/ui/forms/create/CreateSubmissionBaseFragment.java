/*
 * Hilt base for CreateSubmissionFragment. Attaching wraps the host context, builds a
 * FragmentComponentManager on first use, and injects the concrete subclass once through
 * CreateSubmissionFragmentInjector. getContext, the layout inflater and the default ViewModel
 * factory all go through Hilt wrappers, so inflated views and ViewModels resolve dependencies from
 * this fragment's component. One of the onAttach overloads must run before getContext can return a
 * wrapped context.
 */
package com.ixretec.ixretec.ui.forms.create;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class CreateSubmissionBaseFragment extends Fragment implements GeneratedComponentManagerHolder {
  /**
   * Volatile so the unlocked first read in componentManager() sees a fully built manager that
   * another thread published.
   */
  private volatile FragmentComponentManager componentManager;

  private ContextWrapper contextWrapper;

  /**
   * Holds FragmentGetContextFix.isFragmentGetContextFixDisabled for the first context wrapped.
   * While detached, getContext returns null only when this is false.
   */
  private boolean getContextFixEnabled;

  private final Object componentLock = new Object();

  /**
   * Set before injection starts, so a second onAttach call, or a retry after an injection that
   * threw, never injects again.
   */
  private boolean injected = false;

  CreateSubmissionBaseFragment() {
  }

  CreateSubmissionBaseFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  // Wraps the host context once and caches the flag checked by getContext()
  private void setupContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      getContextFixEnabled = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          // Only the first caller inside the lock creates the manager. Later callers skip the lock
          // through the volatile read.
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates a component manager that creates a component relative to this Fragment.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      // The cast throws ClassCastException if the component does not implement
      // CreateSubmissionFragmentInjector.
      CreateSubmissionFragmentInjector injector = ((CreateSubmissionFragmentInjector) generatedComponent());
      // Assumes the runtime instance is a CreateSubmissionFragment, the only type the injector
      // accepts.
      CreateSubmissionFragment createSubmissionFragment = (CreateSubmissionFragment) UnsafeCasts.unsafeCast(this);
      injector.inject(createSubmissionFragment);
    }
  }

  @Override
  public Context getContext() {
    // Example: before attach, super.getContext() is null. If the flag is false this returns null;
    // if it is true, control falls through to setupContextWrapper and the cached wrapper.
    if (super.getContext() == null && !getContextFixEnabled) {
      return null;
    }
    setupContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Passes the superclass factory to Hilt as the delegate, so ViewModels Hilt does not provide
    // still come from it.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // super.onAttach runs first so that super.getContext() is non-null when the wrapper is built.
    setupContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Builds a fresh wrapper around the inflater on every call; nothing here is cached.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    // The first call creates the component manager; the component itself is obtained from that
    // manager.
    return componentManager().generatedComponent();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Fails with the given message when a wrapper from an earlier attach belongs to a different
    // Activity. The first attach passes because contextWrapper is still null.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    setupContextWrapper();
    inject();
  }
}
