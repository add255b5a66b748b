package com.ixretec.ixretec.ui.forms.create;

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
 * Injection runs at most once per instance; the context wrapper and component manager are built
 * lazily and kept for the fragment's lifetime.
 */
public abstract class CreateSubmissionBaseFragment extends Fragment implements c_2 {
  /**
   * volatile so the unlocked read in componentManager() never sees a partly constructed manager.
   */
  private volatile f_2 componentManager;

  private ContextWrapper contextWrapper;

  private boolean getContextFixEnabled;

  private final Object componentLock = new Object();

  /**
   * Set before injecting, so repeated onAttach calls, or an injector that throws, never inject a
   * second time.
   */
  private boolean injected = false;

  /**
   * Package-private constructors, so only classes in this package can extend this base.
   */
  CreateSubmissionBaseFragment() {
  }

  CreateSubmissionBaseFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  // Wraps the host context once and caches the flag checked by getContext()
  private void setupContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = f_2.b(super.getContext(), this);
      getContextFixEnabled = eb.a_2.a(super.getContext());
    }
  }

  /**
   * Double-checked locking: concurrent first calls still create exactly one manager.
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
      CreateSubmissionFragmentInjector injector = ((CreateSubmissionFragmentInjector) t());
      CreateSubmissionFragment createSubmissionFragment = (CreateSubmissionFragment) e_2.a(this);
      injector.inject(createSubmissionFragment);
    }
  }

  @Override
  public Context getContext() {
    // Before the first setup the flag is false, so a detached fragment gets null; once set up with
    // the flag true, the cached wrapper is returned even while detached.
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
    // Super runs first so super.getContext() returns the new host when the wrapper is built.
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
    // AndroidX calls this from onAttach(Context) when the host is an Activity, so the check and
    // injection happen here first and the later calls are no-ops.
    d_2.c(contextWrapper == null || f_2.d(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    setupContextWrapper();
    inject();
  }
}
