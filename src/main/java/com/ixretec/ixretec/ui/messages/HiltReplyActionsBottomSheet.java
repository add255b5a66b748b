package com.ixretec.ixretec.ui.messages;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import ib.f_2;

import lb.c_2;
import lb.d_2;
import lb.e_2;

/**
 * Injects once, on the first onAttach. e_2.a(this) must be a ReplyActionsBottomSheetDialog, or the
 * cast in inject throws.
 */
public abstract class HiltReplyActionsBottomSheet extends BottomSheetDialogFragment implements c_2 {
    private ContextWrapper contextWrapper;
    private boolean disableGetContextFix;
    private volatile f_2 componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    /**
     * Built once from the first attached context. Later attaches reuse it, and
     * disableGetContextFix is fixed at that point.
     */
    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = f_2.b(super.getContext(), this);
            disableGetContextFix = eb.a_2.a(super.getContext());
        }
    }

    public final f_2 componentManager() {
        // Double-checked locking. Without volatile, another thread could read a partly constructed
        // object.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected f_2 createComponentManager() {
        return new f_2(this);
    }

    protected void inject() {
        if (!injected) {
            // Flagged before injecting, so repeated onAttach calls inject only once. A failure is
            // not retried.
            injected = true;
            ((ReplyActionsComponent) t()).injectReplyActions((ReplyActionsBottomSheetDialog) e_2.a(this));
        }
    }

    @Override
    public final Object t() {
        return componentManager().t();
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // Without a host context this is null, unless disableGetContextFix is true; then the
        // earlier wrapper is returned.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override // androidx.fragment.app.Fragment
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return hb.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    HiltReplyActionsBottomSheet(int i) {
        super(i);
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Read before ensureContextWrapper so the previous attach is checked. A first attach
        // passes with a null wrapper.
        ContextWrapper contextWrapper = this.contextWrapper;
        d_2.c(contextWrapper == null || f_2.d(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        // super.onAttach(context) may already route through onAttach(Activity). The guarded calls
        // here are then no-ops.
        ensureContextWrapper();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The clone gives inflated views the context from f_2.c, and the source inflater is
        // unchanged.
        return onGetLayoutInflater.cloneInContext(f_2.c(onGetLayoutInflater, this));
    }

    HiltReplyActionsBottomSheet() {
    }
}
