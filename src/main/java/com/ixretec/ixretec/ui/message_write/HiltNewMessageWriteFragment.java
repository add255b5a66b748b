/*
 * Base fragment that connects a NewMessageWriteFragment to a Hilt-generated component. On each
 * attach, ensureContextWrapper builds a wrapper around the host context, and then inject asks the
 * lazily created FragmentComponentManager for the component and passes this fragment to
 * injectNewMessageWriteFragment. getContext returns that wrapper rather than the raw host context.
 * getDefaultViewModelProviderFactory routes the superclass factory through
 * DefaultViewModelFactories, and onGetLayoutInflater clones the inflater around a fresh wrapper.
 */
package com.ixretec.ixretec.ui.message_write;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Injection runs once, on the first onAttach. UnsafeCasts.unsafeCast(this) must yield a NewMessageWriteFragment, or
 * inject throws ClassCastException.
 */
public abstract class HiltNewMessageWriteFragment extends Fragment implements GeneratedComponentManagerHolder {
    /**
     * Built once from the first attached context and never cleared, so later attaches and
     * getContext calls reuse it.
     */
    private ContextWrapper contextWrapper;
    /**
     * Computed together with the wrapper, so it stays false until the first ensureContextWrapper
     * call.
     */
    private boolean disableGetContextFix;
    /**
     * volatile so that the lock-free first check in componentManager sees a fully built manager.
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
        // Double-checked locking: the inner check stops two racing threads from each creating a
        // manager.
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
        // The flag is set before the component call, so if that call throws, a later attach does
        // not retry it.
        if (!injected) {
            injected = true;
            ((NewMessageWriteFragmentComponent) generatedComponent()).injectNewMessageWriteFragment((NewMessageWriteFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Example: after detach, super.getContext() is null. If the flag read at first attach was
        // true, the old wrapper is still returned; otherwise this returns null.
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

    HiltNewMessageWriteFragment(int i) {
        super(i);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // On the first attach contextWrapper is null and the check passes. A later attach from
        // another Activity makes checkState fail with this message.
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
        // Inflated views get the context from FragmentComponentManager.createContextWrapper. The framework inflater itself is left
        // unchanged.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    HiltNewMessageWriteFragment() {
    }
}
