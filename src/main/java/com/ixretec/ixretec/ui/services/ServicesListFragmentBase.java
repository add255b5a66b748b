/*
 * Gives a list fragment the same Hilt injection path: a lazily created component manager, a host
 * context wrapped on first use, and one inject call into ServicesListFragment. Attach runs
 * wrapping first, then injection. The wrapped context is also what getContext returns and what the
 * inflater and view-model factory build on.
 */
package com.ixretec.ixretec.ui.services;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.feedback.BaseListFragment;
import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Builds one FragmentComponentManager per fragment lazily, wraps the host context once, and injects
 * members at most once, on the first onAttach.
 */
public abstract class ServicesListFragmentBase<Adapter extends RecyclerView.Adapter<?>, V extends ViewBinding, DataType> extends BaseListFragment<Adapter, V, DataType> implements GeneratedComponentManagerHolder {
    /**
     * Volatile, so a thread reading it without the lock sees either null or a fully constructed
     * manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    private ContextWrapper baseContext;
    /**
     * Set together with baseContext and never changed afterwards. A true value lets getContext
     * keep returning the stale wrapper once the fragment is detached.
     */
    private boolean contextReady;
    private boolean injected = false;

    ServicesListFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    private void initContextWrapper() {
        if (baseContext == null) {
            this.baseContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Only the first caller that finds the field null inside componentLock builds the manager;
     * every later call reads the volatile field without locking.
     */
    public final FragmentComponentManager componentManager() {
        if (this.componentManager == null) {
                synchronized (componentLock){
                    if(this.componentManager == null){
                       this.componentManager = createComponentManager();                    }
                }
            }
        return this.componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * Marking injected before the call means a repeated onAttach skips injection, even if the
     * first attempt threw. Both casts must hold: the component must be a
     * ServicesListFragmentInjector and this must be a ServicesListFragment.
     */
    protected void injectOnce() {
        if (!injected) {
            injected = true;
            ((ServicesListFragmentInjector) generatedComponent()).inject(((ServicesListFragment)UnsafeCasts.unsafeCast(this)));
        }
    }

    @Override
    public Context getContext() {
        // Returns null only while the superclass has no context and the fix flag has not been read
        // as true. Before the first attach, that means always null.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        initContextWrapper();
        return baseContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        // androidx dispatches from onAttach(Context) to onAttach(Activity) for activity hosts, so
        // by the time these lines run, the work is normally already done and both calls are
        // no-ops.
        super.onAttach(context);
        initContextWrapper();
        injectOnce();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloned so views inflated here see the context from FragmentComponentManager.
        return layoutInflater
                .cloneInContext(
                        FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails with the given message if the fragment is attached again to a different activity
        // than the one its wrapper was built around.
        Preconditions.checkState(
                baseContext == null || FragmentComponentManager.findActivity(baseContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be"
                        + " retained.");
        initContextWrapper();
        injectOnce();
    }
}
