/*
 * Hilt base for a plain AndroidX fragment in the reporting flow. It shares one lazily created
 * FragmentComponentManager, whose component injects this fragment's members through
 * ReportTurnoverInjector. The expected order is attach first, which builds the wrapped context and
 * injects once; later getContext calls return that wrapper. The inflater clone and the default
 * view-model factory also go through the component, and the injected flag plus the first-built
 * wrapper are the state shared across callbacks.
 */
package com.ixretec.ixretec.ui.turnover.reporting;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

  public abstract class ReportTurnoverFragmentBase extends Fragment implements
        GeneratedComponentManagerHolder {
    /**
     * Lazily built and read without locking after publication, which relies on volatile.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentLock = new Object();

    /**
     * Guards inject so the paired onAttach callbacks inject only once.
     */
    private boolean injected = false;

    private ContextWrapper contextWrapper;

    /**
     * Records the get-context flag at the moment the wrapper is built; read by getContext when the
     * base context is null.
     */
    private boolean contextCheck;

    ReportTurnoverFragmentBase() {}

    /**
     * Forwards the content layout id to the AndroidX Fragment constructor.
     */
    ReportTurnoverFragmentBase(int contentLayoutId) {
      super(contentLayoutId);
    }

    /**
     * Builds the wrapper and reads the flag on the first call only; these values then stay fixed
     * for the instance.
     */
    private void initContextWrapper() {
      if (contextWrapper == null) {
        contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        contextCheck = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }
    }

    /** The name GeneratedComponentManagerHolder asks for. */
    @Override
    public final FragmentComponentManager componentManager() {
        return getComponentManager();
    }

    public final FragmentComponentManager getComponentManager() {
      // The unsynchronized check avoids locking after the first creation; the locked re-check
      // ensures just one manager is made.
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
     * Overridable factory method; getComponentManager calls it only while no manager exists.
     */
    protected FragmentComponentManager createComponentManager() {
      return new FragmentComponentManager(this);
    }

    protected void inject() {
      if (!injected) {
        // The flag flips before injection, so a throwing inject is not repeated on a later attach.
        // Injection works only if the component implements ReportTurnoverInjector and this is a
        // ReportTurnoverFragment; otherwise a cast fails.
        injected = true;
        ((ReportTurnoverInjector) generatedComponent()).inject(UnsafeCasts.unsafeCast(this));
      }
    }

    @Override
    public Context getContext() {
      // With no base context and contextCheck false, returns null; in every other case returns the
      // wrapper, creating it if absent.
      if (super.getContext() == null && !contextCheck) {
        return null;
      }
      initContextWrapper();
      return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Uses the superclass factory as the delegate inside Hilt's fragment factory.
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
      super.onAttach(context);
      // The wrapper exists before inject runs, so any getContext call during injection returns it.
      initContextWrapper();
      inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // Views inflated with this inflater receive a context wrapped for this fragment.
      return inflater.cloneInContext(
          FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
      return getComponentManager().generatedComponent();
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onAttach(Activity activity) {
      super.onAttach(activity);
      // Allows a first attach or a reattach to the same activity; attaching the same instance to
      // another activity fails the check.
      Preconditions.checkState(
          contextWrapper == null
              || FragmentComponentManager.findActivity(contextWrapper) == activity,
          "onAttach called multiple times with different Context! Hilt Fragments"
              + " should not be retained.");
      initContextWrapper();
      inject();
    }
  }
