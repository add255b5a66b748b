/*
 * Wires CreateBookingFragment into the Hilt fragment component. On attach, initContext wraps the
 * host context once and inject sets the members once per instance; getContext and the layout
 * inflater then return that wrapped context. generatedComponent gets the component from a manager
 * that componentManager creates lazily under a lock through the overridable
 * createComponentManager. Every later call reuses that manager, so injection and
 * generatedComponent see the same component.
 */
package com.ixretec.ixretec.ui.booking.form;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base for CreateBookingFragment, in the form Hilt generates: wraps the context with the
 * fragment component and injects the fragment through it on attach.
 */
public abstract class BaseBookingFragment extends Fragment implements GeneratedComponentManagerHolder {

    /**
     * Built by the first initContext and never replaced, so a second attach to a different
     * Activity fails the check in onAttach(Activity).
     */
    private ContextWrapper contextWrapper;
    /**
     * Despite its name, it holds Hilt's flag for whether the get-context fix is turned off. It is
     * false until initContext runs.
     */
    private boolean contextInjected;
    /**
     * Volatile because componentManager reads it before taking componentLock; a manager assigned
     * under the lock is then visible.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Set before the component call, so the nested and repeated onAttach calls inject only once.
     */
    private boolean injected = false;

    BaseBookingFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    private void initContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    // Called at most once, inside the lock, so an override of
                    // createComponentManager is never asked twice.
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Subclasses can override this to supply another manager; the default builds one around this
     * fragment.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            ((di.FragmentComponent) generatedComponent()).inject(
                    (CreateBookingFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Before attach, or after detach with the flag false, this is null. After detach with the
        // flag set, the first wrapper is still returned.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        initContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory serves view models bound in the component and falls back to the default
        // factory for others.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // The first attach finds no wrapper and passes. Later attaches must use the Activity the
        // wrapper was made for.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        inject();
    }
}
