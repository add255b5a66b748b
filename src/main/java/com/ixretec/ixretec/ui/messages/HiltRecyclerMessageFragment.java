/*
 * Generic BaseListFragment base that passes Adapter, V and DataType through and injects a
 * MessageFragment from its Hilt-generated component. Attach first ensures a context wrapper, and
 * then inject fetches the component from a FragmentComponentManager built on first request and
 * calls injectMessageFragment. getContext serves the wrapper, and the default view-model factory
 * is the superclass factory run through DefaultViewModelFactories. onGetLayoutInflater returns a
 * clone bound to a new wrapper.
 */
package com.ixretec.ixretec.ui.messages;

import app.ui.feedback.BaseListFragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Injects once, on first attach. UnsafeCasts.unsafeCast(this) must be a MessageFragment. Subclasses must call the
 * int constructor, since no no-arg one exists.
 */
public abstract class HiltRecyclerMessageFragment<Adapter extends RecyclerView.Adapter<?>, V extends androidx.viewbinding.ViewBinding, DataType> extends BaseListFragment<Adapter, V, DataType> implements GeneratedComponentManagerHolder {
    /**
     * Made once, from whatever context the first attach supplies, and kept after detach.
     */
    private ContextWrapper contextWrapper;
    /**
     * Stored with the wrapper. Its false default means getContext returns null until then.
     */
    private boolean disableGetContextFix;
    /**
     * volatile so that the read before the lock in componentManager sees the fully constructed
     * manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager componentManager() {
        // The outer null check skips the lock after creation; the inner one prevents a second
        // manager when two threads race here.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void inject() {
        // The flag flips first, so neither a second attach nor a retry after a failed injection
        // reaches the component again.
        if (!injected) {
            injected = true;
            ((MessageFragmentComponent) generatedComponent()).injectMessageFragment((MessageFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // After detach, super.getContext() is null: the old wrapper comes back if the flag read at
        // attach was true, and null otherwise.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // The wrapper is null on the first attach, so this passes. Later, an Activity different
        // from the wrapper's fails checkState.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated through this clone see the context from FragmentComponentManager.createContextWrapper, not the plain host one.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    /**
     * The only constructor; the int goes straight to BaseListFragment.
     */
    HiltRecyclerMessageFragment(int i) {
        super(i);
    }
}
