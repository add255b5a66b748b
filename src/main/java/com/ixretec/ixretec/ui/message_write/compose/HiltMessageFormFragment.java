package com.ixretec.ixretec.ui.message_write.compose;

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
 * Injects once, on the first onAttach. e_2.a(this) must be a MessageFormFragment, or the cast in
 * inject throws.
 */
public abstract class HiltMessageFormFragment extends Fragment implements c_2 {
    private ContextWrapper contextWrapper;
    private boolean disableGetContextFix;
    private volatile f_2 componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    /**
     * Created once from the first attached context and reused afterwards. disableGetContextFix
     * remains false until then.
     */
    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = f_2.b(super.getContext(), this);
            disableGetContextFix = eb.a_2.a(super.getContext());
        }
    }

    public final f_2 componentManager() {
        // The volatile field plus the second null check under the lock mean only one object is
        // ever created and published.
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
            // The flag is set before the call, so repeated attaches never inject twice. A throwing
            // injection is not retried.
            injected = true;
            ((MessageFormFragmentComponent) t()).injectMessageFormFragment((MessageFormFragment) e_2.a(this));
        }
    }

    @Override
    public final Object t() {
        return componentManager().t();
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // Returns null when detached, unless disableGetContextFix was set; then the wrapper from
        // the earlier attach is returned.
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

    HiltMessageFormFragment(int i) {
        super(i);
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Captured before ensureContextWrapper so the check sees the prior attach. A null wrapper
        // means a first attach, which passes.
        ContextWrapper contextWrapper = this.contextWrapper;
        d_2.c(contextWrapper == null || f_2.d(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        // super.onAttach(context) can invoke onAttach(Activity) above. ensureContextWrapper and
        // inject are guarded, so repeating them is harmless.
        ensureContextWrapper();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The clone uses the context from f_2.c for inflated views. The original inflater is
        // untouched.
        return onGetLayoutInflater.cloneInContext(f_2.c(onGetLayoutInflater, this));
    }

    HiltMessageFormFragment() {
    }
}
