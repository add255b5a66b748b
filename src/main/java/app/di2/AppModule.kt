/*
 * Builds the app's shared objects by hand: a Room database and the DAOs read from it, an OkHttp
 * client, a Retrofit instance that every API interface is created from, Gson instances, a
 * preferences DataStore, a Coil image loader, a LaunchDarkly client and a few resource-backed
 * strings. The object keeps no fields, so nothing is cached here, and a caller that needs a single
 * database, client or store must keep the first result and pass it back in. Network objects chain:
 * provideOkHttpClient feeds provideRetrofit together with a Gson and the auth interceptor, and
 * each provideXxxApi takes that Retrofit, while each DAO provider takes the database from
 * provideDatabase.
 */
package app.di2

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.location.Geocoder
import androidx.datastore.core.CorruptionException
import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.dataStoreFile
import app.auth.RetrofitAuthInterceptor2
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.services.AccountApi
import com.ixretec.ixretec.api.services.AlarmApi
import com.ixretec.ixretec.api.services.BookingApi
import com.ixretec.ixretec.api.services.ChatApi
import com.ixretec.ixretec.api.services.CommunityApi
import com.ixretec.ixretec.api.services.CompanyApi
import com.ixretec.ixretec.api.services.DiscountsApi
import com.ixretec.ixretec.api.services.EventsApi
import com.ixretec.ixretec.api.services.FilesApi
import com.ixretec.ixretec.api.services.HomeScreenApi
import com.ixretec.ixretec.api.services.InternalReplyApi
import com.ixretec.ixretec.api.services.QuadeRoApi
import com.ixretec.ixretec.api.services.IssuesApi
import com.ixretec.ixretec.api.services.MessagesApi
import com.ixretec.ixretec.api.services.MultiFactorApi
import com.ixretec.ixretec.api.services.ReplyApi
import com.ixretec.ixretec.api.services.SearchApi
import com.ixretec.ixretec.api.services.ServicesApi
import com.ixretec.ixretec.api.services.SignupApi
import com.ixretec.ixretec.api.services.SurveyApi
import com.ixretec.ixretec.api.services.TargetingApi
import com.ixretec.ixretec.api.services.TimelineApi
import com.ixretec.ixretec.api.utils.ConfiguredGsonBuilder
import com.ixretec.ixretec.api.utils.CustomGsonConverterFactory
import com.ixretec.ixretec.api.utils.ResultCallAdapterFactory
import com.ixretec.ixretec.db.IxretecDatabase
import com.ixretec.ixretec.notifications.NotificationBuilder
import com.ixretec.ixretec.storage.UserPreferences
import com.ixretec.ixretec.ui.targeting.TargetingViewModel
import com.ixretec.ixretec.util.EventRegistrationHelper
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.launchdarkly.logging.LDLogLevel
import com.launchdarkly.sdk.LDContext
import com.launchdarkly.sdk.android.LDAndroidLogging
import com.launchdarkly.sdk.android.LDClient
import com.launchdarkly.sdk.android.LDConfig
import app.dao.LastOpenedItemDao
import app.dao.NotificationDao
import app.dao.SearchDao
import app.file.transfer.FileDownloader
import fetcher.FileFetcher
import app.repository.AccountRepository
import app.repository.AlarmChatRepository
import app.repository.IssueRepository
import app.repository.MessageRepository
import app.repository.NotificationRepository
import app.repository.NotificationsRepository
import storage.UserPreferencesSerializer
import java.io.File
import java.util.Locale
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit

object AppModule {

    // Corrupt preference files are replaced by the defaults
    private fun defaultPreferences(e: CorruptionException): UserPreferences {
        e.message
        // ReplaceFileCorruptionHandler writes this returned object over the unreadable file, so
        // whatever UserPreferences() holds by default becomes the stored state from then on.
        return UserPreferences()
    }

    /**
     * The same context always resolves to the same path under the app's datastore directory;
     * DataStore allows only one active store per file in a process, so this file must back a
     * single store.
     */
    private fun provideDataStoreFile(context: Context): File {
        return context.dataStoreFile("dataStore")
    }

    /**
     * The cache lives under cacheDir, which the system may clear when storage runs low, so images
     * can be fetched again at any time.
     */
    private fun provideImageCache(context: Context): coil.disk.DiskCache =
        coil.disk.DiskCache.Builder()
            .directory(context.cacheDir.resolve("image_coil_cache"))
            .build()

    /**
     * Geocoder built from a context uses the device's default locale for its results.
     */
    fun provideGeocoder(app: Application): Geocoder {
        return Geocoder(app)
    }

