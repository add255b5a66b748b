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
 * Refreshing base for BookableFragment. It wraps the context, exposes the Hilt component and
 * injects members once when attached.
 */
public abstract class BindingBookableFragment<V extends ViewBinding> extends
		BaseRefreshFragment<V> implements
		GeneratedComponentManagerHolder {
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
	BindingBookableFragment(int contentLayoutId) {
		super(contentLayoutId);
	}

	/**  Init contextWrapper if necessary. */
	private void ensureContext() {
		// The wrapper is built only once. Later attaches keep it, which is why onAttach(Activity)
		// compares its activity with the new one.
		if (contextWrapper == null) {
			contextWrapper = FragmentComponentManager.createContextWrapper(
					super.getContext(), this);
			// Taken from the real context at wrap time. When false, getContext() returns null
			// while the fragment has no context.
			contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
		}
	}

	/**  Returns the component manager. */
	public final FragmentComponentManager componentManager() {
		if (cachedComponentManager == null) {
			synchronized (lock) {
				// The second check under the lock lets only one of several racing threads create
				// the manager. The volatile field publishes it safely built.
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
			// Set ahead of the injector call, so repeated attaches inject only once. If the call
			// throws, injection will not run again.
			injected = true;
			((BookableInjector) generatedComponent()).injectBookable(
					((BookableFragment) UnsafeCasts.unsafeCast(
							this)));
	    }
	}

	@Override
	public Context getContext() {
		// Mirrors the plain Fragment: no context and detached use not allowed means null, not the
		// stale wrapper.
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
		// Wrapping precedes injection, so getContext() already yields the wrapper while members
		// are injected.
		ensureContext();
		injectMembers();
	}

	@Override
	public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
		// This clone makes views inflated by this fragment use the wrapped inflater context
		// instead of the original.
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
		// Reattaching to a different activity would leave the wrapper around the previous one, so
		// the state check throws instead.
		Preconditions.checkState(contextWrapper == null
				|| FragmentComponentManager.findActivity(contextWrapper)
						== activity,
				"onAttach called multiple times with different Context! Hilt "
						+ "Fragments should not be retained.");
		ensureContext();
		injectMembers();
	}
}
