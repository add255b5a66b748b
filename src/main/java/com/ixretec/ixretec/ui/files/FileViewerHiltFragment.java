package com.ixretec.ixretec.ui.files;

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
 * Injectable base {@link Fragment} of {@link FileViewerFragment}.
 */
public abstract class FileViewerHiltFragment extends Fragment implements c_2 {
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

  FileViewerHiltFragment() {}

  FileViewerHiltFragment(int contentLayoutId) {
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

    // A volatile read with a re-check under the lock, so exactly one manager is created even with
    // concurrent first calls.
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
      // The flag is set first, so a repeated call from the other onAttach overload skips
      // injection.
      injected = true;
      ((FileViewerFragmentInjector) t()).inject((FileViewerFragment) e_2.a(this));
    }
  }

  /**
   * {@inheritDoc}
   *
   * <p>Note: This method can return {@code null} if called while the fragment is not attached.
   */
  @Override
  public Context getContext() {
    // Before the first attach usesAppContext is false, so a detached fragment gets null.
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
    // Both steps are guarded, so running both onAttach overloads in one attach is harmless.
    initContextWrapper();
    injectIfNeeded();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned so that views inflated here use the Context from f_2.c.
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
    // The wrapper is kept for the fragment's lifetime, so it only matches the activity of the
    // first attach.
    d_2.c(wrapper == null || f_2.d(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    injectIfNeeded();
  }
}
