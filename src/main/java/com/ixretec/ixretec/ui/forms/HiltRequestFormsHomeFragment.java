/*
 * Hilt base for a plain Fragment that RequestFormsHomeFragment extends. Attaching builds a context
 * wrapper and lazily obtains the component from one FragmentComponentManager. The component is
 * cast to RequestFormsHomeInjector to inject the instance once. Both onAttach variants share this
 * path, guarded by the injected flag. getContext and the cloned layout inflater serve the wrapped
 * context in place of the host's. The manager is created under componentLock with a volatile
 * field, so concurrent first calls yield one instance.
 */
package com.ixretec.ixretec.ui.forms;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.Preconditions;

public abstract class HiltRequestFormsHomeFragment extends Fragment
        implements
        GeneratedComponentManagerHolder {

    /**
     * Lazily created; volatile so the double-checked read in componentManager is sound.
     */
    private volatile FragmentComponentManager componentManager;
    /**
     * Wrapper around the attached context, built once and reused.
     */
    private ContextWrapper contextWrapper;
    /**
     * Set from the get-context fix flag when the wrapper is built.
     */
    private boolean contextInjected;

    private final Object componentLock = new Object();

    /**
     * Package-private, limiting subclasses to this package.
     */
    HiltRequestFormsHomeFragment() {}

    private void initContext() {
        // After the first wrapper is built, later calls leave it unchanged.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager componentManager() {
        // A first check outside the lock is the fast path; the second inside it stops duplicate
        // creation.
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
        // The flag is set before the inject call. Running both onAttach overrides, or a failed
        // injection, therefore never injects twice.
        if (!injected) {
            injected = true;
            ((RequestFormsHomeInjector) generatedComponent()).injectRequestFormsHome(
                    (RequestFormsHomeFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Returns null when unattached unless contextInjected is already true.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        initContext();
        return contextWrapper;
    }

    @Override
    // Include the parent-provided factory for delegation (if any).
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this,
                super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Ordering matters: super.onAttach supplies the context, initContext wraps it, then
        // injection runs.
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
        // The first call through here creates the manager if needed.
        return componentManager().generatedComponent();
    }

    HiltRequestFormsHomeFragment(int contentLayoutId) {
        // Fragment uses this layout id to inflate the fragment's view by default.
        super(contentLayoutId);
    }

    @Override
    // Uses deprecated Activity methods.
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Null on first attach, so the activity comparison below is skipped.
        ContextWrapper wrapper = contextWrapper;
        // Reattaching to a different activity than the existing wrapper's fails this check.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments "
                        + "should not be retained.");
        initContext();
        injectFragment();
    }

    /**
     * Once true, stays true for the instance.
     */
    private boolean injected = false;

}
