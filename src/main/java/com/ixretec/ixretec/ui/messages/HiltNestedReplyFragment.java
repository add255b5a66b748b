package com.ixretec.ixretec.ui.messages;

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
 * Injection happens once, on the first onAttach. The cast in inject requires e_2.a(this) to be a
 * NestedReplyFragment.
 */
public abstract class HiltNestedReplyFragment extends Fragment implements c_2 {
    private ContextWrapper contextWrapper;
    private boolean disableGetContextFix;
    private volatile f_2 componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    /**
     * Set up once from the first attached context. Until then, disableGetContextFix is false.
     */
    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = f_2.b(super.getContext(), this);
            disableGetContextFix = eb.a_2.a(super.getContext());
        }
    }

    public final f_2 componentManager() {
        // The second check inside the lock stops two threads from both creating one. volatile
        // makes the result visible.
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
            // Set first, so later attaches skip injection. If injection throws, the flag still
            // stays true.
            injected = true;
            ((NestedReplyComponent) t()).injectNestedReply((NestedReplyFragment) e_2.a(this));
        }
    }

    @Override
    public final Object t() {
        return componentManager().t();
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // null when there is no host context, unless disableGetContextFix is set; then the
        // previous wrapper comes back.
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

    HiltNestedReplyFragment(int i) {
        super(i);
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Read before ensureContextWrapper to compare with the earlier attach. A first attach
        // always passes the check.
        ContextWrapper contextWrapper = this.contextWrapper;
        d_2.c(contextWrapper == null || f_2.d(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        // super.onAttach(context) can call onAttach(Activity) first. The guards keep the repeat
        // from doing work.
        ensureContextWrapper();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Inflation through the clone uses the context from f_2.c. The framework inflater stays as
        // is.
        return onGetLayoutInflater.cloneInContext(f_2.c(onGetLayoutInflater, this));
    }

    HiltNestedReplyFragment() {
    }
}
