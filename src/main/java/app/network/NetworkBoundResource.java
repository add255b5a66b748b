package app.network;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import app.di.AppExecutors;

import com.ixretec.ixretec.api.utils.ApiError;
import com.ixretec.ixretec.api.utils.ApiResponse;
import com.ixretec.ixretec.mvp.Resource;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves data from the database and refreshes it from the network: loadFromDb, then, if
 * shouldFetch, createCall; a successful response is saved on the disk executor and the database
 * is read again. The states go out as Resource LOADING, SUCCESS or ERROR through getAsLiveData() (or
 * asLiveData()), which starts the load on its first call.
 *
 * @param <ResultType> what the database holds
 * @param <RequestType> what the API returns
 */
public abstract class NetworkBoundResource<ResultType, RequestType> {
  private final AppExecutors appExecutors;

  private final MediatorLiveData<Resource<ResultType>> result = new MediatorLiveData<>();

  private boolean started = false;

  public NetworkBoundResource(AppExecutors appExecutors) {
    this.appExecutors = appExecutors;
  }

  /** What the database holds. */
  protected abstract LiveData<ResultType> loadFromDb();

  protected abstract boolean shouldFetch(ResultType data);

  protected abstract Call<RequestType> createCall();

  /** Runs on the disk executor with the body of a successful response. */
  protected abstract void saveCallResult(RequestType item);

  public LiveData<Resource<ResultType>> asLiveData() {
    return getAsLiveData();
  }

  public LiveData<Resource<ResultType>> getAsLiveData() {
    if (!started) {
      started = true;
      start();
    }
    return result;
  }

  private void setValue(Resource<ResultType> value) {
    if (value != result.getValue()) {
      result.setValue(value);
    }
  }

  private void start() {
    result.setValue(Resource.loading(null));
    LiveData<ResultType> dbSource = loadFromDb();
    result.addSource(dbSource, data -> {
      result.removeSource(dbSource);
      if (shouldFetch(data)) {
        fetchFromNetwork(dbSource);
      } else {
        result.addSource(dbSource, newData -> setValue(Resource.success(newData)));
      }
    });
  }

  private void fetchFromNetwork(LiveData<ResultType> dbSource) {
    // The cached data is shown while the call runs.
    result.addSource(dbSource, newData -> setValue(Resource.loading(newData)));
    createCall().enqueue(new Callback<RequestType>() {
      @Override
      public void onResponse(Call<RequestType> call, Response<RequestType> response) {
        if (response.isSuccessful()) {
          result.removeSource(dbSource);
          appExecutors.diskIO().execute(() -> {
            saveCallResult(response.body());
            appExecutors.mainThread().execute(() ->
                result.addSource(loadFromDb(), newData -> setValue(Resource.success(newData))));
          });
        } else {
          fail(dbSource, new ApiResponse<RequestType>(null, response).getError());
        }
      }

      @Override
      public void onFailure(Call<RequestType> call, Throwable t) {
        fail(dbSource, new ApiResponse<RequestType>(t, null).getError());
      }
    });
  }

  private void fail(LiveData<ResultType> dbSource, ApiError error) {
    ApiError apiError = error != null ? error : new ApiError(Resource.ErrorType.NETWORK_ERROR, null);
    result.removeSource(dbSource);
    result.addSource(dbSource, newData -> setValue(Resource.error(apiError, newData)));
  }
}
