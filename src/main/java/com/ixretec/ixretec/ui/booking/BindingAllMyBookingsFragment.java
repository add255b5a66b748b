package com.ixretec.ixretec.ui.booking;

import app.ui.feedback.BaseRefreshFragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Refreshing base for AllMyBookingsFragment. It adds the Hilt context wrapper, the component
 * access and a single member injection on attach.
 */
public abstract class BindingAllMyBookingsFragment<V extends ViewBinding> extends
		BaseRefreshFragment<V>
		implements GeneratedComponentManagerHolder {
	/**  The fragment's context wrapped as a ContextWrapper for Hilt. */
	private ContextWrapper contextWrapper;

	/**  Whether getContext() may return the wrapper while the fragment has no context. */
	private boolean contextReady;

	/**  Generated component manager holder that holds the Hilt Component once the component is generated for this fragment. */
	private volatile FragmentComponentManager cachedComponentManager;

	/**  The lock for Hilt initialization. */
	private final Object lock = new Object();
	/**  True if the fragment is injected, false otherwise. */
	private boolean injected = false;

	/** 
	 * Creates the fragment with the given content layout.
	 * @param contentLayoutId   the layout that will be inflated and assigned to
	 * this fragment
	 */
	BindingAllMyBookingsFragment(int contentLayoutId) {
		super(contentLayoutId);
	}

	/**  Init contextWrapper if necessary. */
	private void ensureContext() {
		// The wrapper is created only once. A reattach reuses it, so onAttach(Activity) verifies
		// that it still leads to the same activity.
		if (contextWrapper == null) {
			contextWrapper = FragmentComponentManager.createContextWrapper(
					super.getContext(), this);
			// Captured from the real context when wrapping. It decides whether getContext() still
			// returns the wrapper after the fragment loses its context.
			contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
		}
	}

	/**  Returns the component manager. */
	public final FragmentComponentManager componentManager() {
		if (cachedComponentManager == null) {
			synchronized (lock) {
				// Checked again under the lock, so concurrent first callers share one manager. The
				// volatile field makes the published instance visible fully built.
				if (cachedComponentManager == null) {
					cachedComponentManager = createComponentManager();
				}
			}
		}
		return cachedComponentManager;
	}

	protected FragmentComponentManager createComponentManager() {
		return new FragmentComponentManager(this);
	}

	/**  Injects the fragment's members once. */
	protected void injectMembers() {
		if (!injected) {
			// Marked before the call, so a second attach skips injection. If injection throws, the
			// flag remains set and injection is not retried.
			injected = true;
			((AllMyBookingsInjector) generatedComponent()).injectAllMyBookings(
					((AllMyBookingsFragment) UnsafeCasts.unsafeCast(
							this)));
	    }
	}

	@Override
	public Context getContext() {
		// Before attach, or after detach when not allowed, this returns null rather than a wrapper
		// around a context that is gone.
		if (super.getContext() == null && !contextReady) {
			return null;
	    }
		ensureContext();
		return contextWrapper;
	}

	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return DefaultViewModelFactories.getFragmentFactory(this,
				super.getDefaultViewModelProviderFactory());
	}

	/**  This method is called when fragment is attached to the activity. */
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// The context must be wrapped before injection, so getContext() returns the wrapper during
		// it.
		ensureContext();
		injectMembers();
	}

	@Override
	public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
		// The inflater is cloned so that views inflated here use the wrapped inflater context.
		LayoutInflater cloneInContext = inflater.cloneInContext(
						FragmentComponentManager.createContextWrapper(
								inflater, this));
		return cloneInContext;
	}

	/**  Returns the generated component. */
	@Override
	public final Object generatedComponent() {
		return componentManager().generatedComponent();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		ContextWrapper contextWrapper = this.contextWrapper;
		// A wrapper kept from an earlier attach must belong to this activity. Otherwise the state
		// check throws instead of injecting against the old one.
		Preconditions.checkState(contextWrapper == null
				|| FragmentComponentManager.findActivity(contextWrapper)
						== activity,
				"onAttach called multiple times with different Context! Hilt "
						+ "Fragments should not be retained.");
		ensureContext();
		injectMembers();
	}
}
