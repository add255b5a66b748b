package com.ixretec.ixretec.ui.discover;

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
 * Injectable base {@link Fragment} of {@link DiscoverFragment}.
 */
public abstract class DiscoverHiltFragment extends Fragment implements c_2 {
  // The lazily created component manager.
  private volatile f_2 componentManager;

  /**
   * A dedicated lock, so that code elsewhere locking on this fragment cannot hold up the creation
   * of the component manager.
   */
  private final Object componentLock = new Object();

  // Whether the fragment has already been injected.
  private boolean injected = false;

  private ContextWrapper contextWrapper;

  private boolean usesAppContext;

  DiscoverHiltFragment() {}

  DiscoverHiltFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void initContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = f_2.b(super.getContext(), this);
      usesAppContext = eb.a_2.a(super.getContext());
    }
  }

  /** Returns the component manager for this fragment, creating it on first use. */
  public final f_2 getComponentManager() {

    // This is a double-checked check. The volatile read skips the lock once the manager is set.
    // The second check inside the lock stops two threads from each creating one.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }

    return componentManager;
  }

  /** Creates the component manager for this fragment. */
  protected f_2 createComponentManager() {
    return new f_2(this);
  }

  /** Injects this fragment's dependencies, at most once. */
  protected void injectIfNeeded() {
    if (!injected) {
      // The flag is set before injecting, because both onAttach overloads may run for one attach
      // and only the first may inject.
      injected = true;
      ((DiscoverFragmentInjector) t()).inject((DiscoverFragment) e_2.a(this));
    }
  }

  /**
   * {@inheritDoc}
   *
   * <p>Note: This method can return {@code null} if called while the fragment is not attached.
   */
  @Override
  public Context getContext() {
    // When not attached, this returns null unless usesAppContext was set true when the wrapper was
    // made.
    if (super.getContext() == null && !usesAppContext) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return hb.a_2.b(
        this,
        super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Both steps are idempotent, so a second onAttach overload in the same attach does nothing
    // more.
    initContextWrapper();
    injectIfNeeded();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through this fragment get the Context from f_2.c, not the host's.
    return inflater.cloneInContext(f_2.c(inflater, this));
  }

  @Override
  public final Object t() {
    return getComponentManager().t();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // contextWrapper is built once and never cleared, so it can only match the activity of the
    // first attach.
    d_2.c(wrapper == null || f_2.d(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    injectIfNeeded();
  }
}
