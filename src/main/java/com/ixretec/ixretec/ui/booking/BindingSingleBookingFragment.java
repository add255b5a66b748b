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
 * Refreshing base for SingleBookingFragment. It wraps the context, exposes the Hilt component and
 * injects members once when attached.
 */
public abstract class BindingSingleBookingFragment<V extends ViewBinding> extends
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
	BindingSingleBookingFragment(int contentLayoutId) {
		super(contentLayoutId);
	}

	/**  Init contextWrapper if necessary. */
	private void ensureContext() {
		// The wrapper is built only once. A later attach reuses it, so onAttach(Activity) checks
		// that it still leads to the same activity.
		if (contextWrapper == null) {
			contextWrapper = FragmentComponentManager.createContextWrapper(
					super.getContext(), this);
			// Read from the real context while wrapping. It decides whether getContext() keeps
			// returning the wrapper after the fragment is detached.
			contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
		}
	}

	/**  Returns the component manager. */
	public final FragmentComponentManager componentManager() {
		if (cachedComponentManager == null) {
			synchronized (lock) {
				if (cachedComponentManager == null) {
					// The repeated null check under the lock means racing callers create a single
					// manager. The volatile field guarantees they see it fully built.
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
			// Set first, so a second attach skips injection. An exception during injection leaves
			// it set, with no retry.
			injected = true;
			((SingleBookingInjector) generatedComponent()).injectSingleBooking(
					((SingleBookingFragment) UnsafeCasts.unsafeCast(
							this)));
	    }
	}

	@Override
	public Context getContext() {
		// Before attach, or after detach when not allowed, this returns null rather than a stale
		// wrapper.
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
		// Wrapping must come before injection, so getContext() returns the wrapper during it.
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
		// A retained wrapper pointing at a different activity makes the state check throw before
		// anything is injected.
		Preconditions.checkState(contextWrapper == null
				|| FragmentComponentManager.findActivity(contextWrapper)
						== activity,
				"onAttach called multiple times with different Context! Hilt "
						+ "Fragments should not be retained.");
		ensureContext();
		injectMembers();
	}
}
