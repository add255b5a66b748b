/*
 * Gives AbstractSubmissionsListFragment subclasses the Hilt attach sequence. Either onAttach
 * variant builds a context wrapper and then injects the instance once through
 * AllMySubmissionsInjector. The component comes from a FragmentComponentManager that
 * componentManager creates lazily under a lock. The wrapper also backs getContext and the cloned
 * layout inflater. The wrapper, the fix-flag copy, the manager and the injected flag are the
 * per-instance state.
 */
package com.ixretec.ixretec.ui.forms;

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

public abstract class HiltAllMySubmissionsFragment extends AbstractSubmissionsListFragment
        implements
        GeneratedComponentManagerHolder {

    /**
     * Created by the first initContext and returned by getContext from then on.
     */
    private ContextWrapper contextWrapper;
    /**
     * True only when the get-context fix flag said so at wrapper creation.
     */
    private boolean contextInjected;
    private volatile FragmentComponentManager componentManager;
    /**
     * Lock object used only for creating componentManager.
     */
    private final Object componentLock = new Object();

    private void initContext() {
        // Skipped after the first wrapper exists, so the context captured on first attach is kept.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager componentManager() {
        // Once the volatile field is set, reads bypass the lock. The repeated check under the lock
        // keeps creation to one manager.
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
        // Both onAttach overrides arrive here; the flag, set before the call, lets only the first
        // one inject.
        if (!injected) {
            injected = true;
            ((AllMySubmissionsInjector) generatedComponent()).injectAllMySubmissions(
                    (AllMySubmissionsFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Example: before any attach, super.getContext() is null and contextInjected is false, so
        // this returns null.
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
        // super.onAttach has already supplied the context that initContext wraps.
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
        // Goes through componentManager, which creates the manager on first use.
        return componentManager().generatedComponent();
    }

    @Override
    // Uses deprecated Activity methods.
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The earlier wrapper, or null on first attach.
        ContextWrapper wrapper = contextWrapper;
        // Fails if the existing wrapper belongs to a different activity than the one now
        // attaching.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments "
                        + "should not be retained.");
        initContext();
        injectFragment();
    }

    /**
     * Set once by injectFragment and never cleared.
     */
    private boolean injected = false;
}
