package com.ixretec.ixretec.ui.messages;

import app.ui.feedback.BaseListFragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import ib.f_2;

import lb.c_2;
import lb.d_2;
import lb.e_2;

/**
 * Injects once, on the first attach. e_2.a(this) must be a JournalFragment, and subclasses must
 * use the int constructor.
 */
public abstract class HiltJournalFragment<Adapter extends RecyclerView.Adapter<?>, V extends M3.a_2, DataType> extends BaseListFragment<Adapter, V, DataType> implements c_2 {
    private ContextWrapper contextWrapper;
    private boolean disableGetContextFix;
    private volatile f_2 componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    /**
     * Only the first call creates the wrapper and reads disableGetContextFix. Both stay fixed for
     * later attaches.
     */
    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = f_2.b(super.getContext(), this);
            disableGetContextFix = eb.a_2.a(super.getContext());
        }
    }

    public final f_2 componentManager() {
        // volatile plus the locked second check make sure one object is created and seen fully
        // built by every thread.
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
            // Set before injecting, so a second attach skips it. If injection throws, it is not
            // attempted again.
            injected = true;
            ((JournalFragmentComponent) t()).injectJournalFragment((JournalFragment) e_2.a(this));
        }
    }

    @Override
    public final Object t() {
        return componentManager().t();
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // Returns null while detached, unless disableGetContextFix is true; then the previously
        // built wrapper is returned.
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

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Taken before ensureContextWrapper so the check sees the earlier attach. A null wrapper,
        // on a first attach, passes.
        ContextWrapper contextWrapper = this.contextWrapper;
        d_2.c(contextWrapper == null || f_2.d(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        // super.onAttach(context) may already have run onAttach(Activity). These guarded calls
        // then change nothing.
        ensureContextWrapper();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated via the clone use the context from f_2.c. The framework inflater is left
        // alone.
        return onGetLayoutInflater.cloneInContext(f_2.c(onGetLayoutInflater, this));
    }

    /**
     * The sole constructor, which forwards the int to BaseListFragment.
     */
    HiltJournalFragment(int i) {
        super(i);
    }
}
