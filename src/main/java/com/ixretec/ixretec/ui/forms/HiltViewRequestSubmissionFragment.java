/*
 * Hilt base for a view-binding fragment built on BaseRefreshFragment, parameterised by its binding
 * type V. On either onAttach variant it wraps the host context, then injects once through
 * ViewRequestSubmissionInjector. The component comes from a lazily created, lock-guarded
 * FragmentComponentManager. getContext and the cloned inflater return the wrapped context. Its
 * only constructor takes a layout id, so every subclass must supply one.
 */
package com.ixretec.ixretec.ui.forms;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.ui.feedback.BaseRefreshFragment;
import androidx.viewbinding.ViewBinding;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.Preconditions;

public abstract class HiltViewRequestSubmissionFragment<V extends ViewBinding>
        extends BaseRefreshFragment<V>
        implements
        GeneratedComponentManagerHolder {

    /**
     * Built once by initContext and returned by getContext thereafter.
     */
    private ContextWrapper contextWrapper;

    /**
     * Holds the get-context fix flag read when the wrapper was made.
     */
    private boolean contextInjected;

    // Cached component manager.
    private volatile FragmentComponentManager componentManager;

    /**
     * Used only to serialise the first creation of componentManager.
     */
    private final Object componentLock = new Object();

    private void initContext() {
        // Keeps the first wrapper; onAttach(Activity) rejects a reattach to another activity.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the volatile field makes the unlocked read safe. The inner check
        // keeps two threads from each creating a manager.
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
        // Set before injecting, so the second onAttach variant and any retry after a throw are
        // skipped.
        if (!injected) {
            injected = true;
            ((ViewRequestSubmissionInjector) generatedComponent()).injectViewRequestSubmission(
                    (ViewRequestSubmissionFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // An unattached fragment gets null here unless contextInjected is already true.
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
        // Wraps the context that super.onAttach has just made available, then injects.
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
        // Forces manager creation on first use, then returns the component.
        return componentManager().generatedComponent();
    }

    @Override
    // Uses deprecated Activity methods.
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Null on the first attach, which lets the check pass.
        ContextWrapper wrapper = contextWrapper;
        // A wrapper tied to a different activity than the new one fails this precondition.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments "
                        + "should not be retained.");
        initContext();
        injectFragment();
    }

    /**
     * Never reset, so injection happens at most once per instance.
     */
    private boolean injected = false;

    /**
     * Package-private and the only constructor, so subclasses must sit in this package and pass a
     * layout id.
     */
    HiltViewRequestSubmissionFragment(int contentLayoutId) {
        super(contentLayoutId);
    }
}
