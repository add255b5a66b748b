package com.ixretec.ixretec.ui.forms;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.ui.feedback.BaseRefreshFragment;
import binding.ViewBindingBase;
import managers.ComponentContextFactory;
import contexts.ContextHelper;
import viewmodels.HiltViewModelFactory;
import internal.ComponentManagerHolder;
import internal.ComponentUnwrapper;
import internal.PreconditionChecks;

/**
 * Base for ViewRequestSubmissionFragment; injectFragment casts the unwrapped instance to that
 * type, keeping V generic.
 */
public abstract class HiltViewRequestSubmissionFragment<V extends ViewBindingBase>
        extends BaseRefreshFragment<V>
        implements
        ComponentManagerHolder {

    private ContextWrapper contextWrapper;

    private boolean contextInjected;

    // Cached component manager.
    private volatile ComponentContextFactory componentManager;

    /**
     * Private lock, so only getComponentManager synchronizes on it.
     */
    private final Object componentLock = new Object();

    /**
     * Wraps only once; the first wrapper stays for the life of the instance.
     */
    private void initContext() {
        if (contextWrapper == null) {
            contextWrapper = ComponentContextFactory.wrapContext(super.getContext(), this);
            contextInjected = ContextHelper.isGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Double-checked locking: volatile makes the manager visible fully built, and
     * createComponentManager runs at most once.
     */
    public final ComponentContextFactory getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected ComponentContextFactory createComponentManager() {
        return new ComponentContextFactory(this);
    }

    /**
     * Both onAttach overloads reach this; the flag makes injection happen once.
     */
    protected void injectFragment() {
        if (!injected) {
            injected = true;
            ((ViewRequestSubmissionInjector) generatedComponent()).injectViewRequestSubmission(
                    (ViewRequestSubmissionFragment) ComponentUnwrapper.unwrap(this));
        }
    }

    @Override
    public Context getContext() {
        // When detached, returns null, unless an earlier initContext saw the helper return true;
        // then the stale wrapper is returned.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        initContext();
        return contextWrapper;
    }

    @Override
    // Include the parent-provided factory for delegation (if any).
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return HiltViewModelFactory.getFragmentFactory(this,
                super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        // Super first, so super.getContext is set before initContext wraps it.
        super.onAttach(context);
        initContext();
        injectFragment();
    }

    @Override
    // Clone the inflater so views get the wrapped component context.
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone carries the wrapper; the inflater from super stays unchanged.
        return inflater.cloneInContext(ComponentContextFactory.wrapInflaterContext(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    // Uses deprecated Activity methods.
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // Reattaching to a different activity than the stored wrapper's fails here; the first
        // attach passes on a null wrapper.
        PreconditionChecks.checkState(
                wrapper == null || ComponentContextFactory.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments "
                        + "should not be retained.");
        initContext();
        injectFragment();
    }

    private boolean injected = false;

    /**
     * Passes the layout id on to BaseRefreshFragment.
     */
    HiltViewRequestSubmissionFragment(int contentLayoutId) {
        super(contentLayoutId);
    }
}
