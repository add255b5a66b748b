package com.ixretec.ixretec.mvp;

import androidx.lifecycle.Observer;

/**
 * Observer of a Resource that calls onSuccess, onError or onLoading by the resource's status.
 */
public abstract class ResourceObserver<T> implements Observer<Resource<T>> {
  @Override
  public void onChanged(Resource<T> resource) {
    onData(resource);
    switch (resource.getStatus()) {
      case SUCCESS:
        onSuccess(resource);
        break;
      case ERROR:
        onError(resource);
        break;
      case LOADING:
        onLoading(resource);
        break;
    }
  }

  /** Called on every change, before the status callback. */
  public void onData(Resource<T> resource) {}

  public abstract void onSuccess(Resource<T> resource);

  public abstract void onError(Resource<T> resource);

  public abstract void onLoading(Resource<T> resource);

  /** Resource has no empty status, so nothing calls this; observers may still override it. */
  public void onEmpty(Resource<T> resource) {}
}
