package com.ixretec.ixretec.ui.booking;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Bottom sheet base for BookingSortByBottomSheet. It adds the Hilt context wrapper, component
 * access and one-time member injection.
 */
public abstract class InjectableBookingSortByBottomSheet extends BottomSheetDialogFragment implements GeneratedComponentManagerHolder {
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

	InjectableBookingSortByBottomSheet() {
	}

	/**  Init contextWrapper if necessary. */
	private void ensureContext() {
		// The wrapper is created once and kept across attaches. onAttach(Activity) therefore
		// checks that it still matches the activity.
		if (contextWrapper == null) {
			contextWrapper = FragmentComponentManager.createContextWrapper(
					super.getContext(), this);
			// Captured from the real context at wrap time. When false, getContext() returns null
			// while the sheet has no context.
			contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
		}
	}

	/**  Returns the component manager. */
	public final FragmentComponentManager componentManager() {
		if (cachedComponentManager == null) {
			synchronized (lock) {
				if (cachedComponentManager == null) {
					// Only one racing thread creates the manager thanks to this second check under
					// the lock. The volatile field publishes it complete.
					cachedComponentManager = createComponentManager();
				}
			}
		}
		return cachedComponentManager;
	}

	/**  Creates a new component manager. */
	protected FragmentComponentManager createComponentManager() {
		return new FragmentComponentManager(this);
	}

	/**  Injects the fragment's members once. */
	protected void injectMembers() {
		if (!injected) {
			// Set before injection, so a repeated attach does nothing. If injection throws, it
			// stays set and is never retried.
			injected = true;
			((BookingSortByInjector) generatedComponent()).injectBookingSortBy(
					((BookingSortByBottomSheet) UnsafeCasts.unsafeCast(
							this)));
	    }
	}

	@Override
	public Context getContext() {
		// With no context and detached use not allowed, this returns null instead of a wrapper
		// over a context that is gone.
		if (super.getContext() == null && !contextReady) {
			return null;
	    }
		ensureContext();
		return contextWrapper;
	}

	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		// ViewModels from the default factory go through the Hilt wrapper around the superclass
		// factory.
		return DefaultViewModelFactories.getFragmentFactory(this,
				super.getDefaultViewModelProviderFactory());
	}

	/**  This method is called when fragment is attached to the activity. */
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// The context is wrapped before injection, so getContext() already returns the wrapper.
		ensureContext();
		injectMembers();
	}

	@Override
	public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
		// The cloned inflater makes views inflated by this sheet use the wrapped inflater context.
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

	/**  Creates the fragment with the given content layout.
	 * @param contentLayoutId   the layout that will be inflated and assigned to
	 * this fragment
	 */
	InjectableBookingSortByBottomSheet(int contentLayoutId) {
		super(contentLayoutId);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		ContextWrapper contextWrapper = this.contextWrapper;
		// A wrapper built for one activity must not be reused for another. The state check throws
		// when they differ.
		Preconditions.checkState(contextWrapper == null
				|| FragmentComponentManager.findActivity(contextWrapper)
						== activity,
				"onAttach called multiple times with different Context! Hilt "
						+ "Fragments should not be retained.");
		ensureContext();
		injectMembers();
	}
}
