package com.ixretec.ixretec.mvp;

import androidx.lifecycle.Observer;

/**
 * Observer of a Resource that calls onSuccess, onError or onLoading by the resource's status.
 */
public abstract class ResourceObserver<T> implements Observer<Resource<T>> {
  @Override
  public void onChanged(Resource<T> resource) {
    // StateLiveData.empty() hands observers a null value: there is nothing to show yet.
    if (resource == null) return;
    onUpdate(resource);
    if (resource.getData() != null) {
      onData(resource);
    }
    switch (resource.getStatus()) {
      case SUCCESS:
        onSuccess(resource);
        onComplete(resource);
        break;
      case ERROR:
        onError(resource);
        onComplete(resource);
        break;
      case LOADING:
        onLoading(resource);
        break;
    }
  }

  /** Called first on every change. */
  public void onUpdate(Resource<T> resource) {}

  /** Called on every change that carries data, before the status callback. */
  public void onData(Resource<T> resource) {}

  public abstract void onSuccess(Resource<T> resource);

  public void onError(Resource<T> resource) {}

  public abstract void onLoading(Resource<T> resource);

  /** Called after onSuccess and after onError: the load has ended either way. */
  public void onComplete(Resource<T> resource) {}

  /** Resource has no empty status, so nothing calls this; observers may still override it. */
  public void onEmpty(Resource<T> resource) {}
}
