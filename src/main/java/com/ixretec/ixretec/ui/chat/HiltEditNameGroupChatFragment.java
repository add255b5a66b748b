/*
 * Attachment drives the flow: the context wrapper is built, then injection runs through the
 * component that a lazily created manager holds. getContext and the cloned layout inflater expose
 * the wrapper, and default view models are produced via Hilt's fragment factory. contextWrapper,
 * hasParentContext, injected and componentManager are each assigned at most once after
 * construction.
 */
package com.ixretec.ixretec.ui.chat;

import androidx.lifecycle.ViewModelProvider;

/**
 * Base fragment that wraps its context, owns a lazily created component manager and
 * injects the subclass once it is attached.
 */
public abstract class HiltEditNameGroupChatFragment extends androidx.fragment.app.Fragment
    implements dagger.hilt.internal.GeneratedComponentManager {
  @Override
  @androidx.annotation.Nullable
  public android.content.Context getContext() {
    // Returns null only without a host context and with hasParentContext false; a detached
    // fragment with the flag true still gets the old wrapper.
    if (super.getContext() == null && !hasParentContext) {
      return null;
    }
    ensureContextInitialized();
    return contextWrapper;
  }

  @Override
  public void onAttach(android.app.Activity activity) {
    super.onAttach(activity);
    android.content.ContextWrapper currentWrapper = contextWrapper;
    // Attaching again to a different activity is rejected.
    dagger.hilt.internal.Preconditions.checkState(
            currentWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(currentWrapper) == activity,
            "onAttach called multiple times with different Context! "
                + "Hilt Fragments should not be retained.");
    ensureContextInitialized();
    // The Context overload repeats this pair; the injected flag stops a second injection.
    injectIfNeeded();
  }

  @Override
  public void onAttach(android.content.Context context) {
    super.onAttach(context);
    ensureContextInitialized();
    injectIfNeeded();
  }

  private void ensureContextInitialized() {
    if (contextWrapper == null) {
      contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(),
                this);
      // Computed once from the unwrapped host context, alongside the wrapper, and consulted by
      // getContext.
      hasParentContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public android.view.LayoutInflater onGetLayoutInflater(@androidx.annotation.Nullable android.os.Bundle savedInstanceState) {
    android.view.LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    return layoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(layoutInflater,
          this));
  }

  @Override
  @androidx.annotation.NonNull
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Super's default factory is passed to Hilt as the fallback delegate.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
          .getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Delegates to the component manager.
   */
  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  /**
   * Volatile so the unlocked null check in getComponentManager never observes a half-built
   * manager.
   */
  private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

  /**
   * Dedicated private monitor, so outside code locking on the fragment cannot block manager
   * creation.
   */
  private final Object componentLock = new Object();

  protected dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
  }

  /**
   * Returns the component manager, creating it once under a lock.
   */
  public final dagger.hilt.android.internal.managers.FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
          // Rechecked inside the lock so only the first thread through creates the manager.
          if (componentManager == null) {
            componentManager = createComponentManager();
          }
        }
      }
    return componentManager;
  }

  /**
   * Wrapped context; {@code null} until it is first initialized.
   */
  private android.content.ContextWrapper contextWrapper;

  private boolean hasParentContext;

  /**
   * Injects this Fragment if it isn't already injected.
   */
  protected void injectIfNeeded() {
    if (!injected) {
      // Flag set first so reentry during injection is a no-op; the component must implement
      // EditNameGroupChatFragmentEntryPoint and this must be an EditNameGroupChatFragment, or a
      // cast throws.
      injected = true;
      ((EditNameGroupChatFragmentEntryPoint) generatedComponent()).injectEditNameGroupChatFragment((EditNameGroupChatFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  /**
   * Stays true for the fragment's lifetime, so attaching again never re-injects.
   */
  private boolean injected = false;

  HiltEditNameGroupChatFragment() {
    super();
  }

  HiltEditNameGroupChatFragment(int contentLayoutId) {
    super(contentLayoutId);
  }
}
