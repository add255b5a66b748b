/*
 * Bottom-sheet dialog base that injects a ReplyActionsBottomSheetDialog from its Hilt-generated
 * component. On attach it ensures a context wrapper, and then inject fetches the component from a
 * lazily created FragmentComponentManager and calls injectReplyActions. getContext returns the
 * wrapper, and the default view-model factory is the superclass one routed through
 * DefaultViewModelFactories. onGetLayoutInflater clones the dialog fragment's inflater around a
 * new wrapper.
 */
package com.ixretec.ixretec.ui.messages;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Injects once, on the first onAttach. UnsafeCasts.unsafeCast(this) must be a ReplyActionsBottomSheetDialog, or the
 * cast in inject throws.
 */
public abstract class HiltReplyActionsBottomSheet extends BottomSheetDialogFragment implements GeneratedComponentManagerHolder {
    /**
     * Wraps the first attached context. Once set it is never cleared, so detach leaves it in
     * place.
     */
    private ContextWrapper contextWrapper;
    /**
     * Set only along with the wrapper; until then it is false.
     */
    private boolean disableGetContextFix;
    /**
     * volatile to publish the manager to threads that read it before taking componentLock.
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
        // Double-checked locking: creation happens under componentLock, and only if the field is
        // still null after acquiring it.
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
        // The guard is updated before injecting, so repeated attaches, and a retry after an
        // exception, skip the component call.
        if (!injected) {
            injected = true;
            ((ReplyActionsComponent) generatedComponent()).injectReplyActions((ReplyActionsBottomSheetDialog) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Before the first attach this returns null because the flag is still false. After detach,
        // the flag read at attach decides between null and the old wrapper.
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

    HiltReplyActionsBottomSheet(int i) {
        super(i);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // No wrapper yet means this is the first attach, which passes. Otherwise the new Activity
        // must match the wrapper's Activity, or checkState fails.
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
        // The clone gives inflated views the context from FragmentComponentManager.createContextWrapper, and the source inflater is
        // unchanged.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    HiltReplyActionsBottomSheet() {
    }
}
