/*
 * Fragment base that lets a NestedReplyFragment receive its dependencies from a Hilt-generated
 * component. Each onAttach first makes sure a context wrapper exists, and then inject gets the
 * component from a lazily built FragmentComponentManager and passes this fragment to
 * injectNestedReply. getContext returns the wrapper, and getDefaultViewModelProviderFactory sends
 * the superclass factory through DefaultViewModelFactories. onGetLayoutInflater clones the
 * inflater with a freshly created wrapper.
 */
package com.ixretec.ixretec.ui.messages;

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
 * Injection happens once, on the first onAttach. The cast in inject requires UnsafeCasts.unsafeCast(this) to be a
 * NestedReplyFragment.
 */
public abstract class HiltNestedReplyFragment extends Fragment implements GeneratedComponentManagerHolder {
    /**
     * Created from the context of the first attach and kept afterwards; nothing sets it back to
     * null.
     */
    private ContextWrapper contextWrapper;
    /**
     * Read from FragmentGetContextFix together with the wrapper; it is false before that.
     */
    private boolean disableGetContextFix;
    /**
     * volatile because componentManager reads it outside the lock.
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
        // Checked twice: once without the lock, then under componentLock, so only one manager is
        // created.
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
        // Checked and set without locking. The flag is true before the component runs, so a failed
        // injection is not attempted again.
        if (!injected) {
            injected = true;
            ((NestedReplyComponent) generatedComponent()).injectNestedReply((NestedReplyFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // With no host context and the flag false, null is returned. This is the case before the
        // first attach, since the flag starts false.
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

    HiltNestedReplyFragment(int i) {
        super(i);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // The first attach has no wrapper and passes. A re-attach whose Activity differs from the
        // wrapper's makes checkState fail with this message.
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
        // Inflation through the clone uses the context from FragmentComponentManager.createContextWrapper. The framework inflater stays as
        // is.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    HiltNestedReplyFragment() {
    }
}
