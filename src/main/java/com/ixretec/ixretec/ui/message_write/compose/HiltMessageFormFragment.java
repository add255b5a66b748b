/*
 * Base fragment that hooks a MessageFormFragment into its Hilt-generated component. Both onAttach
 * overloads first build a context wrapper and then call inject, which gets the component from a
 * FragmentComponentManager created on first use and passes this fragment to
 * injectMessageFormFragment. The same wrapper backs getContext. The default view-model factory is
 * the superclass one passed through DefaultViewModelFactories, and onGetLayoutInflater clones the
 * inflater with a new wrapper.
 */
package com.ixretec.ixretec.ui.message_write.compose;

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
 * Injects once, on the first onAttach. UnsafeCasts.unsafeCast(this) must be a MessageFormFragment, or the cast in
 * inject throws.
 */
public abstract class HiltMessageFormFragment extends Fragment implements GeneratedComponentManagerHolder {
    /**
     * Set once, on first attach, from super.getContext(); nothing clears it afterwards.
     */
    private ContextWrapper contextWrapper;
    /**
     * Captured alongside the wrapper, so it stays false until ensureContextWrapper first runs.
     */
    private boolean disableGetContextFix;
    /**
     * volatile, so a thread that skips the lock in componentManager sees the manager fully
     * constructed.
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
        // The first check avoids locking once the manager exists; the second, under componentLock,
        // keeps creation to one instance.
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
        // The guard flips before injection, so an exception from the component leaves injected
        // true and no retry happens on re-attach.
        if (!injected) {
            injected = true;
            ((MessageFormFragmentComponent) generatedComponent()).injectMessageFormFragment((MessageFormFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Before the first attach the flag is still false, so this returns null. After detach it
        // returns null or the old wrapper, depending on the flag.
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

    HiltMessageFormFragment(int i) {
        super(i);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Only the Activity overload checks that a re-attach uses the same Activity as the first
        // wrapper. A null wrapper means this is the first attach, and the check passes.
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
        // The clone uses the context from FragmentComponentManager.createContextWrapper for inflated views. The original inflater is
        // untouched.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    HiltMessageFormFragment() {
    }
}
