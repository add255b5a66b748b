/*
 * Hilt base for a BaseListFragment that, on attach, builds one wrapped context and then injects
 * this instance through ViewIssueInjector, once only. The injector comes from a fragment component
 * manager created lazily on first use. getContext() returns the wrapped context, and
 * onGetLayoutInflater() clones the inflater around the same kind of wrapper, so views inflate
 * against the component context. Reattaching to a different activity fails the state check in
 * onAttach(Activity).
 */
package com.ixretec.ixretec.ui.quadero;

import app.ui.feedback.BaseListFragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

public abstract class IssueListHiltBase<
    Adapter extends RecyclerView.Adapter<?>, V extends androidx.viewbinding.ViewBinding, DataType>
    extends BaseListFragment<Adapter, V, DataType> implements dagger.hilt.internal.GeneratedComponentManager {
  /** Context handed out by getContext(), wrapping the host context. */
  private ContextWrapper contextWrapper;

  /**
   * Set once in initContext(); while false, getContext() returns null whenever the superclass has
   * no context.
   */
  private boolean isHiltContext;

  // Created lazily in getComponentManager()
  private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

  /**
   * Guards only the first creation of componentManager.
   */
  private final Object lock = new Object();

  /** Whether this fragment has been injected. */
  private boolean injected = false;

  IssueListHiltBase(@LayoutRes int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);
    // A fragment attached again must see the same activity its context was built for.
    dagger.hilt.internal.Preconditions.checkState(
        contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    // Runs on every attach, but the injected flag lets only the first call reach the component.
    inject();
  }

  @Override
  public void onAttach(@NonNull Context context) {
    // Fragment.onAttach(Context) also calls onAttach(Activity) when the host is an activity, so
    // both steps below may already have run; the second time they do nothing.
    super.onAttach(context);
    initContext();
    inject();
  }

  private void initContext() {
    // Built once per instance; later attaches reuse it, and the Activity overload checks them
    // against it.
    if (contextWrapper == null) {
      contextWrapper =
          dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(
              super.getContext(), this);
      isHiltContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /** Returns the component manager for use by the hierarchy. */
  public final dagger.hilt.android.internal.managers.FragmentComponentManager getComponentManager() {
    // The volatile read skips the lock once the manager is set; the second check inside the lock
    // stops two threads from each creating one.
    if (componentManager == null) {
      synchronized (lock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /** Creates the component manager. */
  protected dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
  }

  /** Call on the injection entry point to inject the necessary fields. */
  protected void inject() {
    if (!injected) {
      // Set before the call, so a repeated attach cannot inject twice; if injection throws, it is
      // not retried.
      injected = true;
      ((ViewIssueInjector) generatedComponent())
          .injectViewIssue((ViewIssueFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @NonNull
  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Nullable
  @Override
  public Context getContext() {
    // Before any attach, the wrapper is null and the flag false, so with no host context this
    // returns null instead of wrapping a null context.
    if (super.getContext() == null && !isHiltContext) {
      return null;
    }

    // After a detach with the flag set, this is a no-op and the earlier wrapper is returned.
    initContext();
    return contextWrapper;
  }

  @NonNull
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @NonNull
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    // Clone the inflater so views inflate with the fragment's component context.
    LayoutInflater inflater = super.onGetLayoutInflater(bundle);
    // Wraps the inflater itself, so each call gets a fresh wrapper bound to this fragment.
    return inflater.cloneInContext(
        dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
