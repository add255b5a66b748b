package app.network;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.ixretec.ixretec.api.utils.ApiError;
import com.ixretec.ixretec.api.utils.ApiResponse;
import com.ixretec.ixretec.mvp.Resource;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Runs one API call with no local source: LOADING, then SUCCESS with the response body after
 * saveCallResult, or ERROR. getAsLiveData() (or asLiveData())
 * starts the call on its first call.
 */
public abstract class NetworkBoundResource2<T> {
  private final MutableLiveData<Resource<T>> result = new MutableLiveData<>();

  private boolean started = false;

  /** The request to run. */
  protected abstract Call<T> createCall();

  /** Runs on the main thread with the body of a successful response, before SUCCESS is set. */
  protected void saveCallResult(T item) {}

  /** Called on the main thread after saveCallResult, with the same body. */
  protected void onSuccess(T item) {}

  public LiveData<Resource<T>> asLiveData() {
    return getAsLiveData();
  }

  public LiveData<Resource<T>> getAsLiveData() {
    if (!started) {
      started = true;
      result.setValue(Resource.loading(null));
      createCall().enqueue(new Callback<T>() {
        @Override
        public void onResponse(Call<T> call, Response<T> response) {
          if (response.isSuccessful()) {
            saveCallResult(response.body());
            onSuccess(response.body());
            result.setValue(Resource.success(response.body()));
          } else {
            fail(new ApiResponse<T>(null, response).getError());
          }
        }

        @Override
        public void onFailure(Call<T> call, Throwable t) {
          fail(new ApiResponse<T>(t, null).getError());
        }
      });
    }
    return result;
  }

  private void fail(ApiError error) {
    result.setValue(Resource.error(error != null ? error : new ApiError(Resource.ErrorType.NETWORK_ERROR, null), null));
  }
}
