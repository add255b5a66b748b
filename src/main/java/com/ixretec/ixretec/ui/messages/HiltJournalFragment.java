/*
 * Generic list-fragment base that extends BaseListFragment with the same Adapter, V and DataType
 * parameters and injects a JournalFragment through its Hilt component. Attaching builds a context
 * wrapper and then runs inject, which fetches the component from a FragmentComponentManager made
 * on first use and calls injectJournalFragment. getContext hands back that wrapper. The default
 * view-model factory passes the superclass one through DefaultViewModelFactories, and
 * onGetLayoutInflater clones the inflater around a new wrapper.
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
 * Injects once, on the first attach. UnsafeCasts.unsafeCast(this) must be a JournalFragment, and subclasses must
 * use the int constructor.
 */
public abstract class HiltJournalFragment<Adapter extends RecyclerView.Adapter<?>, V extends androidx.viewbinding.ViewBinding, DataType> extends BaseListFragment<Adapter, V, DataType> implements GeneratedComponentManagerHolder {
    /**
     * Built from the first attached context and never reset, so a re-attach keeps the original
     * wrapper.
     */
    private ContextWrapper contextWrapper;
    /**
     * Evaluated only when the wrapper is built, so it reflects the first attached context.
     */
    private boolean disableGetContextFix;
    /**
     * volatile pairs with the double-checked locking in componentManager, so the unlocked read
     * sees a complete object.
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
        // injected turns true before the call, so a component that throws is not retried on the
        // next attach.
        if (!injected) {
            injected = true;
            ((JournalFragmentComponent) generatedComponent()).injectJournalFragment((JournalFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Until the first attach the flag is false, so null comes back. After detach, the stale
        // wrapper is returned only when the flag was true.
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
        // Passes when no wrapper exists yet. Otherwise the wrapper's Activity must equal the new
        // one, or checkState fails.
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
        // Views inflated via the clone use the context from FragmentComponentManager.createContextWrapper. The framework inflater is left
        // alone.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    /**
     * Forwards the int unchanged to BaseListFragment's constructor.
     */
    HiltJournalFragment(int i) {
        super(i);
    }
}
