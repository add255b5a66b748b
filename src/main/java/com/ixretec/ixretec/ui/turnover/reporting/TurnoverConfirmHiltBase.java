/*
 * Hilt base for a validated form fragment with a generic ViewModel type. A lazily created
 * FragmentComponentManager supplies the component, which injects members through
 * TurnoverConfirmInjector. Attaching builds a wrapped context and injects once, so the expected
 * order is attach before any injected member is used. After that, getContext returns the wrapper,
 * the inflater is cloned into a wrapped context, and view models come through Hilt's factory over
 * the superclass default. The wrapper, its flag and the injected marker are per-instance state
 * shared by these callbacks.
 */
package com.ixretec.ixretec.ui.turnover.reporting;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.form.BaseValidatedFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class TurnoverConfirmHiltBase<VM extends ViewModel> extends BaseValidatedFragment<VM>
        implements GeneratedComponentManagerHolder {
    /**
     * Volatile so a manager published by the double-checked lock is seen fully built by any
     * thread.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentLock = new Object();

    /**
     * Prevents a second injection when both onAttach overloads run during one attach.
     */
    private boolean injected = false;

    private ContextWrapper contextWrapper;

    /**
     * Holds the get-context flag read when the wrapper was created; getContext consults it when
     * the base context is null.
     */
    private boolean contextCheck;

    /**
     * The null test makes this run once; values from the first attach stay for the life of the
     * instance.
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
        // The outer null test avoids locking after creation; the inner test under componentLock
        // keeps two threads from building separate managers.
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
     * Overridable; invoked only while no manager has been stored.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void inject() {
        // The flag flips before the call, so an exception during injection is not followed by a
        // retry. The component must implement TurnoverConfirmInjector and this must be a
        // TurnoverConfirmStep, or a cast fails.
        if (!injected) {
            injected = true;
            ((TurnoverConfirmInjector) generatedComponent()).inject(UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Example: a detached fragment returns null when contextCheck is false, but keeps
        // returning its wrapper when contextCheck is true.
        if (super.getContext() == null && !contextCheck) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory wraps the factory the superclass provides, so view models of
        // type VM can be built through the component.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Setting up the wrapper first means getContext returns it while injection runs.
        initContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned so views inflated by it get a context wrapped for this fragment.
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
        // A first attach passes because no wrapper exists yet; reattaching this instance to a
        // different activity fails the check.
        Preconditions.checkState(
                contextWrapper == null
                        || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initContextWrapper();
        inject();
    }
}
