/*
 * Base class that lets a bottom-sheet fragment take part in Hilt. It wraps the fragment's context
 * and layout inflater so Hilt can find the fragment's component, builds that component manager
 * lazily, and routes default view model creation through Hilt's factory. The wrapper is made on
 * attach, and getContext and onGetLayoutInflater depend on that step having run.
 */
package app.issuecategory.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Hilt base of IssueCategoriesFragment, in the form Hilt generates it. The fragment injects no
 * fields; the base hands its view model requests to the Hilt view model factory.
 */
public abstract class Hilt_IssueCategoriesFragment extends BottomSheetDialogFragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  /**
   * Set once on the first attach and kept for the fragment's lifetime; any later attach must be to
   * the same activity.
   */
  private ContextWrapper componentContext;

  /**
   * Read from Hilt's flag when the context is first wrapped. It decides whether getContext may
   * still return the wrapper while the fragment is detached.
   */
  private boolean disableGetContextFix;

  /**
   * Volatile together with the lock gives double-checked locking, so a single manager is created
   * even when componentManager is first called from several threads.
   */
  private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  Hilt_IssueCategoriesFragment() {
    super();
  }

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    initializeComponentContext();
  }

  @Override
  public void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);
    // Attaching again to a different activity fails here, because the wrapper made on the first
    // attach would still lead to the old activity.
    dagger.hilt.internal.Preconditions.checkState(componentContext == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
  }

  /**
   * The null check keeps the first wrapper across repeated onAttach calls, so the fragment's
   * context stays the same object.
   */
  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // When the fragment is detached, so that the plain context is null, and the fix is enabled,
    // this returns null like an ordinary fragment. With the fix disabled, the wrapper is returned
    // even while detached.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @NonNull
  @Override
  public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated from this inflater get a context wrapped with this fragment, so they can
    // reach the fragment's component.
    return LayoutInflater.from(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @NonNull
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the fragment's default factory: view models Hilt knows are built by Hilt's factory,
    // and others fall through to the plain default.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
