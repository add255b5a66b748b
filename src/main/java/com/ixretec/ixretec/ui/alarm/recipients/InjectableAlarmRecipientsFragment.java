package com.ixretec.ixretec.ui.alarm.recipients;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Base for AlarmRecipientsFragment. It wraps the context, exposes the Hilt component and injects
 * members on the first attach.
 */
public abstract class InjectableAlarmRecipientsFragment extends Fragment implements GeneratedComponentManagerHolder {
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

	InjectableAlarmRecipientsFragment() {
	}

	/**  Init contextWrapper if necessary. */
	private void ensureContext() {
		// The wrapper is built only once. Later attaches reuse it, which is why onAttach(Activity)
		// checks that it still leads to the same activity.
		if (contextWrapper == null) {
			contextWrapper = FragmentComponentManager.createContextWrapper(
					super.getContext(), this);
			// Read at wrap time from the real context. When false, getContext() returns null once
			// the fragment has no context of its own.
			contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
		}
	}

	/**  Returns the component manager. */
	public final FragmentComponentManager componentManager() {
		if (cachedComponentManager == null) {
			synchronized (lock) {
				// The second null check under the lock means two threads racing past the first
				// check create only one manager. The volatile field publishes it fully built.
				if (cachedComponentManager == null) {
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
			// The flag is set before injecting, so a repeated attach never injects twice. If
			// injection throws, it stays true and is not retried.
			injected = true;
			((AlarmRecipientsInjector) generatedComponent()).injectAlarmRecipients(
					((AlarmRecipientsFragment) UnsafeCasts.unsafeCast(
							this)));
	    }
	}

	@Override
	public Context getContext() {
		// With no context and detached use not allowed, this returns null like a plain Fragment
		// instead of a stale wrapper.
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
		// Wrap first, so getContext() already returns the wrapper while members are injected.
		ensureContext();
		injectMembers();
	}

	@Override
	public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
		// The inflater is cloned, so views inflated by this fragment use the wrapped inflater
		// context rather than the original one.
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
	InjectableAlarmRecipientsFragment(int contentLayoutId) {
		super(contentLayoutId);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		ContextWrapper contextWrapper = this.contextWrapper;
		// A wrapper created for one activity must not survive an attach to another. Fail fast
		// instead of injecting against the old context.
		Preconditions.checkState(contextWrapper == null
				|| FragmentComponentManager.findActivity(contextWrapper)
						== activity,
				"onAttach called multiple times with different Context! Hilt "
						+ "Fragments should not be retained.");
		ensureContext();
		injectMembers();
	}
}
