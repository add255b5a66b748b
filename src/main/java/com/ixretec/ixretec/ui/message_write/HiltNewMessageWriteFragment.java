package com.ixretec.ixretec.ui.message_write;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import ib.f_2;

import lb.c_2;
import lb.d_2;
import lb.e_2;

/**
 * Injection runs once, on the first onAttach. e_2.a(this) must yield a NewMessageWriteFragment, or
 * inject throws ClassCastException.
 */
public abstract class HiltNewMessageWriteFragment extends Fragment implements c_2 {
    private ContextWrapper contextWrapper;
    private boolean disableGetContextFix;
    private volatile f_2 componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    /**
     * Built once from the first attached context and kept across later attaches.
     * disableGetContextFix stays false until this runs.
     */
    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = f_2.b(super.getContext(), this);
            disableGetContextFix = eb.a_2.a(super.getContext());
        }
    }

    public final f_2 componentManager() {
        // Double-checked locking. The volatile field lets other threads see the finished object,
        // so createComponentManager runs at most once.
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
            // Set before injecting, so repeat attaches skip it. If injection throws, it is never
            // retried.
            injected = true;
            ((NewMessageWriteFragmentComponent) t()).injectNewMessageWriteFragment((NewMessageWriteFragment) e_2.a(this));
        }
    }

    @Override
    public final Object t() {
        return componentManager().t();
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // With no host context this returns null, unless disableGetContextFix was set; then the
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

    HiltNewMessageWriteFragment(int i) {
        super(i);
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Read before ensureContextWrapper so the check compares against the previous attach. The
        // first attach always passes.
        ContextWrapper contextWrapper = this.contextWrapper;
        d_2.c(contextWrapper == null || f_2.d(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        // super.onAttach(context) may reach onAttach(Activity) first. The guards make this second
        // pass a no-op.
        ensureContextWrapper();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Inflated views get the context from f_2.c. The framework inflater itself is left
        // unchanged.
        return onGetLayoutInflater.cloneInContext(f_2.c(onGetLayoutInflater, this));
    }

    HiltNewMessageWriteFragment() {
    }
}