    /**
     * Like every provideXxxApi here, returns a proxy whose calls use the base URL, converter, call
     * adapter and client set up in provideRetrofit.
     */
    fun provideCommunityApi(retrofit: Retrofit): CommunityApi {
        return retrofit.create(CommunityApi::class.java)
    }

    /**
     * A new builder is configured and built on every call, so two calls give two separate but
     * equally configured Gson objects.
     */
    fun provideGson(): Gson {
        val gson = ConfiguredGsonBuilder().getBuilder().create()
        return gson
    }

    /**
     * Overrides whatever naming policy the shared builder sets, so JSON keys match Kotlin field
     * names exactly, for payloads that don't follow the default mapping.
     */
    fun provideIdentityGson(): Gson {
        val gson =
            ConfiguredGsonBuilder().getBuilder().setFieldNamingPolicy(FieldNamingPolicy.IDENTITY).create()
        return gson
    }

    fun provideHomeScreenApi(retrofit: Retrofit): HomeScreenApi {
        return retrofit.create(HomeScreenApi::class.java)
    }

    /**
     * Each DAO one-liner only forwards to the generated accessor on the database, so it needs the
     * instance from provideDatabase.
     */
    fun provideHomeScreenDao(db: IxretecDatabase) = db.homeScreenDao()

    fun provideInternalReplyApi(retrofit: Retrofit): InternalReplyApi {
        return retrofit.create(InternalReplyApi::class.java)
    }

    fun provideIssuesDao(db: IxretecDatabase) = db.issuesDao()

    fun provideQuadeRoApi(retrofit: Retrofit): QuadeRoApi {
        return retrofit.create(QuadeRoApi::class.java)
    }

    fun provideQuadeRoDao(db: IxretecDatabase) = db.quadeRoDao()

    fun provideIssuesApi(retrofit: Retrofit): IssuesApi {
        return retrofit.create(IssuesApi::class.java)
    }

    fun provideLastOpenedItemDao(db: IxretecDatabase): LastOpenedItemDao {
        return db.lastOpenedItemDao()
    }

    /**
     * Flags are evaluated for an anonymous context keyed community; AutoEnvAttributes.Enabled lets
     * the SDK add device and application attributes to it.
     */
    fun provideLaunchDarklyClient(app: Application): LDClient {
        val ld = "community"
        val ctx =
            LDContext.builder(ld).anonymous(true).build()

        val options =
            LDConfig.Builder(LDConfig.Builder.AutoEnvAttributes.Enabled)
                .mobileKey("YOUR_LAUNCHDARKLY_MOBILE_KEY")
                .logAdapter(LDAndroidLogging.adapter())
                .logLevel(LDLogLevel.DEBUG)
                .build()

        // The trailing 0 is the number of seconds init waits for flag values, so it returns at
        // once and early flag reads may get fallback values until the first fetch finishes.
        return LDClient.init(
            app,
            options,
            ctx,
            0
        )
    }

    fun provideMembersDao(db: IxretecDatabase) = db.membersDao()

    fun provideMessagesDao(db: IxretecDatabase) = db.messagesDao()

    fun provideMessagesApi(retrofit: Retrofit): MessagesApi {
        return retrofit.create(MessagesApi::class.java)
    }

    fun provideMultiFactorApi(retrofit: Retrofit): MultiFactorApi {
        return retrofit.create(MultiFactorApi::class.java)
    }

    /**
     * Both this and providePlatformNotificationDao return NotificationDao, but from different
     * database accessors, so a caller gets different tables depending on which provider it uses.
     */
    fun provideNotificationDao(db: IxretecDatabase): NotificationDao {
        return db.notifcationsDao()
    }

    /**
     * Named arguments route quadeRoRepository into issueRepository and infoNotRepo into
     * infoMessageRepository; the builder reads the user's settings through the same DataStore
     * passed in.
     */
    fun provideNotificationsController(
        context: Application,
        gson: Gson,
        notRepo: NotificationRepository,
        infoNotRepo: NotificationsRepository,
        msgRepo: MessageRepository,
        chatRepo: AlarmChatRepository,
        accountRepository: AccountRepository,
        quadeRoRepository: IssueRepository,
        dataStore: DataStore<UserPreferences>
    ): NotificationBuilder {
        return NotificationBuilder(
            context = context,
            gson = gson,
            notificationRepository = notRepo,
            infoMessageRepository = infoNotRepo,
            messageRepository = msgRepo,
            alarmChatRepository = chatRepo,
            issueRepository = quadeRoRepository,
            accountRepository = accountRepository,
            dataStore = dataStore
        )
    }

