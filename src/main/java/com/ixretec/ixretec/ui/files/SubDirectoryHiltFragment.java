/*
 * Adds a second context-wrapping and injection layer over FilesFragment, with its own flag,
 * wrapper and app-context setting in fields ending in 2. Both onAttach overloads call super first,
 * then build this wrapper, then inject as a SubDirectoryFragmentInjector, while getContext and the
 * inflater wrap whatever the superclass returns.
 */
package com.ixretec.ixretec.ui.files;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Injectable base {@link FilesFragment} of {@link SubDirectoryFragment}.
 */
public abstract class SubDirectoryHiltFragment extends FilesFragment {
  // Whether the fragment has already been injected.
  private boolean injected2 = false;

  /**
   * Built once, around the superclass's getContext result rather than the raw host context.
   */
  private ContextWrapper contextWrapper2;

  private boolean usesAppContext2;

  private void initContextWrapper() {
    if (contextWrapper2 == null) {
      contextWrapper2 = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Read only when the wrapper is first built; until then it is false, so getContext returns
      // null while detached.
      usesAppContext2 = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /** Injects this fragment's dependencies, at most once. */
  @Override
  protected void injectIfNeeded() {
    if (!injected2) {
      // Set before injecting, so a nested call cannot inject twice and a failed inject is not
      // retried.
      injected2 = true;
      ((SubDirectoryFragmentInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((SubDirectoryFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  /**
   * {@inheritDoc}
   *
   * <p>Note: This method can return {@code null} if called while the fragment is not attached.
   */
  @Override
  public Context getContext() {
    if (super.getContext() == null && !usesAppContext2) {
      return null;
    }
    initContextWrapper();
    return contextWrapper2;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    // If super.onAttach already called injectIfNeeded, dispatch ran this override, so injected2 is
    // true and this call does nothing.
    injectIfNeeded();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper2;
    // A second attach whose existing wrapper resolves to a different activity fails this check.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    injectIfNeeded();
  }
}
