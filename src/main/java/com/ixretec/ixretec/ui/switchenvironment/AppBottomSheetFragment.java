/*
 * Hilt base for SwitchEnvironmentBottomSheetDialogFragment on a bottom sheet dialog. Attaching
 * wraps the host context, gets the fragment component from a lazily created
 * FragmentComponentManager and injects the fragment at most once. getContext returns that wrapper,
 * layout inflation uses a wrapper tied to this fragment, and view models come from Hilt's fragment
 * factory over the default one. The wrapper, the flag read with it and the injected flag persist
 * across attaches.
 */
package com.ixretec.ixretec.ui.switchenvironment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base class that injects {@link SwitchEnvironmentBottomSheetDialogFragment} (in Hilt's generated form)
 * when it is attached.
 */
public abstract class AppBottomSheetFragment extends BottomSheetDialogFragment implements GeneratedComponentManagerHolder {
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  /**
   * Built once and never cleared. onAttach(Activity) uses its activity to reject a later attach to
   * a different activity.
   */
  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  /**
   * Both constructors are package-private, so only classes in this package can extend this base.
   */
  AppBottomSheetFragment() {
    
  }

  AppBottomSheetFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void initComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Read only together with the first wrapper, so the flag is false until a wrapper exists.
      disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Lazily creates the component manager, checked again under a lock.
   */
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          // Subclasses may override createComponentManager. It runs at most once, under the lock.
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the component manager for this fragment.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected void inject() {
    if (!injected) {
      // Marked first because androidx Fragment.onAttach(Context) calls onAttach(Activity) when an
      // activity hosts the fragment. Both overloads then reach this method for one attach, and
      // only the first injects.
      injected = true;
      ((di.FragmentComponent) generatedComponent()).inject((SwitchEnvironmentBottomSheetDialogFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // Before the first wrapper the flag is false, so an unattached fragment yields null. Once the
    // flag is true, a missing host still returns the cached wrapper.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's fragment factory wraps the framework's default factory, which it falls back on.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(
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
    // On the first attach the wrapper is null and the check passes. If the fragment was attached
    // before to a different activity instance, this throws IllegalStateException.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) ==activity, "onAttach called multiple times with different Context! " + "Hilt Fragments should not be retained.");
    initComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // Clone the inflater with a context tied to this fragment's component
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }
}
