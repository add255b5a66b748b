package com.ixretec.ixretec.ui.turnover.reporting;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.form.BaseValidatedFragment;

import components.ComponentContextFactory;

import injection.ComponentManagerHolder;
import injection.ComponentUnwrapper;
import injection.PreconditionChecks;

import context.ContextHelper;

import viewmodel.ViewModelFactoryHelper;

/**
 * Validated-form fragment base whose component must implement TurnoverConfirmInjector. It declares
 * no constructors, so the superclass default is used.
 */
public abstract class TurnoverConfirmHiltBase<VM extends ViewModel> extends BaseValidatedFragment<VM>
        implements ComponentManagerHolder {
    private volatile ComponentContextFactory componentManager;

    private final Object componentLock = new Object();

    private boolean injected = false;

    private ContextWrapper contextWrapper;

    private boolean contextCheck;

    private void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = ComponentContextFactory.createContextWrapper(super.getContext(), this);
            contextCheck = ContextHelper.isValidContext(super.getContext());
        }
    }

    /**
     * Creates the manager lazily, once; later calls skip the lock.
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

    protected void inject() {
        // Prevents double injection from the nested onAttach calls. The flag stays true even if
        // inject throws.
        if (!injected) {
            injected = true;
            ((TurnoverConfirmInjector) generatedComponent()).inject(ComponentUnwrapper.unwrap(this));
        }
    }

    @Override
    public Context getContext() {
        // Null when there is no base context and contextCheck is false, as it is before the first
        // wrap.
        if (super.getContext() == null && !contextCheck) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactoryHelper.createFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflation goes through a clone bound to the component-aware context. The original
        // inflater is not changed.
        return inflater.cloneInContext(
                ComponentContextFactory.createInflaterContext(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onAttach(Activity activity) {
        // Reached from super.onAttach(Context). The check rejects reattaching to an activity other
        // than the wrapped one.
        super.onAttach(activity);
        PreconditionChecks.checkState(
                contextWrapper == null
                        || ComponentContextFactory.getBaseActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initContextWrapper();
        inject();
    }
}
