package com.ixretec.ixretec.ui.files;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import app.ui.feedback.BaseListFragment;

/**
 * Injectable base {@link BaseListFragment} of {@link FilesFragment}.
 */
public abstract class FilesHiltListFragment<Adapter extends RecyclerView.Adapter<?>, V extends ViewBinding, DataType>
    extends BaseListFragment<Adapter, V, DataType> implements GeneratedComponentManager {
  // The lazily created component manager.
  private volatile FragmentComponentManager componentManager;

  /**
   * A dedicated lock, so that code elsewhere locking on this fragment cannot hold up the creation
   * of the component manager.
   */
  private final Object componentLock = new Object();

  // Whether the fragment has already been injected.
  private boolean injected = false;

  private ContextWrapper contextWrapper;

  private boolean usesAppContext;

  /**
   * The only constructor, so every subclass must pass a content layout id.
   */
  FilesHiltListFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void initContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      usesAppContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /** Returns the component manager for this fragment, creating it on first use. */
  public final FragmentComponentManager getComponentManager() {

    // A volatile fast path with a re-check under the lock, so concurrent first callers share one
    // manager.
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
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /** Injects this fragment's dependencies, at most once. */
  protected void injectIfNeeded() {
    if (!injected) {
      // The flag is set before inject, so the second onAttach overload does not inject again.
      // Subclasses that override this method bypass the flag.
      injected = true;
      ((FilesFragmentInjector) generatedComponent()).inject((FilesFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  /**
   * {@inheritDoc}
   *
   * <p>Note: This method can return {@code null} if called while the fragment is not attached.
   */
  @Override
  public Context getContext() {
    // Before the first attach usesAppContext is false, so a detached fragment returns null.
    if (super.getContext() == null && !usesAppContext) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(
        this,
        super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Each step checks its own guard, so both onAttach overloads may run safely.
    initContextWrapper();
    injectIfNeeded();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The clone uses the Context from FragmentComponentManager.createContextWrapper for every view inflated through this fragment.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // contextWrapper is never cleared, so a later attach must be to the same activity as the
    // first.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    injectIfNeeded();
  }
}
