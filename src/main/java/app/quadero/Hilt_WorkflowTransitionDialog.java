/*
 * Sets up Hilt injection for WorkflowTransitionDialog on top of BaseFormDialog, passing the
 * content layout id through to it. Attaching the dialog builds a Hilt context wrapper once and
 * injects the dialog a single time through the fragment component. The component manager is
 * created lazily under double-checked locking. The context, the layout inflater and the default
 * ViewModel factory all go through Hilt, so views and view models share the dialog's component.
 */
package app.quadero;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;


import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/** Base that sets up the Hilt component and injects WorkflowTransitionDialog, as Hilt generates it. */
public abstract class Hilt_WorkflowTransitionDialog extends BaseFormDialog implements GeneratedComponentManager {
  /**
   * The field is volatile so that the unlocked first check cannot see a half-built manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private ContextWrapper contextWrapper;

  private boolean isHiltContext;

  /**
   * This flag makes inject run only once, although both onAttach overloads call it.
   */
  private boolean injected = false;

  Hilt_WorkflowTransitionDialog(int contentLayoutId) {
    // The layout id goes straight to BaseFormDialog, which uses it as the dialog's content.
    super(contentLayoutId);
  }

  private void initializeComponentContext() {
    if (contextWrapper == null) {
      // The wrapper is built once and kept across reattaches, which is why onAttach(Activity)
      // checks that the activity is the same.
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      isHiltContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((di.FragmentComponent) generatedComponent()).inject((WorkflowTransitionDialog) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // Returns null only when there is no fragment context and Hilt's getContext fix is not
    // disabled.
    if (super.getContext() == null && !isHiltContext) {
      return null;
    }
    initializeComponentContext();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // This check throws IllegalStateException if the fragment comes back attached to a different
    // activity than its wrapper's.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The cloned inflater carries a Hilt wrapper, so views it inflates can be injected from this
    // component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
