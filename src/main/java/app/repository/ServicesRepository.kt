/*
 * Serves a community's services as LiveData of Resource by combining a cached DAO copy with
 * ServicesApi fetches. Each public method builds one nested NetworkBoundResource subclass and
 * returns its getAsLiveData(). That subclass observes a DAO query in loadFromDb, decides in
 * shouldFetch whether to call the API, and writes the response back in saveCallResult. The nested
 * classes reach this repository's private servicesDao and servicesApi through the repository
 * reference passed to them. In the four list-fetching resources, reload picks replaceServices for
 * the community over insertServices.
 */
package app.repository

import androidx.lifecycle.LiveData
import app.dao.ServiceDao
import app.di.AppExecutors
import app.network.NetworkBoundResource
import com.ixretec.ixretec.api.model.IxretecService
import com.ixretec.ixretec.api.model.Service
import com.ixretec.ixretec.api.services.ServicesApi
import com.ixretec.ixretec.mvp.Resource
import retrofit2.Call

class ServicesRepository(
    private val appExecutors: AppExecutors,
    private val servicesDao: ServiceDao,
    private val servicesApi: ServicesApi
) {

    /**
     * Emits the community's list from observeServices. The network is queried when that list is
     * null or empty, or when reload is set, and includeCoreServices is only forwarded to the API
     * call.
     */
    fun getServices(
        communityId: String,
        reload: Boolean,
        includeCoreServices: Boolean
    ): LiveData<Resource<List<Service>>> {
            return CommunityServicesResource(
                reload,
                this,
                communityId,
                includeCoreServices,
                appExecutors
            ).getAsLiveData()
    }

    /**
     * Emits one Service from observeService(communityId), yet a fetch downloads and stores the
     * community's whole service list. The fetch runs only when no row is emitted or reload is set.
     */
    fun getCommunityService(
        communityId: String,
        reload: Boolean,
        includeCoreServices: Boolean = false
    ): LiveData<Resource<Service>> {

        return CommunityServiceResource(
            reload,
            this,
            communityId,
            includeCoreServices,
            appExecutors
        ).getAsLiveData()


    }

    /**
     * Fetches only when reload is true. With reload false the DAO result is emitted as is, even
     * when no service of that type is cached.
     */
    fun getServiceOfType(
        communityId: String,
        serviceType: IxretecService,
        reload: Boolean,
        includeCoreServices: Boolean = false,
    ): LiveData<Resource<Service>> {
        return ServiceTypeResource(
            reload,
            this,
            communityId,
            serviceType,
            includeCoreServices,
            appExecutors
        ).getAsLiveData()
    }

    /**
     * Follows the same fetch and save rules as getServices, but the cached list comes from
     * observeCommunityServices instead of observeServices, and includeCoreServices defaults to
     * false.
     */
    fun getCachedServices(
        communityId: String,
        reload: Boolean,
        includeCoreServices: Boolean = false
    ): LiveData<Resource<List<Service>>> {

        return CachedServicesResource(
            reload,
            this,
            communityId,
            includeCoreServices,
            appExecutors
        ).getAsLiveData()

    }

    fun getServiceById(
        communityId: String,
        serviceId: String,
        reload: Boolean
    ): LiveData<Resource<Service>> {
        // ServiceResource takes serviceId before communityId, so the two strings must be passed in
        // that order here.
        return ServiceResource(reload, this, serviceId, communityId, appExecutors).getAsLiveData()
    }

    /**
     * Fetches when no row is cached, or when reload is set. A refetched cached row is updated,
     * a missing one is inserted.
     */
    class ServiceResource(
        private val reload: Boolean,
        private val repository: ServicesRepository,
        private val serviceId: String,
        private val communityId: String,
        appExecutors: AppExecutors
    ) : NetworkBoundResource<Service, Service>(appExecutors) {
        /**
         * shouldFetch sets this from the row the DB emitted and saveCallResult reads it, so
         * shouldFetch must run before a save. Example: reload true with a cached row gives cached
         * = true and updateService, while a missing row gives insertService.
         */
        private var cached = false

        /**
         * Updates the row when one was cached and reload is set; otherwise inserts it.
         */
        override fun saveCallResult(item: Service) {
            if (reload && cached) {
                repository.servicesDao.updateService(item)
            } else {
                repository.servicesDao.insertService(item)
            }
        }

        override fun shouldFetch(data: Service?): Boolean {
            // Besides making the decision, this records whether a row existed. For example, a
            // cached row with reload false sets cached = true and returns false, so nothing is
            // fetched.
            cached = data != null
            return data == null || reload
        }

        override fun loadFromDb(): LiveData<Service> {
            // The DAO's result is cast to LiveData<Service>, so its emitted value must be a
            // Service or null.
            return repository.servicesDao.observeServiceById(serviceId) as LiveData<Service>
        }

        override fun createCall(): Call<Service> {
            return repository.servicesApi.getService(communityId, serviceId, "permissions")
        }
    }

    class CachedServicesResource(
        private val reload: Boolean,
        private val repository: ServicesRepository,
        private val communityId: String,
        private val includeCoreServices: Boolean,
        appExecutors: AppExecutors
    ) : NetworkBoundResource<List<Service>, List<Service>>(appExecutors) {
        override fun saveCallResult(item: List<Service>) {
            if (reload) {
                // With reload the community's stored list is replaced by the response; otherwise
                // the rows are inserted and conflicts with existing rows follow the DAO's insert
                // rules.
                repository.servicesDao.replaceServices(communityId, item)
            } else {
                repository.servicesDao.insertServices(item)
            }
        }

        override fun shouldFetch(data: List<Service>?): Boolean {
            // An empty list counts the same as no cache, so zero stored services trigger a fetch
            // even with reload false.
            return data == null || data.isEmpty() || reload
        }

        override fun loadFromDb(): LiveData<List<Service>> {
            return repository.servicesDao.observeCommunityServices(communityId)
        }

        override fun createCall(): Call<List<Service>> {
            return repository.servicesApi.getServices(
                communityId,
                includeCoreServices,
                "permissions"
            )
        }
    }

    /**
     * Looks up one service by type but uses no single-service call. It downloads the community's
     * full list and lets observeServiceByType find the matching row among the saved rows.
     */
    class ServiceTypeResource(
        private val reload: Boolean,
        private val repository: ServicesRepository,
        private val communityId: String,
        private val serviceType: IxretecService,
        private val includeCoreServices: Boolean,
        appExecutors: AppExecutors
    ) : NetworkBoundResource<Service, List<Service>>(appExecutors) {
        override fun saveCallResult(items: List<Service>) {
            if (reload) {
                repository.servicesDao.replaceServices(communityId, items)
            } else {
                repository.servicesDao.insertServices(items)
            }
        }

        override fun shouldFetch(data: Service?): Boolean {
            // The cached value is ignored, so only reload triggers the list download.
            return reload
        }

        override fun loadFromDb(): LiveData<Service> {
            // Passes serviceType.value rather than the IxretecService object to the query, scoped
            // to communityId.
            return repository.servicesDao.observeServiceByType(communityId, serviceType.value) as LiveData<Service>
        }

        override fun createCall(): Call<List<Service>> {
            return repository.servicesApi.getServices(
                communityId,
                includeCoreServices,
                "permissions"
            )
        }
    }

    class CommunityServiceResource(
        private val reload: Boolean,
        private val repository: ServicesRepository,
        private val communityId: String,
        private val includeCoreServices: Boolean,
        appExecutors: AppExecutors
    ) : NetworkBoundResource<Service, List<Service>>(appExecutors) {
        override fun saveCallResult(items: List<Service>) {
            if (reload) {
                repository.servicesDao.replaceServices(communityId, items)
            } else {
                repository.servicesDao.insertServices(items)
            }
        }

        /**
         * Only a null row or reload triggers the full list download.
         */
        override fun shouldFetch(data: Service?): Boolean {
            return data == null || reload
        }

        override fun loadFromDb(): LiveData<Service> {
            // observeService is keyed only by communityId, and its result is cast to
            // LiveData<Service>.
            return repository.servicesDao.observeService(communityId) as LiveData<Service>
        }

        override fun createCall(): Call<List<Service>> {
            return repository.servicesApi.getServices(
                communityId,
                includeCoreServices,
                "permissions"
            )
        }
    }

    class CommunityServicesResource(
        private val reload: Boolean,
        private val repository: ServicesRepository,
        private val communityId: String,
        private val includeCoreServices: Boolean,
        appExecutors: AppExecutors
    ) : NetworkBoundResource<List<Service>, List<Service>>(appExecutors) {
        override fun saveCallResult(item: List<Service>) {
            if (reload) {
                repository.servicesDao.replaceServices(communityId, item)
            } else {
                repository.servicesDao.insertServices(item)
            }
        }

        override fun shouldFetch(data: List<Service>?): Boolean {
            // Applies the same rule as CachedServicesResource. For example, reload false with 3
            // cached services emits them without a request.
            return data == null || data.isEmpty() || reload
        }

        override fun loadFromDb(): LiveData<List<Service>> {
            // Reads observeServices, the query that getServices exposes.
            return repository.servicesDao.observeServices(communityId)
        }

        override fun createCall(): Call<List<Service>> {
            return repository.servicesApi.getServices(
                communityId,
                includeCoreServices,
                "permissions"
            )
        }
    }
}
