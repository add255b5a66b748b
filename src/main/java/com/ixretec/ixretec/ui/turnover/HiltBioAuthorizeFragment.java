/*
 * Hilt base for BioAuthorizeFragment, built on b6.BaseFragment. Each attach wraps the host
 * context, gets the component from a lazily created FragmentComponentManager and injects the
 * fragment at most once. getContext, the layout inflater and the view model factory all route
 * through this fragment's component. componentManager delegates to getComponentManager, so both
 * return the same instance. The wrapper, the flag stored in contextInjected and the injected flag
 * are kept across attaches.
 */
package com.ixretec.ixretec.ui.turnover;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.Preconditions;

/**
 * Hilt base of BioAuthorizeFragment, as Hilt generates it; injectFragment casts the unwrapped instance to BioAuthorizeFragment, so
 * other subclasses fail there.
 */
public abstract class HiltBioAuthorizeFragment extends b6.BaseFragment implements
        GeneratedComponentManagerHolder {

    // Cached component manager.
    private volatile FragmentComponentManager componentManager;
    /**
     * Set on the first attach or getContext call and never cleared. On later attaches,
     * onAttach(Activity) checks that this wrapper's activity is the new host.
     */
    private ContextWrapper contextWrapper;
    /**
     * Holds the result of FragmentGetContextFix.isFragmentGetContextFixDisabled for the first host
     * context. It is read once with the wrapper and stays false until then.
     */
    private boolean contextInjected;

    private final Object componentLock = new Object();

    /**
     * Both constructors are package-private, so only classes in this package can extend this base.
     */
    HiltBioAuthorizeFragment() {}

    private void initContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /** The name GeneratedComponentManagerHolder asks for. */
    @Override
    public final FragmentComponentManager componentManager() {
        return getComponentManager();
    }

    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking on the volatile field: concurrent callers get one manager and see
        // it fully constructed. createComponentManager runs at most once.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void injectFragment() {
        // The flag is set before injecting, because androidx Fragment.onAttach(Context) also calls
        // onAttach(Activity) when an activity hosts the fragment. Both overloads then reach this
        // method for one attach, and only the first injects.
        if (!injected) {
            injected = true;
            ((di.FragmentComponent) generatedComponent()).inject(
                    (BioAuthorizeFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // A fragment that has never been attached has no host and a false flag, so it gets null.
        // Once the flag is true, a missing host still returns the wrapper cached earlier.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        initContext();
        return contextWrapper;
    }

    @Override
    // Include the parent-provided factory for delegation (if any).
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory wraps the framework's default factory.
        return DefaultViewModelFactories.getFragmentFactory(this,
                super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        injectFragment();
    }

    @Override
    // Clone the inflater so views get the wrapped component context.
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Creates the component through the manager on first use. Both onAttach overloads reach
        // this through injectFragment.
        return getComponentManager().generatedComponent();
    }

    HiltBioAuthorizeFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    // Overrides the deprecated Activity variant as well.
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // On the first attach the wrapper is null and the check passes. If the fragment is
        // attached again to a different activity instance, such as one that was recreated, this
        // throws IllegalStateException.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments "
                        + "should not be retained.");
        initContext();
        injectFragment();
    }

    /**
     * Declared last, but instance field initializers run before any constructor body. So the field
     * is false when onAttach first reads it.
     */
    private boolean injected = false;
}