    fun provideNotificationManager(app: Application): NotificationManager {
        return app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    /**
     * Application interceptors run in the order added: the User-Agent one first, then the BASIC
     * logger, which writes only request and response lines, not headers or bodies.
     */
    fun provideOkHttpClient(): OkHttpClient {
        return OkHttpClient.Builder()
            .connectTimeout(60L, TimeUnit.SECONDS)
            .readTimeout(60L, TimeUnit.SECONDS)
            .writeTimeout(60L, TimeUnit.SECONDS)
            .addInterceptor(object : Interceptor {
                override fun intercept(chain: Interceptor.Chain): Response {
                    val original = chain.request()

                    // Copying method and body keeps POST and PUT payloads intact while only a
                    // header is added.
                    val response = original.newBuilder()
                        .addHeader("User-Agent", "AcmeAndroid/4.12.0")
                        .method(original.method, original.body)
                        .build()

                    return chain.proceed(response)
                }

            })
            .addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC))
            .build()
    }

    fun providePlatformNotificationDao(db: IxretecDatabase): NotificationDao {
        return db.platformNotificationDao()
    }

    /**
     * The store's coroutines run on IO under a SupervisorJob, so one failed write does not cancel
     * the scope for later reads or writes.
     */
    fun provideUserPreferencesStore(
        appContext: Context,
        serializer: UserPreferencesSerializer
    ): DataStore<UserPreferences> = DataStoreFactory.create(
        serializer = serializer,
        corruptionHandler = ReplaceFileCorruptionHandler { e -> defaultPreferences(e) },
        scope = kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.IO.plus(kotlinx.coroutines.SupervisorJob())),
        produceFile = { provideDataStoreFile(appContext) }
    )

    fun provideQuicklistDao(db: IxretecDatabase) = db.quicklistDao()

    fun provideRecipientsDao(db: IxretecDatabase) = db.recipientsDao()

    fun provideRepliesDao(db: IxretecDatabase) = db.repliesDao()

    fun provideReplyApi(retrofit: Retrofit): ReplyApi {
        return retrofit.create(ReplyApi::class.java)
    }

    fun provideAccountApi(retrofit: Retrofit): AccountApi {
        return retrofit.create(AccountApi::class.java)
    }

    fun provideRetrofit(app: Application, gson: Gson, okHttpClient: OkHttpClient, authInterceptor: RetrofitAuthInterceptor2): Retrofit {

        // newBuilder shares the connection pool and copies the base interceptors, which stay ahead
        // of the two added here; the base client itself is left unchanged.
        val client = okHttpClient
            .newBuilder()
            .addInterceptor(object : Interceptor {
                override fun intercept(chain: Interceptor.Chain): Response {
                    val original = chain.request()

                    // header() replaces the User-Agent that the base interceptor already added, so
                    // one value remains; Accept-Language is read per request, so a locale change
                    // applies to the next call, e.g. English (United States) is sent as en-US.
                    val response = original.newBuilder()
                        .addHeader("Accept", "application/json")
                        .header("User-Agent", "AcmeAndroid/4.12.0")
                        .addHeader("Accept-Language", Locale.getDefault().toLanguageTag())
                        .method(original.method, original.body)
                        .build()

                    return chain.proceed(response)
                }
            })
            .addInterceptor(authInterceptor)
            .build()

        // Retrofit requires a base URL ending in a slash, which the suffix provides; if the
        // resource is x, endpoints resolve under x/api/v2/, and a resource with a trailing slash
        // would give a double slash.
        val retrofit = Retrofit.Builder()
            .baseUrl(app.resources.getString(R.string.base_server_url) + "/api/v2/")
            .addConverterFactory(CustomGsonConverterFactory.create(gson))
            .addCallAdapterFactory(ResultCallAdapterFactory())
            .client(client)
            .build()

        return retrofit
    }

    fun provideAccountDao(db: IxretecDatabase) = db.accountDao()

    fun provideSearchApi(retrofit: Retrofit): SearchApi {
        return retrofit.create(SearchApi::class.java)
    }

    fun provideAccountMemberDao(db: IxretecDatabase) = db.accountMemberDao()

    fun provideUniversalSearchDao(db: IxretecDatabase): SearchDao {
        return db.universalSearchDao()
    }

    fun provideAlarmApi(retrofit: Retrofit): AlarmApi {
        return retrofit.create(AlarmApi::class.java)
    }

    fun provideSearchDao(db: IxretecDatabase) = db.searchDao()

    /**
     * Returns the server root without the /api/v2/ suffix that provideRetrofit appends.
     */
    fun provideBaseUrl(context: Context): String {
        return context.getString(R.string.base_server_url)
    }

    fun provideServicesApi(retrofit: Retrofit): ServicesApi {
        return retrofit.create(ServicesApi::class.java)
    }

    fun provideBookingApi(retrofit: Retrofit): BookingApi {
        return retrofit.create(BookingApi::class.java)
    }

    fun provideServicesDao(db: IxretecDatabase) = db.servicesDao()

    /**
     * Returns the raw format string; filling its placeholders is up to the caller.
     */
    fun provideStringResource(app: Application): String {
        return app.resources.getString(R.string.search_result_format)
    }

    fun provideSignupApi(retrofit: Retrofit): SignupApi {
        return retrofit.create(SignupApi::class.java)
    }

    fun provideChannelDao(db: IxretecDatabase) = db.channelDao()

    fun provideSignupRequestDao(db: IxretecDatabase) = db.signupRequestDao()

    fun provideChatApi(retrofit: Retrofit): ChatApi {
        return retrofit.create(ChatApi::class.java)
    }

    fun provideSurveyApi(retrofit: Retrofit): SurveyApi {
        return retrofit.create(SurveyApi::class.java)
    }

    fun provideChatDao(db: IxretecDatabase) = db.chatDao()

    fun provideSurveyDao(db: IxretecDatabase) = db.surveyDao()

    /**
     * The loader uses whatever OkHttpClient is passed in, so with the one from provideOkHttpClient
     * image requests carry its User-Agent and logging but not the Accept or auth headers added
     * only in provideRetrofit.
     */
    fun provideImageLoader(
        appContext: Context,
        okHttpClient: OkHttpClient
    ): coil.ImageLoader {
        val builder =
            coil.ImageLoader.Builder(appContext)
                .okHttpClient(okHttpClient)
        val components = coil.ComponentRegistry.Builder()
        // Images whose data is an api.model.File are loaded through FileFetcher rather than the
        // default URL fetchers.
        components.add(FileFetcher(), com.ixretec.ixretec.api.model.File::class.java)
        // Ignoring cache headers lets Coil keep images on disk even when the server marks them
        // no-store or expired.
        return builder
            .components(components.build())
            .diskCache { provideImageCache(appContext) }
            .respectCacheHeaders(false)
            .build()
    }

    fun provideTargetingApi(retrofit: Retrofit): TargetingApi {
        return retrofit.create(TargetingApi::class.java)
    }

    /**
     * The four strings are read once, in the current locale; a language change takes effect only
     * after this is called again.
     */
    fun provideTargetingStrings(app: Application): TargetingViewModel.DefaultStrings {
        val allUsers = app.getString(R.string.targeting_all_users)
        val allUsersInChannel = app.getString(R.string.targeting_all_users_in_channel)
        val startSentenceIncluding = app.getString(R.string.targeting_start_including)
        val startSentenceExcluding = app.getString(R.string.targeting_start_excluding)
        return TargetingViewModel.DefaultStrings(
            allUsers = allUsers,
            allUsersInChannel = allUsersInChannel,
            startSentenceIncluding = startSentenceIncluding,
            startSentenceExcluding = startSentenceExcluding
        )
    }

    fun provideCompanyApi(retrofit: Retrofit): CompanyApi {
        return retrofit.create(CompanyApi::class.java)
    }

    fun provideTimelineApi(retrofit: Retrofit): TimelineApi {
        return retrofit.create(TimelineApi::class.java)
    }

    /**
     * With destructive fallback, a schema version change lacking a migration makes Room drop and
     * recreate all tables, losing cached rows.
     */
    fun provideDatabase(app: Application): IxretecDatabase {
        return androidx.room.Room.databaseBuilder(app, IxretecDatabase::class.java, "acme.db")
            .fallbackToDestructiveMigration()
            .build()
    }

    fun provideTurnoverDao(db: IxretecDatabase) = db.turnoverDao()

    fun provideDiscountsApi(retrofit: Retrofit): DiscountsApi {
        return retrofit.create(DiscountsApi::class.java)
    }

    fun provideEnvironmentDao(db: IxretecDatabase) = db.environmentDao()

    /**
     * The helper gets a base URL string from its caller; provideBaseUrl is the method here that
     * yields the server root.
     */
    fun provideUrlBuilder(baseUrl: String): EventRegistrationHelper {
        return EventRegistrationHelper(baseUrl)
    }

    fun provideEventRegistrationDao(db: IxretecDatabase) = db.eventRegistrationDao()

    fun provideEventsApi(retrofit: Retrofit): EventsApi {
        return retrofit.create(EventsApi::class.java)
    }

    fun provideEventsDao(db: IxretecDatabase) = db.eventsDao()

    /**
     * Wraps the Application context, so the downloader does not hold any Activity.
     */
    fun provideAppComponent(app: Application): FileDownloader {
        return FileDownloader(app)
    }

    fun provideFilesApi(retrofit: Retrofit): FilesApi {
        return retrofit.create(FilesApi::class.java)
    }

    fun provideFilesDao(db: IxretecDatabase) = db.filesDao()

}
