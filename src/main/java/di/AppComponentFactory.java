package di;

import android.accounts.AccountManager;
import android.app.Activity;
import android.app.NotificationManager;
import android.app.Service;
import android.location.Geocoder;

import androidx.fragment.app.Fragment;

import com.ixretec.ixretec.App;
import com.ixretec.ixretec.activity.MainActivity;
import com.ixretec.ixretec.api.services.AccountApi;
import com.ixretec.ixretec.api.services.AlarmApi;
import com.ixretec.ixretec.api.services.BookingApi;
import com.ixretec.ixretec.api.services.ChatApi;
import com.ixretec.ixretec.api.services.CommunityApi;
import com.ixretec.ixretec.api.services.CompanyApi;
import com.ixretec.ixretec.api.services.DiscountsApi;
import com.ixretec.ixretec.api.services.EventsApi;
import com.ixretec.ixretec.api.services.FilesApi;
import com.ixretec.ixretec.api.services.FootfallApi;
import com.ixretec.ixretec.api.services.HomeScreenApi;
import com.ixretec.ixretec.api.services.InternalReplyApi;
import com.ixretec.ixretec.api.services.QuadeRoApi;
import com.ixretec.ixretec.api.services.IssuesApi;
import com.ixretec.ixretec.api.services.MessagesApi;
import com.ixretec.ixretec.api.services.MultiFactorApi;
import com.ixretec.ixretec.api.services.ReplyApi;
import com.ixretec.ixretec.api.services.RequestFormsApi;
import com.ixretec.ixretec.api.services.SearchApi;
import com.ixretec.ixretec.api.services.ServicesApi;
import com.ixretec.ixretec.api.services.SignupApi;
import com.ixretec.ixretec.api.services.StorebanApi;
import com.ixretec.ixretec.api.services.SurveyApi;
import com.ixretec.ixretec.api.services.TargetingApi;
import com.ixretec.ixretec.api.services.TimelineApi;
import com.ixretec.ixretec.api.services.TurnoverApi;
import com.ixretec.ixretec.api.utils.CompleteMessageTransformer;
import com.ixretec.ixretec.api.utils.GenericResourceTransformer;
import com.ixretec.ixretec.db.IxretecDatabase;
import com.ixretec.ixretec.notifications.DeleteNotificationIntent;
import com.ixretec.ixretec.notifications.GcmListenerService;
import com.ixretec.ixretec.saltoks.api.DeviceService;
import com.ixretec.ixretec.saltoks.api.RetrofitAuthInterceptor;
import com.ixretec.ixretec.saltoks.api.SaltoService;
import com.ixretec.ixretec.saltoks.ui.home.SaltoHomeFragment;
import com.ixretec.ixretec.saltoks.ui.lock.SaltoLockFragment;
import com.ixretec.ixretec.saltoks.ui.login.ReactiveDeviceBottomSheet;
import com.ixretec.ixretec.saltoks.ui.login.SaltoLoginFragment;
import com.ixretec.ixretec.storage.UserPreferences;
import com.ixretec.ixretec.ui.alarm.AlarmChatFragment;
import com.ixretec.ixretec.ui.alarm.AlarmHomeFragment;
import com.ixretec.ixretec.ui.alarm.AlarmListFragment;
import com.ixretec.ixretec.ui.alarm.AlarmParticipantsBottomSheetDialog;
import com.ixretec.ixretec.ui.alarm.recipients.AlarmRecipientsFragment;
import com.ixretec.ixretec.ui.booking.AllMyBookingsFragment;
import com.ixretec.ixretec.ui.booking.BookableFragment;
import com.ixretec.ixretec.ui.booking.BookingHomeFragment;
import com.ixretec.ixretec.ui.booking.BookingSortByBottomSheet;
import com.ixretec.ixretec.ui.booking.SingleBookingFragment;
import com.ixretec.ixretec.ui.booking.dialog.BookingServiceDescriptionBottomSheet;
import com.ixretec.ixretec.ui.booking.dialog.CheckAvailabilityBottomSheet;
import com.ixretec.ixretec.ui.booking.dialog.ConfirmBookingStatusDialog;
import com.ixretec.ixretec.ui.booking.dialog.FilterCategorySelectBottomSheet;
import com.ixretec.ixretec.ui.booking.form.CreateBookingFragment;
import com.ixretec.ixretec.ui.booking.form.SelectSlotsDialog;
import com.ixretec.ixretec.ui.chat.AddChatGroupMemberFragment;
import com.ixretec.ixretec.ui.chat.ChannelCreationFragment;
import com.ixretec.ixretec.ui.chat.ChannelInfoFragment;
import com.ixretec.ixretec.ui.chat.ChannelListFragment;
import com.ixretec.ixretec.ui.chat.ChannelListFieldSetters;
import com.ixretec.ixretec.ui.chat.ChannelViewModel;
import com.ixretec.ixretec.ui.chat.ChatUserRedirectFragment;
import com.ixretec.ixretec.ui.chat.EditNameGroupChatFragment;
import com.ixretec.ixretec.ui.chat.GroupChatMembersFragment;
import com.ixretec.ixretec.ui.chat.GroupChatMembersViewModelEntry;
import com.ixretec.ixretec.ui.chat.GroupChatMembersViewModelKey;
import com.ixretec.ixretec.ui.chat.MessageListFragment;
import com.ixretec.ixretec.ui.chat.MessageListFieldSetter;
import com.ixretec.ixretec.ui.chat.NamingGroupChatFragment;
import com.ixretec.ixretec.ui.chat.NamingGroupChatFragmentAnalytics;
import com.ixretec.ixretec.ui.common.ServiceAuthenticationViewModel;
import com.ixretec.ixretec.ui.dialogs.CompanyListDialogFragment;
import com.ixretec.ixretec.ui.discounts.DiscountDescriptionFragment;
import com.ixretec.ixretec.ui.discounts.DiscountFragment;
import com.ixretec.ixretec.ui.discounts.DiscountsFragment;
import com.ixretec.ixretec.ui.discounts.SortByBottomSheet;
import com.ixretec.ixretec.ui.discounts.SubmitDiscountFragment;
import com.ixretec.ixretec.ui.discounts.SubmitDiscountViewModelEntry;
import com.ixretec.ixretec.ui.discounts.SubmitDiscountViewModelEntryKey;
import com.ixretec.ixretec.ui.discounts.ViewDiscountSubmissionFragment;
import com.ixretec.ixretec.ui.discover.DiscoverFragment;
import com.ixretec.ixretec.ui.events.EventListFragment;
import com.ixretec.ixretec.ui.files.FileViewerFragment;
import com.ixretec.ixretec.ui.files.FilesFragment;
import com.ixretec.ixretec.ui.files.SubDirectoryFragment;
import com.ixretec.ixretec.ui.footfall.FootfallFragment;
import com.ixretec.ixretec.ui.forms.AllManageSubmissionsFragment;
import com.ixretec.ixretec.ui.forms.AllMySubmissionsFragment;
import com.ixretec.ixretec.ui.forms.RequestFormsHomeFragment;
import com.ixretec.ixretec.ui.forms.ViewRequestSubmissionFragment;
import com.ixretec.ixretec.ui.forms.create.CreateSubmissionFragment;
import com.ixretec.ixretec.ui.forms.dialog.ConfirmWorkflowStatusDialog;
import com.ixretec.ixretec.ui.forms.dialog.RequestFormsServiceDescriptionBottomSheet;
import com.ixretec.ixretec.ui.forms.dialog.RequestSubmissionApprovalStatusBottomSheet;
import com.ixretec.ixretec.ui.group.GroupFragment;
import com.ixretec.ixretec.ui.help.AboutFragment;
import com.ixretec.ixretec.ui.homescreen.HomescreenFragment;
import com.ixretec.ixretec.ui.quadero.QuadeRoFragment;
import com.ixretec.ixretec.ui.quadero.ViewIssueFragment;
import com.ixretec.ixretec.ui.quadero.actions.QuickReplyDialog;
import com.ixretec.ixretec.ui.quadero.filter.FilterDialogFragment;
import com.ixretec.ixretec.ui.quadero.write.IssueWriteFragment;
import com.ixretec.ixretec.ui.issues.WarningsFragment;
import com.ixretec.ixretec.ui.login.NewLoginFragment;
import com.ixretec.ixretec.ui.login.confirmation.ConfirmationFragment;
import com.ixretec.ixretec.ui.memberlist.MemberListFragment;
import com.ixretec.ixretec.ui.message_write.NewMessageWriteFragment;
import com.ixretec.ixretec.ui.message_write.compose.MessageFormFragment;
import com.ixretec.ixretec.ui.messages.JournalFragment;
import com.ixretec.ixretec.ui.messages.MessageNavArgumentsMapper;
import com.ixretec.ixretec.ui.messages.MessageFragment;
import com.ixretec.ixretec.ui.messages.MessageFragmentInjector;
import com.ixretec.ixretec.ui.messages.MessageTimelineViewModel;
import com.ixretec.ixretec.ui.messages.MessageViewModelEntry;
import com.ixretec.ixretec.ui.messages.MessageViewModelEntryKey;
import com.ixretec.ixretec.ui.messages.MessageViewModelKey;
import com.ixretec.ixretec.ui.messages.NestedReplyFragment;
import com.ixretec.ixretec.ui.messages.NestedReplyInjector;
import com.ixretec.ixretec.ui.messages.NestedReplyViewModel;
import com.ixretec.ixretec.ui.messages.NestedReplyViewModelEntry;
import com.ixretec.ixretec.ui.messages.NestedReplyViewModelEntryKey;
import com.ixretec.ixretec.ui.messages.NestedReplyViewModelKey;
import com.ixretec.ixretec.ui.messages.MessageDetailViewModel;
import com.ixretec.ixretec.ui.messages.PostViewModelEntry;
import com.ixretec.ixretec.ui.messages.PostViewModelEntryKey;
import com.ixretec.ixretec.ui.messages.PostViewModelKey;
import com.ixretec.ixretec.ui.messages.ReplyActionsBottomSheetDialog;
import com.ixretec.ixretec.ui.messages.ReplyActionsInjector;
import com.ixretec.ixretec.ui.messages.event_registration.EventRegistrationFragment;
import com.ixretec.ixretec.ui.messages.event_registration.MyEventRegistrationsFragment;
import com.ixretec.ixretec.ui.mfa.EnrollTOTPFragment;
import com.ixretec.ixretec.ui.mfa.EnrollmentSuccessFragment;
import com.ixretec.ixretec.ui.mfa.RecoveryCodeFragment;
import com.ixretec.ixretec.ui.mfa.VerifyPromptFragment;
import com.ixretec.ixretec.ui.notifications.NotificationsFragment;
import com.ixretec.ixretec.ui.prelaunch.WrongBrandFragment;
import com.ixretec.ixretec.ui.profile.AccountFragment;
import com.ixretec.ixretec.ui.profile.CompanyFragment;
import com.ixretec.ixretec.ui.services.CustomServiceFragment;
import com.ixretec.ixretec.ui.services.ServicesListFragment;
import com.ixretec.ixretec.ui.settings.UserProfileCompanySettingsFragment;
import com.ixretec.ixretec.ui.settings.UserProfileEditFragment;
import com.ixretec.ixretec.ui.storeban.StorebanListFragment;
import com.ixretec.ixretec.ui.storeban.StorebanTermsFragment;
import com.ixretec.ixretec.ui.storeban.ViewStorebanFragment;
import com.ixretec.ixretec.ui.survey.SurveyAnswerFormFragment;
import com.ixretec.ixretec.ui.survey.SurveyResultsFragment;
import com.ixretec.ixretec.ui.switchenvironment.SwitchEnvironmentBottomSheetDialogFragment;
import com.ixretec.ixretec.ui.targeting.TargetingViewModel;
import com.ixretec.ixretec.ui.turnover.AuthorizedUsersBottomSheetDialog;
import com.ixretec.ixretec.ui.turnover.BioAuthorizeFragment;
import com.ixretec.ixretec.ui.turnover.TurnoverHistoryFragment;
import com.ixretec.ixretec.ui.turnover.TurnoverHomeFragment;
import com.ixretec.ixretec.ui.turnover.TurnoverUpNextFragment;
import com.ixretec.ixretec.ui.turnover.report.RevisionsBottomSheetDialog;
import com.ixretec.ixretec.ui.turnover.report.TurnoverReportBottomSheetDialog;
import com.ixretec.ixretec.ui.turnover.reporting.ReportTurnoverFragment;
import com.ixretec.ixretec.ui.turnover.reporting.TurnoverConfirmStep;
import com.ixretec.ixretec.ui.you.YouFragment;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import app.event.form.DynamicSupplyFormFragment;

import java.util.Map;
import java.util.Set;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import io.getstream.chat.android.client.ChatClient;

/**
 * Holds no state of its own. Every component in the tree starts from builder(), and all nested
 * classes below are private, so callers only ever see the SingletonComponent that build() returns.
 */
public final class AppComponentFactory {
    /**
     * Hands out a fresh Builder on each call, so two callers never share half-filled builder
     * state.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Collects the inputs for one AppComponentImpl. Only the application context module can be set
     * from outside; build() fills in the FirebaseModule itself because this builder has no setter
     * for it.
     */
    public static final class Builder {
        /**
         * Null until the first build(). build() then stores the FirebaseModule it creates here, so
         * a second build() on the same builder reuses that module while still producing a separate
         * component.
         */
        private app.di2.FirebaseModule firebaseModule;
        /**
         * Required input: build() throws while this is still null, and almost every provider that
         * needs a Context or Application reads it later through the component.
         */
        private dagger.hilt.android.internal.modules.ApplicationContextModule applicationContextModule;

        /**
         * checkNotNull throws a NullPointerException at once for a null module, so the failure
         * points at this call rather than at build(). Calling the method again simply replaces the
         * earlier module.
         */
        public Builder applicationContextModule(dagger.hilt.android.internal.modules.ApplicationContextModule module) {
            applicationContextModule = dagger.internal.Preconditions.checkNotNull(module);
            return this;
        }

        /**
         * Supplies the optional module, checks the required one and creates the component. Each
         * call yields a new AppComponentImpl with its own cached providers, so two results share
         * no database, HTTP client or Retrofit instance.
         */
        public SingletonComponent build() {
            // Only the first build() on a builder reaches the assignment below; later calls find
            // the module already stored.
            if (firebaseModule == null) {
                firebaseModule = new app.di2.FirebaseModule();
            }
            // Throws IllegalStateException naming ApplicationContextModule when
            // applicationContextModule(...) was never called on this builder.
            dagger.internal.Preconditions.checkBuilderRequirement(applicationContextModule,
                    dagger.hilt.android.internal.modules.ApplicationContextModule.class);
            // The constructor only creates provider objects and calls no get(), so this step stays
            // cheap: nothing touches the database, the network or the auth stack until some caller
            // asks for a dependency.
            return new AppComponentImpl(firebaseModule, applicationContextModule);
        }

        /**
         * Private, so builder() is the only way to obtain a Builder.
         */
        private Builder() {}
    }

    /**
     * Application-wide graph. Each singleton lives in a DoubleCheck-wrapped provider, so its first
     * get() builds it and every later get() returns that same object. The plain methods further
     * down (authManager(), accountStore(), authInterceptor() and the rest) are not cached and
     * build or fetch again on each call.
     */
    private static final class AppComponentImpl extends SingletonComponent {
        /**
         * Every provider field below is assigned once, in one of the initialize methods, and
         * paired there with a SwitchingProvider id. The field type must match what that id's case
         * returns: the (T) cast inside SwitchingProvider is unchecked, so a wrong id would not
         * fail in get() but later, as a ClassCastException where the value is used.
         */
        dagger.internal.Provider<AccountApi> accountApi;
        dagger.internal.Provider<HomeScreenApi> homeScreenApi;
        /**
         * Holds the AccountDao from id 25. Besides AccountRepository, the view-model component
         * reads it for DiscountsRepository and RequestFormsRepository, so all three see one DAO
         * object.
         */
        dagger.internal.Provider<app.dao.AccountDao> profileDao;
        dagger.internal.Provider<app.repository.HomeScreenRepository> homeScreenRepository;
        /**
         * EnvironmentRepository from id 26; its only reader is AccountRepository (id 23).
         */
        dagger.internal.Provider<app.dao.EnvironmentRepository> sessionDao;
        dagger.internal.Provider<app.dao.IssueDao2> issueDao;
        /**
         * AccountRepository from id 23. It is the most widely shared repository: most view-model
         * cases, EventsDataLoader, HomescreenDataLoader and the notification handler all receive
         * this one instance.
         */
        dagger.internal.Provider<app.repository.AccountRepository> accountRepository;
        dagger.internal.Provider<IssuesApi> issuesApi;
        dagger.internal.Provider<app.dao.NotificationDao> notificationDao;
        dagger.internal.Provider<app.repository.IssueRepository2> issuesRepository;
        /**
         * NotificationsRepository from id 27, built over notificationDao, dispatchers and
         * accountApi. It is a different class from notificationStateRepository, which id 5 builds
         * over notificationStateDao.
         */
        dagger.internal.Provider<app.repository.NotificationsRepository> notificationRepository;
        dagger.internal.Provider<app.dao.MemberCompanyDao> companyDao;
        dagger.internal.Provider<SignupApi> signupApi;
        dagger.internal.Provider<CompanyApi> companyApi;
        dagger.internal.Provider<app.dao.SignupRequestDao> signupDao;
        dagger.internal.Provider<app.dao.MemberAccountDao> accountCompanyDao;
        dagger.internal.Provider<app.repository.SignupRepository> signupRepository;
        /**
         * MembersRepository from id 80. communityRepository (id 42) is the same class built from
         * the very same providers, yet it is a second cached instance. This one serves
         * MyEventRegistrationsViewModel, ProfileViewModel, TurnoverListViewModel and
         * UserProfileEditViewModel, so anything kept inside one instance is not seen through the
         * other.
         */
        dagger.internal.Provider<app.repository.MembersRepository> companyRepository;
        dagger.internal.Provider<app.dao.ServiceDao> serviceDao;
        /**
         * String from getLoginBaseUrl (id 85). Its only reader is id 84, which turns it into
         * saltoAuthConfiguration.
         */
        dagger.internal.Provider<String> saltoIssuer;
        dagger.internal.Provider<ServicesApi> servicesApi;
        /**
         * Separate from authConfiguration (id 15). This one, from id 84, is built from saltoIssuer
         * and feeds the end-session builder, the salto authorization request and SaltoRepository,
         * while id 15 feeds the main login objects.
         */
        dagger.internal.Provider<net.openid.appauth.AuthorizationServiceConfiguration> saltoAuthConfiguration;
        dagger.internal.Provider<app.repository.ServicesRepository> servicesRepository;
        /**
         * AuthorizationService from id 88, a different object from authService (id 16).
         * retrofitAuthInterceptor(), SaltoHomeViewModel and SaltoLoginViewModel use this one.
         */
        dagger.internal.Provider<net.openid.appauth.AuthorizationService> saltoAuthService;
        dagger.internal.Provider<MultiFactorApi> multiFactorApi;
        /**
         * Second Retrofit, from id 87. It shares okHttpClient with the main retrofit but is built
         * with retrofitAuthInterceptor() instead of authInterceptor(); deviceService (id 86) is
         * the only object created from it.
         */
        dagger.internal.Provider<Retrofit> saltoRetrofit;
        dagger.internal.Provider<ChatApi> chatApi;
        dagger.internal.Provider<DeviceService> deviceService;
        dagger.internal.Provider<AlarmApi> alarmApi;
        /**
         * SaltoService from id 89. Unlike deviceService it is created from the main retrofit field
         * (id 11), not from saltoRetrofit.
         */
        dagger.internal.Provider<SaltoService> saltoService;
        dagger.internal.Provider<app.dao.ChatDao> alarmDao;
        dagger.internal.Provider<String> saltoClientId;
        dagger.internal.Provider<app.repository.AlarmChatRepository> alarmRepository;
        dagger.internal.Provider<String> saltoSdkKey;
        dagger.internal.Provider<app.dao.AlarmRecipientCompanyDao> alarmRecipientDao;
        /**
         * SaltoClient from id 91, built with the context and the cached saltoSdkKey (id 92).
         */
        dagger.internal.Provider<saltosdk.SaltoClient> saltoClient;
        dagger.internal.Provider<app.repository.AlarmRecipientsRepository> alarmRecipientRepository;
        /**
         * A cached EndSessionRequest.Builder from id 93, so the same builder object is handed to
         * every SaltoHomeViewModel that the view-model component creates.
         */
        dagger.internal.Provider<net.openid.appauth.EndSessionRequest.Builder> saltoAuthRequestBuilder;
        dagger.internal.Provider<CommunityApi> communityApi;
        /**
         * AuthorizationRequest from id 94, built once from the context and saltoAuthConfiguration;
         * every SaltoLoginViewModel receives this same request object.
         */
        dagger.internal.Provider<net.openid.appauth.AuthorizationRequest> saltoAuthState;
        dagger.internal.Provider<app.dao.QuickListDao> communityDao;
        dagger.internal.Provider<SearchApi> searchApi;
        /**
         * SearchResultsDao from id 45, passed to both MembersRepository instances (ids 42 and 80).
         */
        dagger.internal.Provider<app.dao.SearchResultsDao> membershipDao;
        dagger.internal.Provider<app.dao.SearchDao> searchDao;
        /**
         * MembersRepository from id 42; see companyRepository for how the two instances differ.
         * This one goes to AlarmRecipientsViewModel, GroupViewModel, IssueActionViewModel,
         * MemberListViewModel and MessageWriteViewModel2.
         */
        dagger.internal.Provider<app.repository.MembersRepository> communityRepository;
        /**
         * LastOpenedItemDao from id 98; only SearchRepository (id 95) reads it.
         */
        dagger.internal.Provider<app.dao.LastOpenedItemDao> recentSearchDao;
        /**
         * ReplyDao from id 46, shared by MessageReplyRepository, NestedReplyRepository,
         * InternalReplyRepository and each RequestFormsRepository the view-model component builds.
         */
        dagger.internal.Provider<app.dao.ReplyDao> replyDao;
        dagger.internal.Provider<app.repository.SearchRepository> searchRepository;
        dagger.internal.Provider<RequestFormsApi> requestFormsApi;
        dagger.internal.Provider<TargetingApi> targetingApi;
        dagger.internal.Provider<StorebanApi> storebanApi;
        dagger.internal.Provider<TurnoverApi> turnoverApi;
        dagger.internal.Provider<BookingApi> bookingApi;
        dagger.internal.Provider<app.dao.TurnoverReportDao> turnoverDao;
        dagger.internal.Provider<EventsApi> eventsApi;
        dagger.internal.Provider<app.repository.TurnoverRepository> turnoverRepository;
        dagger.internal.Provider<app.dao.EventDao> eventDao;
        dagger.internal.Provider<InternalReplyApi> internalReplyApi;
        /**
         * String from getChatApiKey (id 1); read only by case 0 when the chat client is first
         * built.
         */
        dagger.internal.Provider<String> chatApiKey;
        /**
         * CompleteMessageDao from id 53, shared by the event, message, message-reply,
         * IssueRepository2 and survey repositories, so they all read and write through one DAO.
         */
        dagger.internal.Provider<app.dao.CompleteMessageDao> messageDao;
        dagger.internal.Provider<app.repository.InternalReplyRepository> internalReplyRepository;
        /**
         * ChatClient from id 0. App injection requests it, and the chat view models, every
         * ChatSession and three chat fragments reuse the same client.
         */
        dagger.internal.Provider<ChatClient> chatClient;
        dagger.internal.Provider<app.dao.EventRegistrationDao> eventRegistrationDao;
        /**
         * One OkHttpClient (id 3), passed to the image loader and to both Retrofit instances.
         */
        dagger.internal.Provider<OkHttpClient> okHttpClient;
        dagger.internal.Provider<CompleteMessageTransformer> completeMessageTransformer;
        /**
         * Coil ImageLoader from id 2, built with the context and okHttpClient; injectApp asks for
         * it.
         */
        dagger.internal.Provider<coil.ImageLoader> imageLoader;
        dagger.internal.Provider<app.repository.EventRepository> eventRepository;
        /**
         * One feature-flag client from id 4. The featureFlags() methods in the activity and
         * view-model components wrap it in a new FeatureFlag on each call, so every wrapper reads
         * this same client.
         */
        dagger.internal.Provider<com.launchdarkly.sdk.android.LDClient> featureFlagClient;
        dagger.internal.Provider<app.dao.ChannelDao> timelineDao;
        /**
         * One AppExecutors from id 6, handed to most repositories, to the uploader and to
         * BioAuthorizeFragment.
         */
        dagger.internal.Provider<app.di.AppExecutors> dispatchers;
        dagger.internal.Provider<TimelineApi> timelineApi;
        /**
         * Beyond the repositories built in this class, the view-model component also passes this
         * database straight into BookingRepository, DiscountsRepository, FootfallRepository,
         * RequestFormsRepository and StorebanRepository.
         */
        dagger.internal.Provider<IxretecDatabase> database;
        dagger.internal.Provider<app.repository.ChannelRepository> timelineRepository;
        dagger.internal.Provider<dao.NotificationStateDao> notificationStateDao;
        dagger.internal.Provider<SurveyApi> surveyApi;
        /**
         * NotificationRepository from id 5, built over dispatchers and notificationStateDao. The
         * notification handler and the NotificationHandler helpers in the service and activity
         * components read it.
         */
        dagger.internal.Provider<app.repository.NotificationRepository> notificationStateRepository;
        dagger.internal.Provider<app.dao.SurveyDao> surveyDao;
        /**
         * FileDownloader from id 9, built from the application. One instance serves
         * FileViewerViewModel and every fragment that takes a downloader, such as JournalFragment,
         * MessageFragment, FilesFragment and ViewIssueFragment.
         */
        dagger.internal.Provider<app.file.transfer.FileDownloader> fileDownloader;
        dagger.internal.Provider<MessagesApi> messagesApi;
        /**
         * Gson from provideGson (id 12), passed to retrofit, the two transformers,
         * EventRepository, AuthRepository, SaltoRepository, GcmListenerService and the
         * notification handler. The preferences serializer receives only preferencesGson, so this
         * instance is not handed to it.
         */
        dagger.internal.Provider<Gson> gson;
        dagger.internal.Provider<app.repository.MessageRepository> messageRepository;
        /**
         * Gson from provideIdentityGson (id 14); userPreferencesSerializer() is its only reader.
         */
        dagger.internal.Provider<Gson> preferencesGson;
        dagger.internal.Provider<QuadeRoApi> quadeRoApi;
        /**
         * Preferences DataStore from id 13. Caching gives one store per component, shared by
         * AuthRepository, AccountRepository, MultiFactorRepository, SaltoRepository,
         * retrofitAuthInterceptor(), the notification handler and several view models.
         */
        dagger.internal.Provider<androidx.datastore.core.DataStore<UserPreferences>> userPreferences;
        dagger.internal.Provider<ReplyApi> replyApi;
        /**
         * AuthorizationServiceConfiguration from id 15, built from the context only. It also feeds
         * authState (id 18), so the request and every AuthRepository hold the same configuration
         * object.
         */
        dagger.internal.Provider<net.openid.appauth.AuthorizationServiceConfiguration> authConfiguration;
        dagger.internal.Provider<app.repository.MessageReplyRepository> postRepository;
        /**
         * AuthorizationService from id 16, shared by each AuthRepository, authInterceptor() and
         * NewLoginViewModel.
         */
        dagger.internal.Provider<net.openid.appauth.AuthorizationService> authService;
        dagger.internal.Provider<app.dao.IssueDao> issueReportDao;
        /**
         * Client id string from id 17, read from the context once and then handed to each
         * AuthRepository.
         */
        dagger.internal.Provider<String> authClientId;
        dagger.internal.Provider<app.repository.IssueRepository> quadeRoRepository;
        /**
         * AuthorizationRequest from id 18, built once; every NewLoginViewModel, every
         * AuthRepository and the main interceptor receive this same request object.
         */
        dagger.internal.Provider<net.openid.appauth.AuthorizationRequest> authState;
        dagger.internal.Provider<DiscountsApi> discountsApi;
        /**
         * AccountManager from id 19; together with accountType it backs accountStore().
         */
        dagger.internal.Provider<AccountManager> accountManager;
        dagger.internal.Provider<app.repository.NestedReplyRepository> nestedReplyRepository;
        /**
         * Account type name from id 20, read from the context once and reused by each
         * accountStore().
         */
        dagger.internal.Provider<String> accountType;
        dagger.internal.Provider<app.dao.DirectoryDao> fileDao;
        /**
         * Main Retrofit from id 11. Every API field except deviceService is created from it, so
         * they all share its gson, okHttpClient and the one authInterceptor() built with it.
         */
        dagger.internal.Provider<Retrofit> retrofit;
        /**
         * GenericResourceTransformer from id 72, built from gson; FilesRepository is its only
         * reader.
         */
        dagger.internal.Provider<GenericResourceTransformer> genericResourceTransformer;
        dagger.internal.Provider<FilesApi> filesApi;
        dagger.internal.Provider<app.repository.FilesRepository> fileRepository;
        /**
         * String from provideBaseUrl (id 22); read only by id 21 to build linkResolver.
         */
        dagger.internal.Provider<String> baseUrl;
        dagger.internal.Provider<FootfallApi> footfallApi;
        /**
         * EventRegistrationHelper from provideStringHelper (id 21). MessageFragment and
         * EventRegistrationBottomSheet receive this one instance.
         */
        dagger.internal.Provider<com.ixretec.ixretec.util.EventRegistrationHelper> linkResolver;
        /**
         * CommunityHomeScreenDao from id 75; only HomeScreenRepository (id 74) reads it.
         */
        dagger.internal.Provider<app.dao.CommunityHomeScreenDao> homeScreenDao;
        /**
         * Self reference handed to every SwitchingProvider so each case can read sibling provider
         * fields and both modules.
         */
        private final AppComponentImpl appComponent = this;
        /**
         * Kept for the static applicationContextModule(component) accessor, which most cases and
         * the child components use to obtain the Context or the Application.
         */
        private final dagger.hilt.android.internal.modules.ApplicationContextModule applicationContextModule;
        /**
         * Kept for the static firebaseModule(component) accessor. firebaseAnalytics() and
         * crashlytics() pass it to their providers, and FragmentComponentImpl reads it for
         * JournalFragment's remote config.
         */
        private final app.di2.FirebaseModule firebaseModule;

        /**
         * Stores both modules, then runs the five initialize methods. They only create provider
         * objects and never call get(), so a case may read a field assigned in a later method: id
         * 42 (communityRepository, set in initialize2) reads companyDao, companyApi and
         * accountCompanyDao, which initialize4 sets. That works because nothing calls get() before
         * this constructor returns.
         */
        AppComponentImpl(app.di2.FirebaseModule firebaseModuleParam,
                dagger.hilt.android.internal.modules.ApplicationContextModule applicationContextModuleParam) {
            applicationContextModule = applicationContextModuleParam;
            firebaseModule = firebaseModuleParam;
            initialize(firebaseModuleParam, applicationContextModuleParam);
            initialize2(firebaseModuleParam, applicationContextModuleParam);
            initialize3(firebaseModuleParam, applicationContextModuleParam);
            initialize4(firebaseModuleParam, applicationContextModuleParam);
            initialize5(firebaseModuleParam, applicationContextModuleParam);
        }

        /**
         * Static accessor so nested classes holding only a component reference can reach the
         * module.
         */
        static app.di2.FirebaseModule firebaseModule(AppComponentImpl component) {
            return component.firebaseModule;
        }

        /**
         * Used throughout SwitchingProvider and the child components to feed Hilt's context and
         * application factories.
         */
        static dagger.hilt.android.internal.modules.ApplicationContextModule applicationContextModule(AppComponentImpl component) {
            return component.applicationContextModule;
        }

        /**
         * Assigns the providers for ids 0 to 22, 24 and 25; id 23 (accountRepository) is assigned
         * in initialize2.
         */
        private void initialize(app.di2.FirebaseModule firebaseModuleParam,
                dagger.hilt.android.internal.modules.ApplicationContextModule applicationContextModuleParam) {
            // chatClient's case 0 reads this key, so the first chatClient.get() also builds and
            // caches the key.
            chatApiKey = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(appComponent, 1));
            chatClient = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(appComponent, 0));
            // The HTTP client cached here is read by imageLoader on the next line and by both
            // Retrofit cases (ids 11 and 87).
            okHttpClient = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(appComponent, 3));
            imageLoader = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(appComponent, 2));
            featureFlagClient = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(appComponent, 4));
            dispatchers = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(appComponent, 6));
            // Every DAO case takes database.get(), so the database is created on whichever DAO or
            // repository asks first. Several repositories, such as AccountRepository,
            // CommunityRepository, PostRepository, QuadeRoRepository and
            // InternalReplyRepository, also take the database itself from this provider.
            database = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(appComponent, 8));
            notificationStateDao = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(appComponent, 7));
            notificationStateRepository = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(appComponent, 5));
            fileDownloader = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(appComponent, 9));
            gson = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(appComponent, 12));
            preferencesGson = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(appComponent, 14));
            // Case 13 builds the store with userPreferencesSerializer(), which reads
            // preferencesGson, so the first preferences access also builds that Gson.
            userPreferences = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(appComponent, 13));
            authConfiguration = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(appComponent, 15));
            authService = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(appComponent, 16));
            authClientId = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(appComponent, 17));
            authState = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(appComponent, 18));
            accountManager = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(appComponent, 19));
            accountType = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(appComponent, 20));
            // The first retrofit.get() cascades: gson, okHttpClient and authInterceptor() are
            // built, and the interceptor builds an AuthRepository that pulls userPreferences,
            // authConfiguration, authService, authClientId, authState, accountManager and
            // accountType. Any API field's first get() therefore sets up the whole main login
            // stack.
            retrofit = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(appComponent, 11));
            // filesApi (id 10) is the first API built on the main Retrofit; FilesRepository and
            // both uploaders read it.
            filesApi = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(appComponent, 10));
            baseUrl = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(appComponent, 22));
            // Case 21 reads baseUrl, assigned on the line above, when the helper is first
            // requested.
            linkResolver = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(appComponent, 21));
            accountApi = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(appComponent, 24));
            profileDao = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(appComponent, 25));
        }

        /**
         * Assigns id 23 and ids 26 to 49.
         */
        private void initialize2(app.di2.FirebaseModule firebaseModuleParam,
                dagger.hilt.android.internal.modules.ApplicationContextModule applicationContextModuleParam) {
            sessionDao = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(appComponent, 26));
            // Case 23 reads accountApi, profileDao, sessionDao, userPreferences and database; all
            // five are cached providers, so the repository shares them with every other holder.
            accountRepository = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(appComponent, 23));
            notificationDao = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(appComponent, 28));
            notificationRepository = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(appComponent, 27));
            signupApi = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(appComponent, 30));
            signupDao = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(appComponent, 31));
            // SignupRepository from id 29, over signupApi, signupDao and dispatchers;
            // AccountViewModel, NotificationsViewModel, SignUpViewModel and YouViewModel read it.
            signupRepository = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(appComponent, 29));
            serviceDao = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(appComponent, 33));
            servicesApi = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(appComponent, 34));
            // ServicesRepository from id 32, over serviceDao and servicesApi; read by more than a
            // dozen view models, from AccountViewModel to ViewIssueViewModel.
            servicesRepository = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(appComponent, 32));
            multiFactorApi = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(appComponent, 35));
            chatApi = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(appComponent, 36));
            alarmApi = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(appComponent, 38));
            alarmDao = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(appComponent, 39));
            // AlarmChatRepository from id 37, over alarmApi and alarmDao (a ChatDao); it is also
            // handed to the notification handler.
            alarmRepository = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(appComponent, 37));
            alarmRecipientDao = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(appComponent, 41));
            // AlarmRecipientsRepository from id 40; it shares alarmApi with alarmRepository but
            // reads alarmRecipientDao instead of alarmDao.
            alarmRecipientRepository = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(appComponent, 40));
            communityApi = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(appComponent, 43));
            communityDao = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(appComponent, 44));
            membershipDao = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(appComponent, 45));
            // Forward reference in practice: case 42 reads companyDao, companyApi and
            // accountCompanyDao, which are only assigned in initialize4.
            communityRepository = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(appComponent, 42));
            replyDao = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(appComponent, 46));
            requestFormsApi = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(appComponent, 47));
            storebanApi = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(appComponent, 48));
            bookingApi = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(appComponent, 49));
        }

        /**
         * Assigns ids 50 to 73 and 75; id 74 is left for initialize4.
         */
        private void initialize3(app.di2.FirebaseModule firebaseModuleParam,
                dagger.hilt.android.internal.modules.ApplicationContextModule applicationContextModuleParam) {
            eventsApi = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(appComponent, 51));
            eventDao = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(appComponent, 52));
            messageDao = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(appComponent, 53));
            eventRegistrationDao = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(appComponent, 54));
            completeMessageTransformer = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(appComponent, 55));
            // EventRepository from id 50 takes seven inputs, including both messageDao and
            // eventRegistrationDao, which come from the same cached database.
            eventRepository = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(appComponent, 50));
            timelineDao = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(appComponent, 57));
            timelineApi = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(appComponent, 58));
            // ChannelRepository from id 56, over timelineDao and timelineApi, the same two objects
            // MessageRepository (id 62) receives.
            timelineRepository = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(appComponent, 56));
            surveyApi = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(appComponent, 59));
            surveyDao = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(appComponent, 60));
            messagesApi = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(appComponent, 61));
            // MessageRepository from id 62 reads messagesApi, messageDao, the shared transformer,
            // communityApi and the timeline API and DAO.
            messageRepository = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(appComponent, 62));
            quadeRoApi = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(appComponent, 64));
            replyApi = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(appComponent, 65));
            // MessageReplyRepository from id 63, handed to many view models under the name
            // postRepository; it reads both messagesApi and quadeRoApi.
            postRepository = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(appComponent, 63));
            issueReportDao = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(appComponent, 67));
            // IssueRepository from id 66, over quadeRoApi, issueReportDao, the database and
            // dispatchers; the notification handler and the issue view models read it.
            quadeRoRepository = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(appComponent, 66));
            discountsApi = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(appComponent, 68));
            // NestedReplyRepository from id 69, over replyApi, replyDao and the database;
            // DeleteReplyViewModel and NestedReplyViewModel read it.
            nestedReplyRepository = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(appComponent, 69));
            fileDao = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(appComponent, 71));
            genericResourceTransformer = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(appComponent, 72));
            // FilesRepository from id 70, read by DirectoryViewModel and FileViewerViewModel; it
            // needs filesApi from id 10 and the transformer from id 72.
            fileRepository = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(appComponent, 70));
            footfallApi = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(appComponent, 73));
            homeScreenDao = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(appComponent, 75));
        }

        /**
         * Assigns id 74 and ids 76 to 99.
         */
        private void initialize4(app.di2.FirebaseModule firebaseModuleParam,
                dagger.hilt.android.internal.modules.ApplicationContextModule applicationContextModuleParam) {
            homeScreenApi = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(appComponent, 76));
            // Case 74 reads homeScreenDao, assigned at the end of initialize3, and homeScreenApi
            // from the line above; HomescreenDataLoader wraps the result.
            homeScreenRepository = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(appComponent, 74));
            issueDao = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(appComponent, 78));
            issuesApi = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(appComponent, 79));
            // IssueRepository2 from id 77. Several message view models receive it as
            // issuesRepository, next to quadeRoRepository, which is the separate IssueRepository
            // class from id 66.
            issuesRepository = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(appComponent, 77));
            companyDao = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(appComponent, 81));
            companyApi = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(appComponent, 82));
            accountCompanyDao = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(appComponent, 83));
            companyRepository = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(appComponent, 80));
            saltoIssuer = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(appComponent, 85));
            // Case 84 reads saltoIssuer from the line above; both are cached, so the issuer string
            // is read from the context once.
            saltoAuthConfiguration = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(appComponent, 84));
            saltoAuthService = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(appComponent, 88));
            // Case 87 builds its interceptor with retrofitAuthInterceptor() while it runs, which
            // under DoubleCheck happens once per component.
            saltoRetrofit = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(appComponent, 87));
            // Case 86 is the only reader of saltoRetrofit.
            deviceService = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(appComponent, 86));
            saltoService = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(appComponent, 89));
            saltoClientId = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(appComponent, 90));
            saltoSdkKey = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(appComponent, 92));
            saltoClient = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(appComponent, 91));
            saltoAuthRequestBuilder = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(appComponent, 93));
            saltoAuthState = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(appComponent, 94));
            searchApi = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(appComponent, 96));
            searchDao = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(appComponent, 97));
            recentSearchDao = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(appComponent, 98));
            // SearchRepository from id 95, over searchApi, searchDao and recentSearchDao;
            // SearchViewModel is its only reader.
            searchRepository = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(appComponent, 95));
            targetingApi = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(appComponent, 99));
        }

        /**
         * Assigns the only ids of 100 and above (100 to 104), which SwitchingProvider.get() routes
         * to getFrom100.
         */
        private void initialize5(app.di2.FirebaseModule firebaseModuleParam,
                dagger.hilt.android.internal.modules.ApplicationContextModule applicationContextModuleParam) {
            turnoverApi = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(appComponent, 101));
            turnoverDao = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(appComponent, 102));
            // TurnoverRepository from id 100, read by the three turnover view models (list, report
            // and reporting).
            turnoverRepository = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(appComponent, 100));
            internalReplyApi = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(appComponent, 104));
            // InternalReplyRepository from id 103; view-model case 71 (ViewIssueViewModel) is its
            // only reader.
            internalReplyRepository = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(appComponent, 103));
        }

        /**
         * Sets three fields on App. If no earlier get() happened, these calls build chatClient
         * (with chatApiKey), imageLoader (with okHttpClient) and featureFlagClient here, on the
         * thread that injects App.
         */
        private App injectApp(App app) {
            AppInjector.injectChatClient(app, chatClient.get());
            AppInjector.injectImageLoader(app, imageLoader.get());
            AppInjector.injectFeatureFlagClient(app, featureFlagClient.get());
            return app;
        }

        /**
         * New builder per call; the caller must pass the Service before build(), which otherwise
         * throws.
         */
        @Override
        public app.di.ServiceComponentBuilder serviceComponentBuilder() {
            return new ServiceComponentBuilder(appComponent);
        }

        /**
         * Empty immutable set: this component contributes no value for Hilt's fragment getContext
         * fix flag.
         */
        @Override
        public Set<Boolean> disableFragmentGetContextFix() {
            return com.google.common.collect.ImmutableSet.of();
        }

        /**
         * Entry point Hilt calls for the Application; it delegates to injectApp and drops the
         * returned reference.
         */
        @Override
        public void inject(App app) {
            injectApp(app);
        }

        /**
         * New builder per call, each producing its own ActivityRetainedComponentImpl with its own
         * lifecycle object.
         */
        @Override
        public app.di.ActivityRetainedComponentBuilder retainedComponentBuilder() {
            return new ActivityRetainedComponentBuilder(appComponent);
        }

        /**
         * Builds a new AuthRepository on each call, over the shared preferences store, auth
         * configuration, service, client id, request and gson plus a new accountStore(). Its
         * callers (authInterceptor(), GcmListenerService, AccountViewModel, NewLoginViewModel)
         * each hold their own AuthRepository, so state kept inside one is not seen by the others;
         * only the objects passed in are shared.
         */
        app.auth.AuthRepository authManager() {
            return new app.auth.AuthRepository(userPreferences.get(), authConfiguration.get(), authService.get(),
                    authClientId.get(), authState.get(), accountStore(), gson.get());
        }

        /**
         * Calls provideTargetingStrings with the application on each request; only
         * TargetingViewModel (view-model case 65) asks for it.
         */
        TargetingViewModel.DefaultStrings targetingDependencies() {
            return app.di2.AppModule.INSTANCE.provideTargetingStrings(
                    dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule));
        }

        /**
         * Not cached here: each injected field triggers a new provideFirebaseAnalytics call with
         * the same module and context.
         */
        FirebaseAnalytics firebaseAnalytics() {
            return app.di2.FirebaseAnalyticsProvider.provideFirebaseAnalytics(firebaseModule,
                    dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
        }

        /**
         * Fetched again on each call; homeActionDispatcher() and navigationHomeAction() in the
         * fragment component are its only callers.
         */
        com.google.firebase.crashlytics.FirebaseCrashlytics crashlytics() {
            return app.di2.CrashlyticsProvider.provideCrashlytics(firebaseModule,
                    dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
        }

        /**
         * Calls provideGeocoder on each request; IssueDetailsFragment and IssueFormFragment each
         * receive the result of their own call.
         */
        Geocoder geocoder() {
            return app.di2.AppModule.INSTANCE.provideGeocoder(
                    dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule));
        }

        /**
         * Calls getDeviceId with the application on every request; AccountViewModel and each
         * MultiFactorRepository call it separately.
         */
        String deviceId() {
            return app.di2.NetworkModule.INSTANCE.getDeviceId(
                    dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule));
        }

        /**
         * Calls provideNotificationsController with the application, gson and seven cached
         * singletons on every request. Only GcmListenerService injection calls it, so each
         * injected service gets its own result over shared repositories.
         */
        com.ixretec.ixretec.notifications.NotificationBuilder notificationHandler() {
            return app.di2.AppModule.INSTANCE.provideNotificationsController(
                    dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule), gson.get(),
                    notificationStateRepository.get(), notificationRepository.get(), messageRepository.get(),
                    alarmRepository.get(), accountRepository.get(), quadeRoRepository.get(),
                    userPreferences.get());
        }

        /**
         * Fresh provider call each time; feeds the NotificationHandler built by the service and
         * activity components.
         */
        NotificationManager notificationManager() {
            return app.di2.AppModule.INSTANCE.provideNotificationManager(
                    dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule));
        }

        /**
         * New wrapper on each call over the cached AccountManager and account type string;
         * authManager() is its only caller.
         */
        app.account.AccountRepository accountStore() {
            return new app.account.AccountRepository(accountManager.get(), accountType.get());
        }

        /**
         * Each call builds a new AuthRepository through authManager() rather than reusing one.
         * Case 11 is the only caller, and since retrofit is cached the interceptor is made once
         * per component.
         */
        app.auth.RetrofitAuthInterceptor2 authInterceptor() {
            return new app.auth.RetrofitAuthInterceptor2(authManager(), authService.get(), authState.get());
        }

        /**
         * Interceptor for saltoRetrofit (case 87), combining the shared preferences store with
         * saltoAuthService; nothing else calls it.
         */
        RetrofitAuthInterceptor retrofitAuthInterceptor() {
            return new RetrofitAuthInterceptor(userPreferences.get(), saltoAuthService.get());
        }

        /**
         * Built for case 13 only, with preferencesGson rather than gson.
         */
        storage.UserPreferencesSerializer userPreferencesSerializer() {
            return new storage.UserPreferencesSerializer(preferencesGson.get());
        }

        @SuppressWarnings("unchecked")
        private static final class SwitchingProvider<T> implements dagger.internal.Provider<T> {
            /**
             * Parent component, read for sibling providers and modules.
             */
            private final AppComponentImpl component;
            /**
             * Case selector fixed at construction; valid values are 0 to 104.
             */
            private final int id;

            SwitchingProvider(AppComponentImpl componentParam, int idParam) {
                component = componentParam;
                id = idParam;
            }

            /**
             * Handles ids 0 to 99. Each case reads its inputs through component.xxx.get(), so
             * building one object may recursively build and cache others; for example, id 0 first
             * builds id 1.
             */
            private T getBelow100() {
                switch (id) {
                    // The client is built from the context and the cached key; a later
                    // chatClient.get() returns the cached client without reaching this case again.
                    case 0:
                        return (T) app.di2.ChatClientFactory.INSTANCE.buildChatClient(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(
                                AppComponentImpl.applicationContextModule(component)), component.chatApiKey.get());
                    case 1:
                        return (T) app.di2.ChatClientFactory.INSTANCE.getChatApiKey();
                    // ImageLoader built from the context and the shared OkHttpClient (id 3).
                    case 2:
                        return (T) app.di2.AppModule.INSTANCE.provideImageLoader(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(
                                AppComponentImpl.applicationContextModule(component)), component.okHttpClient.get());
                    // Takes no inputs, so the same client results whichever consumer asks first.
                    case 3:
                        return (T) app.di2.AppModule.INSTANCE.provideOkHttpClient();
                    // Flag client built from the Application; its only input comes from the
                    // application context module.
                    case 4:
                        return (T) app.di2.AppModule.INSTANCE.provideLaunchDarklyClient(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory
                                .provideApplication(AppComponentImpl.applicationContextModule(component)));
                    // Pairs the shared dispatchers with notificationStateDao (id 7).
                    case 5:
                        return (T) new app.repository.NotificationRepository(component.dispatchers.get(),
                                component.notificationStateDao.get());
                    // Plain construction: AppExecutors needs nothing from the graph.
                    case 6:
                        return (T) new app.di.AppExecutors();
                    // Asking for this DAO opens the database through id 8 if it has not been built
                    // yet.
                    case 7:
                        return (T) component.database.get().notificationStateDao();
                    // Built from the Application, not a plain Context; cached, so every DAO case
                    // obtains its DAO from this one database object.
                    case 8:
                        return (T) app.di2.IxretecDatabaseProvider.provideDatabase(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory
                                .provideApplication(AppComponentImpl.applicationContextModule(component)));
                    // provideAppComponent(application) supplies the FileDownloader that the
                    // fileDownloader field holds.
                    case 9:
                        return (T) app.di2.AppModule.INSTANCE.provideAppComponent(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory
                                .provideApplication(AppComponentImpl.applicationContextModule(component)));
                    // Every API case has this shape: one provider call with the cached main
                    // Retrofit, so the first API request also builds the Retrofit stack described
                    // at id 11.
                    case 10:
                        return (T) app.di2.AppModule.INSTANCE.provideFilesApi(component.retrofit.get());
                    // Four inputs: the Application, gson, okHttpClient and a new
                    // authInterceptor(). The interceptor is created inside this case, so it is
                    // made once, when retrofit is first requested.
                    case 11:
                        return (T) app.di2.RetrofitProvider.provideRetrofit(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory
                                .provideApplication(AppComponentImpl.applicationContextModule(component)),
                                component.gson.get(), component.okHttpClient.get(), component.authInterceptor());
                    case 12:
                        return (T) app.di2.AppModule.INSTANCE.provideGson();
                    // Uses the Context and a new serializer; userPreferencesSerializer() in turn
                    // reads id 14.
                    case 13:
                        return (T) app.di2.AppModule.INSTANCE.provideUserPreferencesStore(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
                                .provideContext(AppComponentImpl.applicationContextModule(component)),
                                component.userPreferencesSerializer());
                    // Separate Gson for stored preferences; userPreferencesSerializer() is the
                    // only reader of id 14.
                    case 14:
                        return (T) app.di2.AppModule.INSTANCE.provideIdentityGson();
                    case 15:
                        return (T) app.di2.AuthConfigProvider.provideAuthConfig(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
                                .provideContext(AppComponentImpl.applicationContextModule(component)));
                    // Main AuthorizationService, built from the context only; id 88 builds a
                    // separate one for the salto providers.
                    case 16:
                        return (T) app.di2.AppAuthModule.INSTANCE.createAuthService(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
                                .provideContext(AppComponentImpl.applicationContextModule(component)));
                    case 17:
                        return (T) app.di2.AppAuthModule.INSTANCE.getClientId(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
                                .provideContext(AppComponentImpl.applicationContextModule(component)));
                    // Builds the login request from the cached configuration (id 15), so authState
                    // and each AuthRepository refer to the same configuration object.
                    case 18:
                        return (T) app.di2.AppAuthModule.INSTANCE.createLoginRequest(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
                                .provideContext(AppComponentImpl.applicationContextModule(component)),
                                component.authConfiguration.get());
                    case 19:
                        return (T) app.di2.AccountManagerProvider.provideAccountManager(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
                                .provideContext(AppComponentImpl.applicationContextModule(component)));
                    case 20:
                        return (T) app.di2.AppAuthModule.INSTANCE.getAccountTypeName(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
                                .provideContext(AppComponentImpl.applicationContextModule(component)));
                    // Wraps baseUrl (id 22) into the helper stored in linkResolver.
                    case 21:
                        return (T) app.di2.StringHelperProvider.provideStringHelper(component.baseUrl.get());
                    case 22:
                        return (T) app.di2.AppModule.INSTANCE.provideBaseUrl(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
                                .provideContext(AppComponentImpl.applicationContextModule(component)));
                    // AccountRepository takes the database itself as well as two DAOs obtained
                    // from it, so all three refer to the same database object.
                    case 23:
                        return (T) new app.repository.AccountRepository(component.accountApi.get(),
                                component.profileDao.get(), component.sessionDao.get(),
                                component.userPreferences.get(), component.database.get());
                    case 24:
                        return (T) app.di2.AccountApiProvider.provideAccountApi(component.retrofit.get());
                    case 25:
                        return (T) app.di2.AccountDaoProvider.provideDao(component.database.get());
                    case 26:
                        return (T) app.di2.EnvironmentRepositoryProvider.provideDao(component.database.get());
                    // Unlike id 5, this repository also receives accountApi, and it reads
                    // notificationDao (id 28) rather than notificationStateDao.
                    case 27:
                        return (T) new app.repository.NotificationsRepository(component.dispatchers.get(),
                                component.notificationDao.get(), component.accountApi.get());
                    case 28:
                        return (T) app.di2.AppModule.INSTANCE.provideNotificationDao(component.database.get());
                    // Argument order here is API, DAO, dispatchers; signupApi (id 30) and
                    // signupDao (id 31) are both cached.
                    case 29:
                        return (T) new app.repository.SignupRepository(component.signupApi.get(),
                                component.signupDao.get(), component.dispatchers.get());
                    case 30:
                        return (T) app.di2.SignupApiProvider.provideSignupApi(component.retrofit.get());
                    case 31:
                        return (T) app.di2.SignupRequestDaoProvider.provideDao(component.database.get());
                    // ServicesRepository reads serviceDao (id 33) and servicesApi (id 34); the
                    // dispatchers come first in its argument list.
                    case 32:
                        return (T) new app.repository.ServicesRepository(component.dispatchers.get(),
                                component.serviceDao.get(), component.servicesApi.get());
                    case 33:
                        return (T) app.di2.ServiceDaoProvider.provideDao(component.database.get());
                    case 34:
                        return (T) app.di2.ServicesApiProvider.provideServicesApi(component.retrofit.get());
                    // MultiFactorApi for each MultiFactorRepository the view-model component
                    // builds.
                    case 35:
                        return (T) app.di2.AppModule.INSTANCE.provideMultiFactorApi(component.retrofit.get());
                    // ChatApi read by ChatRepository and ChatTokenProvider, both built per call in
                    // the view-model component.
                    case 36:
                        return (T) app.di2.ChatApiProvider.provideChatApi(component.retrofit.get());
                    // alarmApi (id 38) is shared with id 40; alarmDao is the ChatDao from id 39.
                    case 37:
                        return (T) new app.repository.AlarmChatRepository(component.dispatchers.get(),
                                component.alarmApi.get(), component.alarmDao.get());
                    case 38:
                        return (T) app.di2.AlarmApiProvider.provideAlarmApi(component.retrofit.get());
                    case 39:
                        return (T) app.di2.ChatDaoProvider.provideDao(component.database.get());
                    // Same alarmApi as id 37, but paired with the AlarmRecipientCompanyDao from id
                    // 41.
                    case 40:
                        return (T) new app.repository.AlarmRecipientsRepository(component.dispatchers.get(),
                                component.alarmApi.get(), component.alarmRecipientDao.get());
                    case 41:
                        return (T) app.di2.AlarmRecipientCompanyDaoProvider.provideDao(component.database.get());
                    // Nine inputs spanning companies, accounts and community; id 80 repeats this
                    // call, so the two fields hold equal but separate repositories.
                    case 42:
                        return (T) new app.repository.MembersRepository(component.dispatchers.get(),
                                component.companyDao.get(), component.companyApi.get(), component.accountApi.get(), component.accountCompanyDao.get(),
                                component.communityApi.get(), component.communityDao.get(),
                                component.database.get(), component.membershipDao.get());
                    case 43:
                        return (T) app.di2.AppModule.INSTANCE.provideCommunityApi(component.retrofit.get());
                    case 44:
                        return (T) app.di2.QuickListDaoProvider.provideDao(component.database.get());
                    case 45:
                        return (T) app.di2.SearchResultsDaoProvider.provideDao(component.database.get());
                    case 46:
                        return (T) app.di2.ReplyDaoProvider.provideDao(component.database.get());
                    case 47:
                        return (T) app.di2.RequestFormsApiModule.INSTANCE.provideRequestFormsApi(component.retrofit.get());
                    case 48:
                        return (T) app.di2.StorebanApiModule.INSTANCE.provideStorebanApi(component.retrofit.get());
                    case 49:
                        return (T) app.di2.BookingApiProvider.provideBookingApi(component.retrofit.get());
                    // Built once; the first request also builds eventsApi, eventDao, messageDao,
                    // eventRegistrationDao and the shared transformer if they are not cached yet.
                    case 50:
                        return (T) new app.repository.EventRepository(component.dispatchers.get(),
                                component.eventsApi.get(), component.eventDao.get(), component.messageDao.get(),
                                component.eventRegistrationDao.get(), component.completeMessageTransformer.get(),
                                component.gson.get());
                    case 51:
                        return (T) app.di2.EventsApiProvider.provideEventsApi(component.retrofit.get());
                    case 52:
                        return (T) app.di2.AppModule.INSTANCE.provideEventsDao(component.database.get());
                    case 53:
                        return (T) app.di2.AppModule.INSTANCE.provideMessagesDao(component.database.get());
                    case 54:
                        return (T) app.di2.EventRegistrationDaoProvider.provideDao(component.database.get());
                    // One transformer built from gson. It is shared by the event, message, issues
                    // and survey repositories and by MessageTimelineViewModel, MessageDetailViewModel and both
                    // survey view models.
                    case 55:
                        return (T) new CompleteMessageTransformer(component.gson.get());
                    // ChannelRepository over the channel DAO (id 57) and timeline API (id 58).
                    case 56:
                        return (T) new app.repository.ChannelRepository(component.dispatchers.get(),
                                component.timelineDao.get(), component.timelineApi.get());
                    case 57:
                        return (T) app.di2.ChannelDaoProvider.provideDao(component.database.get());
                    case 58:
                        return (T) app.di2.TimelineApiProvider.provideTimelineApi(component.retrofit.get());
                    case 59:
                        return (T) app.di2.SurveyApiProvider.provideSurveyApi(component.retrofit.get());
                    case 60:
                        return (T) app.di2.AppModule.INSTANCE.provideSurveyDao(component.database.get());
                    case 61:
                        return (T) app.di2.AppModule.INSTANCE.provideMessagesApi(component.retrofit.get());
                    // MessageRepository is also handed to the notification handler, so
                    // notification code and view models share this one object.
                    case 62:
                        return (T) new app.repository.MessageRepository(component.dispatchers.get(),
                                component.messagesApi.get(), component.messageDao.get(),
                                component.completeMessageTransformer.get(), component.communityApi.get(),
                                component.timelineApi.get(), component.timelineDao.get());
                    // MessageReplyRepository holds replyDao and messageDao plus the database both
                    // come from, and two APIs besides replyApi.
                    case 63:
                        return (T) new app.repository.MessageReplyRepository(component.dispatchers.get(),
                                component.messagesApi.get(), component.quadeRoApi.get(),
                                component.replyDao.get(), component.messageDao.get(), component.replyApi.get(),
                                component.database.get());
                    case 64:
                        return (T) app.di2.AppModule.INSTANCE.provideQuadeRoApi(component.retrofit.get());
                    case 65:
                        return (T) app.di2.ReplyApiProvider.provideReplyApi(component.retrofit.get());
                    // IssueRepository takes dispatchers last, unlike most repositories here.
                    case 66:
                        return (T) new app.repository.IssueRepository(component.quadeRoApi.get(),
                                component.issueReportDao.get(), component.database.get(),
                                component.dispatchers.get());
                    case 67:
                        return (T) app.di2.AppModule.INSTANCE.provideQuadeRoDao(component.database.get());
                    case 68:
                        return (T) app.di2.DiscountsApiProvider.provideDiscountsApi(component.retrofit.get());
                    // NestedReplyRepository shares replyApi with id 63 and replyDao with three
                    // other repositories.
                    case 69:
                        return (T) new app.repository.NestedReplyRepository(component.dispatchers.get(),
                                component.replyApi.get(), component.replyDao.get(), component.database.get());
                    // FilesRepository over fileDao (id 71), filesApi (id 10) and the transformer
                    // from id 72.
                    case 70:
                        return (T) new app.repository.FilesRepository(component.dispatchers.get(),
                                component.fileDao.get(), component.filesApi.get(),
                                component.genericResourceTransformer.get());
                    case 71:
                        return (T) app.di2.AppModule.INSTANCE.provideFilesDao(component.database.get());
                    // Second transformer class built from the same gson as id 55.
                    case 72:
                        return (T) new GenericResourceTransformer(component.gson.get());
                    case 73:
                        return (T) app.di2.FootfallApiModule.INSTANCE.provideFootfallApi(component.retrofit.get());
                    // No dispatchers here, unlike most repositories in this switch.
                    case 74:
                        return (T) new app.repository.HomeScreenRepository(component.homeScreenDao.get(),
                                component.homeScreenApi.get());
                    case 75:
                        return (T) app.di2.AppModule.INSTANCE.provideHomeScreenDao(component.database.get());
                    case 76:
                        return (T) app.di2.AppModule.INSTANCE.provideHomeScreenApi(component.retrofit.get());
                    // IssueRepository2 shares messagesApi, messageDao and the transformer with
                    // MessageRepository, so messages loaded through either go through the same DAO
                    // and transformer.
                    case 77:
                        return (T) new app.repository.IssueRepository2(component.dispatchers.get(),
                                component.issueDao.get(), component.issuesApi.get(), component.messagesApi.get(),
                                component.messageDao.get(), component.completeMessageTransformer.get());
                    case 78:
                        return (T) app.di2.AppModule.INSTANCE.provideIssuesDao(component.database.get());
                    case 79:
                        return (T) app.di2.AppModule.INSTANCE.provideIssuesApi(component.retrofit.get());
                    // Same constructor and inputs as id 42; DoubleCheck caches each field on its
                    // own, so this is a second object.
                    case 80:
                        return (T) new app.repository.MembersRepository(component.dispatchers.get(),
                                component.companyDao.get(), component.companyApi.get(), component.accountApi.get(),
                                component.accountCompanyDao.get(), component.communityApi.get(), component.communityDao.get(),
                                component.database.get(), component.membershipDao.get());
                    case 81:
                        return (T) app.di2.AppModule.INSTANCE.provideMembersDao(component.database.get());
                    case 82:
                        return (T) app.di2.CompanyApiProvider.provideCompanyApi(component.retrofit.get());
                    case 83:
                        return (T) app.di2.MemberAccountDaoProvider.provideDao(component.database.get());
                    // Builds the salto service configuration from the issuer string of id 85.
                    case 84:
                        return (T) app.di2.NetworkModule.INSTANCE.createServiceConfiguration(component.saltoIssuer.get());
                    // Issuer URL read from the context; read once because id 85 is cached.
                    case 85:
                        return (T) app.di2.NetworkModule.INSTANCE.getLoginBaseUrl(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
                                .provideContext(AppComponentImpl.applicationContextModule(component)));
                    // DeviceService is the only object created from saltoRetrofit.
                    case 86:
                        return (T) app.di2.NetworkModule.INSTANCE.createDeviceService(component.saltoRetrofit.get());
                    // Context, the shared okHttpClient and a new retrofitAuthInterceptor(); built
                    // once because the field is cached.
                    case 87:
                        return (T) app.di2.NetworkModule.INSTANCE.createRetrofit(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
                                .provideContext(AppComponentImpl.applicationContextModule(component)),
                                component.okHttpClient.get(), component.retrofitAuthInterceptor());
                    // A separate AuthorizationService object from id 16, built from the context.
                    case 88:
                        return (T) app.di2.NetworkModule.INSTANCE.createAuthorizationService(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
                                .provideContext(AppComponentImpl.applicationContextModule(component)));
                    // Built from component.retrofit (id 11), not saltoRetrofit.
                    case 89:
                        return (T) app.di2.NetworkModule.INSTANCE.createSaltoService(component.retrofit.get());
                    // Client id from the modules package, read from the context; passed to
                    // SaltoRepository and SaltoLoginViewModel.
                    case 90:
                        return (T) modules.SaltoClientIdFactory.provide(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
                                .provideContext(AppComponentImpl.applicationContextModule(component)));
                    // SDK client built from the context and the cached key of id 92.
                    case 91:
                        return (T) app.di2.NetworkModule.INSTANCE.createClient(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
                                .provideContext(AppComponentImpl.applicationContextModule(component)),
                                component.saltoSdkKey.get());
                    case 92:
                        return (T) modules.SaltoSdkKeyFactory.provide(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
                                .provideContext(AppComponentImpl.applicationContextModule(component)));
                    // End-session builder created from the context and the salto configuration;
                    // see the saltoAuthRequestBuilder field for who receives it.
                    case 93:
                        return (T) app.di2.NetworkModule.INSTANCE.createEndSessionRequestBuilder(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
                                .provideContext(AppComponentImpl.applicationContextModule(component)),
                                component.saltoAuthConfiguration.get());
                    // Authorization request built from the context and the salto configuration (id
                    // 84).
                    case 94:
                        return (T) app.di2.NetworkModule.INSTANCE.createAuthorizationRequest(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
                                .provideContext(AppComponentImpl.applicationContextModule(component)),
                                component.saltoAuthConfiguration.get());
                    // SearchRepository takes no dispatchers; its three inputs are ids 96, 97 and
                    // 98.
                    case 95:
                        return (T) new app.repository.SearchRepository(component.searchApi.get(),
                                component.searchDao.get(), component.recentSearchDao.get());
                    case 96:
                        return (T) app.di2.SearchApiProvider.provideSearchApi(component.retrofit.get());
                    case 97:
                        return (T) app.di2.SearchDaoProvider.provideDao(component.database.get());
                    case 98:
                        return (T) app.di2.AppModule.INSTANCE.provideLastOpenedItemDao(component.database.get());
                    // TargetingApi, read directly by both targeting view models with no repository
                    // in between.
                    case 99:
                        return (T) app.di2.TargetingApiProvider.provideTargetingApi(component.retrofit.get());
                    // Only ids from -99 to -1 land here: Java division truncates toward zero, so
                    // id -5 gives 0 in get(), comes to this method, matches no case and throws
                    // AssertionError(-5).
                    default:
                        throw new AssertionError(id);
                }
            }

            /**
             * Ids 100 to 104; get() sends any id from 100 to 199 here.
             */
            private T getFrom100() {
                switch (id) {
                    // TurnoverRepository over dispatchers, turnoverApi (id 101) and turnoverDao
                    // (id 102).
                    case 100:
                        return (T) new app.repository.TurnoverRepository(component.dispatchers.get(),
                                component.turnoverApi.get(), component.turnoverDao.get());
                    case 101:
                        return (T) app.di2.TurnoverApiProvider.provideTurnoverApi(component.retrofit.get());
                    case 102:
                        return (T) app.di2.AppModule.INSTANCE.provideTurnoverDao(component.database.get());
                    // Argument order differs from most repositories: the API first and the
                    // dispatchers third.
                    case 103:
                        return (T) new app.repository.InternalReplyRepository(component.internalReplyApi.get(),
                                component.database.get(), component.dispatchers.get(), component.replyDao.get());
                    case 104:
                        return (T) app.di2.AppModule.INSTANCE.provideInternalReplyApi(component.retrofit.get());
                    // Reached for 105 to 199; for example 150 / 100 is 1, so get() lands here and
                    // this throws AssertionError(150).
                    default:
                        throw new AssertionError(id);
                }
            }

            /**
             * Called by the DoubleCheck wrapper on the first request for a field, and again only
             * if an earlier call threw.
             */
            @Override
            public T get() {
                // Provider ids are dispatched in blocks of 100.
                int hundreds = id / 100;
                // Zero covers -99 to 99 because integer division truncates toward zero: id 57
                // gives 0 and reaches getBelow100, which builds the ChannelDao; id -5 also gives 0
                // and fails there.
                if (hundreds != 0) {
                    // Any other block fails here: id 250 gives 2 and id -150 gives -1, and both
                    // throw at once.
                    if (hundreds != 1) {
                        throw new AssertionError(id);
                    }
                    // For example id 103 gives 1, so getFrom100 builds InternalReplyRepository.
                    return getFrom100();
                }
                return getBelow100();
            }
        }
    }

    /**
     * Per-service graph holding only the app component. Both helper methods build a new object on
     * each call, so nothing is cached at this level.
     */
    private static final class ServiceComponentImpl extends ServiceComponent {
        private final ServiceComponentImpl serviceComponent = this;
        private final AppComponentImpl appComponent;

        ServiceComponentImpl(AppComponentImpl appComponentParam, Service service) {
            appComponent = appComponentParam;
        }

        /**
         * Sets one field: a new NotificationHandler over the shared notification-state repository
         * and a fresh notificationManager() result.
         */
        private DeleteNotificationIntent injectDeleteNotificationIntent(DeleteNotificationIntent intent) {
            com.ixretec.ixretec.notifications.DeleteNotificationIntentInjector.injectNotificationCleaner(intent,
                    notificationCleaner());
            return intent;
        }

        /**
         * Four fields, each built or fetched at injection time: a notification builder from
         * notificationHandler(), the shared gson, a new AuthRepository and a new
         * DeviceTokenManager.
         */
        private GcmListenerService injectGcmListenerService(GcmListenerService service) {
            push.GcmListenerServiceInjector.injectNotificationHandler(service, appComponent.notificationHandler());
            push.GcmListenerServiceInjector.injectGson(service, appComponent.gson.get());
            push.GcmListenerServiceInjector.injectAuthManager(service, appComponent.authManager());
            push.GcmListenerServiceInjector.injectDeviceRegistration(service, deviceRegistration());
            return service;
        }

        @Override
        public void inject(DeleteNotificationIntent intent) {
            injectDeleteNotificationIntent(intent);
        }

        @Override
        public void inject(GcmListenerService service) {
            injectGcmListenerService(service);
        }

        /**
         * Same construction as the view-model component's deviceRegistration(): a new
         * DeviceTokenManager over the shared accountApi.
         */
        app.auth.DeviceTokenManager deviceRegistration() {
            return new app.auth.DeviceTokenManager(appComponent.accountApi.get());
        }

        /**
         * Same construction as ActivityComponentImpl.notificationCleaner(); both build over the
         * one notificationStateRepository.
         */
        notification.NotificationHandler notificationCleaner() {
            return new notification.NotificationHandler(appComponent.notificationStateRepository.get(),
                    appComponent.notificationManager());
        }
    }

    /**
     * Graph that outlives activity recreation. It owns only the retained lifecycle; the activity
     * and view-model components built under it receive this instance and the app component.
     */
    private static final class ActivityRetainedComponentImpl extends ActivityRetainedComponent {
        /**
         * Cached, so activityRetainedLifecycle() returns one object for the life of this
         * component.
         */
        dagger.internal.Provider<dagger.hilt.android.ActivityRetainedLifecycle> activityRetainedLifecycleProvider;
        private final ActivityRetainedComponentImpl retainedComponent = this;
        private final AppComponentImpl appComponent;

        /**
         * Stores the parent and sets up the lifecycle provider; the lifecycle object itself is
         * built on first request.
         */
        ActivityRetainedComponentImpl(AppComponentImpl appComponentParam, dagger.hilt.android.internal.managers.SavedStateHandleHolder holder) {
            appComponent = appComponentParam;
            initialize(holder);
        }

        private void initialize(dagger.hilt.android.internal.managers.SavedStateHandleHolder holder) {
            activityRetainedLifecycleProvider = dagger.internal.DoubleCheck.provider(
                    new SwitchingProvider<>(appComponent, retainedComponent, 0));
        }

        /**
         * Each activity created under this retained component gets its own builder, and all of
         * them share this retained component and the app component.
         */
        @Override
        public app.di.ActivityComponentBuilder activityComponentBuilder() {
            return new ActivityComponentBuilder(appComponent, retainedComponent);
        }

        @Override
        public dagger.hilt.android.ActivityRetainedLifecycle activityRetainedLifecycle() {
            return activityRetainedLifecycleProvider.get();
        }

        @SuppressWarnings("unchecked")
        private static final class SwitchingProvider<T> implements dagger.internal.Provider<T> {
            private final AppComponentImpl appComponent;
            private final ActivityRetainedComponentImpl retainedComponent;
            private final int id;

            SwitchingProvider(AppComponentImpl appComponentParam, ActivityRetainedComponentImpl retainedComponentParam,
                    int idParam) {
                appComponent = appComponentParam;
                retainedComponent = retainedComponentParam;
                id = idParam;
            }

            @Override
            public T get() {
                // Any id other than 0 throws, so a new retained binding needs a new id and a
                // matching branch here.
                if (id != 0) {
                    throw new AssertionError(id);
                }
                // Hilt's own factory supplies the lifecycle; the DoubleCheck wrapper caches the
                // result.
                return (T) dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
            }
        }
    }

    /**
     * Graph for one view model: Hilt builds one per view model it creates, with that view model's
     * SavedStateHandle and lifecycle. Its providers and helper methods are unscoped, so nothing is
     * cached here and each repository built by a helper belongs only to the view model being
     * created.
     */
    private static final class ViewModelComponentImpl extends ViewModelComponent {
        /**
         * Plain SwitchingProviders, one per view-model id 0 to 75. Field names do not always match
         * the class they build (mainViewModelProvider builds AccountViewModel), so go by the id in
         * the initialize methods.
         */
        dagger.internal.Provider<com.ixretec.ixretec.ui.discounts.DiscountSubmissionViewModel> discountViewModelProvider;
        dagger.internal.Provider<com.ixretec.ixretec.ui.you.YouViewModel> youViewModelProvider;
        dagger.internal.Provider<app.issuecategory.ui.IssueCategoriesViewModel> issueCategoriesViewModelProvider;
        dagger.internal.Provider<com.ixretec.ixretec.ui.discounts.DiscountViewModel> discountDescriptionViewModelProvider;
        dagger.internal.Provider<com.ixretec.ixretec.ui.discounts.DiscountsViewModel> discountsViewModelProvider;
        dagger.internal.Provider<com.ixretec.ixretec.ui.mfa.EnrollmentViewModel> enrollTotpViewModelProvider;
        dagger.internal.Provider<com.ixretec.ixretec.ui.messages.event_registration.EventRegistrationViewModel2> eventRegistrationViewModelProvider;
        dagger.internal.Provider<com.ixretec.ixretec.ui.files.FileViewerViewModel> fileViewerViewModelProvider;
        dagger.internal.Provider<com.ixretec.ixretec.ui.footfall.FootfallReportViewModel> footfallViewModelProvider;
        dagger.internal.Provider<com.ixretec.ixretec.ui.footfall.FootfallViewModel> footfallDetailViewModelProvider;
        dagger.internal.Provider<com.ixretec.ixretec.ui.chat.GroupChatMembersViewModel> groupChatMembersViewModelProvider;
        dagger.internal.Provider<com.ixretec.ixretec.ui.group.GroupViewModel> groupViewModelProvider;
        dagger.internal.Provider<com.ixretec.ixretec.ui.homescreen.HomescreenViewModel> homescreenViewModelProvider;
        dagger.internal.Provider<app.quadero.IssueActionViewModel> issueReportListViewModelProvider;
        dagger.internal.Provider<app.quadero.FormsWorkflowViewModel> issueReportDetailViewModelProvider;
        dagger.internal.Provider<community.CommunityViewModel> communityViewModelProvider;
        dagger.internal.Provider<com.ixretec.ixretec.ui.quadero.QuadeRoViewModel> quadeRoViewModelProvider;
        dagger.internal.Provider<com.ixretec.ixretec.ui.quadero.write.IssueWriteViewModel> issueWriteViewModelProvider;
        dagger.internal.Provider<com.ixretec.ixretec.ui.mfa.EnrollmentSuccessViewModel> recoveryCodeViewModelProvider;
        dagger.internal.Provider<com.ixretec.ixretec.ui.mfa.MfaViewModel> verifyPromptViewModelProvider;
        dagger.internal.Provider<com.ixretec.ixretec.ui.memberlist.MemberListViewModel> memberListViewModelProvider;
        dagger.internal.Provider<com.ixretec.ixretec.ui.message_write.compose.MessageFormViewModel> messageFormViewModelProvider;
        dagger.internal.Provider<MessageTimelineViewModel> messageViewModelProvider;
        dagger.internal.Provider<com.ixretec.ixretec.ui.message_write.MessageWriteViewModel2> newMessageWriteViewModelProvider;
        dagger.internal.Provider<com.ixretec.ixretec.ui.messages.event_registration.MyEventRegistrationsViewModel> myEventRegistrationsViewModelProvider;
        dagger.internal.Provider<NestedReplyViewModel> nestedReplyViewModelProvider;
        dagger.internal.Provider<com.ixretec.ixretec.ui.login.NewLoginViewModel> loginViewModelProvider;
        dagger.internal.Provider<com.ixretec.ixretec.ui.notifications.NotificationsViewModel> notificationsViewModelProvider;
        dagger.internal.Provider<com.ixretec.ixretec.ui.profile.ProfileViewModel> companyViewModelProvider;
        dagger.internal.Provider<com.ixretec.ixretec.ui.forms.RequestFormsViewModel> requestFormsHomeViewModelProvider;
        dagger.internal.Provider<com.ixretec.ixretec.ui.forms.RequestSubmissionViewModel> viewRequestSubmissionViewModelProvider;
        dagger.internal.Provider<com.ixretec.ixretec.saltoks.ui.home.SaltoHomeViewModel> saltoHomeViewModelProvider;
        dagger.internal.Provider<ui.account.AccountViewModel> mainViewModelProvider;
        dagger.internal.Provider<com.ixretec.ixretec.saltoks.ui.lock.SaltoLockViewModel> saltoLockViewModelProvider;
        dagger.internal.Provider<com.ixretec.ixretec.ui.chat.AddGroupChatMemberViewModel> chatViewModelProvider;
        dagger.internal.Provider<com.ixretec.ixretec.saltoks.ui.login.SaltoLoginViewModel> saltoLoginViewModelProvider;
        dagger.internal.Provider<com.ixretec.ixretec.ui.alarm.AlarmChatViewModel> alarmViewModelProvider;
        dagger.internal.Provider<app.search.state.SearchViewModel> searchViewModelProvider;
        dagger.internal.Provider<com.ixretec.ixretec.ui.alarm.recipients.AlarmRecipientsViewModel> alarmRecipientsViewModelProvider;
        dagger.internal.Provider<ServiceAuthenticationViewModel> serviceAuthenticationViewModelProvider;
        dagger.internal.Provider<com.ixretec.ixretec.ui.alarm.AlarmViewModel> alarmListViewModelProvider;
        dagger.internal.Provider<com.ixretec.ixretec.ui.services.ServicesViewModel> servicesListViewModelProvider;
        dagger.internal.Provider<com.ixretec.ixretec.ui.forms.dialog.ApprovalFlowStatusViewModel> workflowStatusViewModelProvider;
        dagger.internal.Provider<b6.SignUpViewModel> confirmationViewModelProvider;
        dagger.internal.Provider<com.ixretec.ixretec.ui.storeban.StorebanViewModel> viewStorebanViewModelProvider;
        dagger.internal.Provider<com.ixretec.ixretec.ui.booking.BookingViewModel> singleBookingViewModelProvider;
        dagger.internal.Provider<com.ixretec.ixretec.ui.booking.BookingViewModel2> bookingViewModelProvider;
        dagger.internal.Provider<com.ixretec.ixretec.ui.storeban.StorebanListViewModel> storebanListViewModelProvider;
        dagger.internal.Provider<com.ixretec.ixretec.ui.events.CalendarViewModel> eventListViewModelProvider;
        dagger.internal.Provider<com.ixretec.ixretec.ui.discounts.SubmitDiscountViewModel> submitDiscountViewModelProvider;
        dagger.internal.Provider<com.ixretec.ixretec.ui.chat.ChannelCreationViewModel> channelCreationViewModelProvider;
        dagger.internal.Provider<com.ixretec.ixretec.ui.survey.SurveyQuestionViewModel> surveyAnswerViewModelProvider;
        dagger.internal.Provider<com.ixretec.ixretec.ui.chat.ChannelInfoViewModel> channelInfoViewModelProvider;
        dagger.internal.Provider<com.ixretec.ixretec.ui.survey.SurveySubmitViewModel> surveyResultsViewModelProvider;
        dagger.internal.Provider<com.ixretec.ixretec.ui.messages.ChannelListViewModel> timelineViewModelProvider;
        dagger.internal.Provider<com.ixretec.ixretec.ui.switchenvironment.SwitchEnvironmentViewModel> switchEnvironmentViewModelProvider;
        dagger.internal.Provider<ChannelViewModel> channelListViewModelProvider;
        dagger.internal.Provider<com.ixretec.ixretec.ui.targeting.TargetingOptionsViewModel> targetingOptionsViewModelProvider;
        dagger.internal.Provider<com.ixretec.ixretec.ui.chat.ChatChannelListViewModel> chatUserRedirectViewModelProvider;
        dagger.internal.Provider<TargetingViewModel> targetingViewModelProvider;
        dagger.internal.Provider<com.ixretec.ixretec.ui.dialogs.CompanyListViewModel> companyListViewModelProvider;
        dagger.internal.Provider<com.ixretec.ixretec.ui.turnover.TurnoverListViewModel> turnoverHomeViewModelProvider;
        dagger.internal.Provider<com.ixretec.ixretec.ui.booking.dialog.ConfirmBookingViewModel> bookingDialogViewModelProvider;
        dagger.internal.Provider<com.ixretec.ixretec.ui.turnover.report.TurnoverReportViewModel> turnoverReportViewModelProvider;
        dagger.internal.Provider<com.ixretec.ixretec.ui.forms.dialog.ConfirmWorkflowViewModel> requestFormsDialogViewModelProvider;
        dagger.internal.Provider<com.ixretec.ixretec.ui.turnover.reporting.TurnoverReportingViewModel> reportTurnoverViewModelProvider;
        dagger.internal.Provider<app.issuefilter.ui.IssueFilterViewModel> issueFilterViewModelProvider;
        dagger.internal.Provider<app.files.UploadViewModel> uploadViewModelProvider;
        dagger.internal.Provider<com.ixretec.ixretec.ui.booking.form.CreateBookingViewModel> createBookingViewModelProvider;
        dagger.internal.Provider<com.ixretec.ixretec.ui.settings.UserProfileEditViewModel> userProfileEditViewModelProvider;
        dagger.internal.Provider<com.ixretec.ixretec.ui.forms.create.CreateSubmissionViewModel> createSubmissionViewModelProvider;
        dagger.internal.Provider<com.ixretec.ixretec.ui.quadero.ViewIssueViewModel> viewIssueViewModelProvider;
        dagger.internal.Provider<com.ixretec.ixretec.ui.messages.DeleteReplyViewModel> replyViewModelProvider;
        dagger.internal.Provider<MessageDetailViewModel> postViewModelProvider;
        dagger.internal.Provider<com.ixretec.ixretec.ui.files.DirectoryViewModel> filesViewModelProvider;
        dagger.internal.Provider<com.ixretec.ixretec.ui.issues.WarningListViewModel> warningsViewModelProvider;
        private final ViewModelComponentImpl viewModelComponent = this;
        private final AppComponentImpl appComponent;
        private final ActivityRetainedComponentImpl retainedComponent;
        /**
         * Handle passed in by the builder; the static accessor below gives it to every case that
         * takes a SavedStateHandle, so they all see the same one.
         */
        private final androidx.lifecycle.SavedStateHandle savedStateHandle;

        ViewModelComponentImpl(AppComponentImpl appComponentParam, ActivityRetainedComponentImpl retainedComponentParam,
                androidx.lifecycle.SavedStateHandle savedStateHandleParam, dagger.hilt.android.ViewModelLifecycle lifecycle) {
            appComponent = appComponentParam;
            retainedComponent = retainedComponentParam;
            savedStateHandle = savedStateHandleParam;
            initialize(savedStateHandleParam, lifecycle);
            initialize2(savedStateHandleParam, lifecycle);
            initialize3(savedStateHandleParam, lifecycle);
        }

        static androidx.lifecycle.SavedStateHandle savedStateHandle(ViewModelComponentImpl component) {
            return component.savedStateHandle;
        }

        /**
         * Wires ids 0 to 24. No DoubleCheck wraps these providers, so each get() runs the case
         * again and returns a new view model.
         */
        private void initialize(androidx.lifecycle.SavedStateHandle handle, dagger.hilt.android.ViewModelLifecycle lifecycle) {
            // Id 0 builds ui.account.AccountViewModel and is registered under MainViewModelKey.
            mainViewModelProvider = new SwitchingProvider<>(appComponent, retainedComponent, viewModelComponent, 0);
            chatViewModelProvider = new SwitchingProvider<>(appComponent, retainedComponent, viewModelComponent, 1);
            alarmViewModelProvider = new SwitchingProvider<>(appComponent, retainedComponent, viewModelComponent, 2);
            alarmRecipientsViewModelProvider = new SwitchingProvider<>(appComponent, retainedComponent, viewModelComponent, 3);
            alarmListViewModelProvider = new SwitchingProvider<>(appComponent, retainedComponent, viewModelComponent, 4);
            workflowStatusViewModelProvider = new SwitchingProvider<>(appComponent, retainedComponent, viewModelComponent, 5);
            viewStorebanViewModelProvider = new SwitchingProvider<>(appComponent, retainedComponent, viewModelComponent, 6);
            // This field is id 7, BookingViewModel2; BookingViewModel comes from
            // singleBookingViewModelProvider (id 58).
            bookingViewModelProvider = new SwitchingProvider<>(appComponent, retainedComponent, viewModelComponent, 7);
            eventListViewModelProvider = new SwitchingProvider<>(appComponent, retainedComponent, viewModelComponent, 8);
            channelCreationViewModelProvider = new SwitchingProvider<>(appComponent, retainedComponent, viewModelComponent, 9);
            channelInfoViewModelProvider = new SwitchingProvider<>(appComponent, retainedComponent, viewModelComponent, 10);
            timelineViewModelProvider = new SwitchingProvider<>(appComponent, retainedComponent, viewModelComponent, 11);
            channelListViewModelProvider = new SwitchingProvider<>(appComponent, retainedComponent, viewModelComponent, 12);
            chatUserRedirectViewModelProvider = new SwitchingProvider<>(appComponent, retainedComponent, viewModelComponent, 13);
            companyListViewModelProvider = new SwitchingProvider<>(appComponent, retainedComponent, viewModelComponent, 14);
            bookingDialogViewModelProvider = new SwitchingProvider<>(appComponent, retainedComponent, viewModelComponent, 15);
            requestFormsDialogViewModelProvider = new SwitchingProvider<>(appComponent, retainedComponent, viewModelComponent, 16);
            issueFilterViewModelProvider = new SwitchingProvider<>(appComponent, retainedComponent, viewModelComponent, 17);
            createBookingViewModelProvider = new SwitchingProvider<>(appComponent, retainedComponent, viewModelComponent, 18);
            createSubmissionViewModelProvider = new SwitchingProvider<>(appComponent, retainedComponent, viewModelComponent, 19);
            replyViewModelProvider = new SwitchingProvider<>(appComponent, retainedComponent, viewModelComponent, 20);
            filesViewModelProvider = new SwitchingProvider<>(appComponent, retainedComponent, viewModelComponent, 21);
            discountViewModelProvider = new SwitchingProvider<>(appComponent, retainedComponent, viewModelComponent, 22);
            discountDescriptionViewModelProvider = new SwitchingProvider<>(appComponent, retainedComponent, viewModelComponent, 23);
            discountsViewModelProvider = new SwitchingProvider<>(appComponent, retainedComponent, viewModelComponent, 24);
        }

        /**
         * Wires ids 25 to 49.
         */
        private void initialize2(androidx.lifecycle.SavedStateHandle handle, dagger.hilt.android.ViewModelLifecycle lifecycle) {
            enrollTotpViewModelProvider = new SwitchingProvider<>(appComponent, retainedComponent, viewModelComponent, 25);
            eventRegistrationViewModelProvider = new SwitchingProvider<>(appComponent, retainedComponent, viewModelComponent, 26);
            fileViewerViewModelProvider = new SwitchingProvider<>(appComponent, retainedComponent, viewModelComponent, 27);
            footfallViewModelProvider = new SwitchingProvider<>(appComponent, retainedComponent, viewModelComponent, 28);
            footfallDetailViewModelProvider = new SwitchingProvider<>(appComponent, retainedComponent, viewModelComponent, 29);
            groupChatMembersViewModelProvider = new SwitchingProvider<>(appComponent, retainedComponent, viewModelComponent, 30);
            groupViewModelProvider = new SwitchingProvider<>(appComponent, retainedComponent, viewModelComponent, 31);
            homescreenViewModelProvider = new SwitchingProvider<>(appComponent, retainedComponent, viewModelComponent, 32);
            issueReportListViewModelProvider = new SwitchingProvider<>(appComponent, retainedComponent, viewModelComponent, 33);
            issueReportDetailViewModelProvider = new SwitchingProvider<>(appComponent, retainedComponent, viewModelComponent, 34);
            communityViewModelProvider = new SwitchingProvider<>(appComponent, retainedComponent, viewModelComponent, 35);
            quadeRoViewModelProvider = new SwitchingProvider<>(appComponent, retainedComponent, viewModelComponent, 36);
            issueWriteViewModelProvider = new SwitchingProvider<>(appComponent, retainedComponent, viewModelComponent, 37);
            recoveryCodeViewModelProvider = new SwitchingProvider<>(appComponent, retainedComponent, viewModelComponent, 38);
            verifyPromptViewModelProvider = new SwitchingProvider<>(appComponent, retainedComponent, viewModelComponent, 39);
            memberListViewModelProvider = new SwitchingProvider<>(appComponent, retainedComponent, viewModelComponent, 40);
            messageFormViewModelProvider = new SwitchingProvider<>(appComponent, retainedComponent, viewModelComponent, 41);
            // Id 42 builds MessageTimelineViewModel and is keyed by MessageViewModelKey.
            messageViewModelProvider = new SwitchingProvider<>(appComponent, retainedComponent, viewModelComponent, 42);
            newMessageWriteViewModelProvider = new SwitchingProvider<>(appComponent, retainedComponent, viewModelComponent, 43);
            myEventRegistrationsViewModelProvider = new SwitchingProvider<>(appComponent, retainedComponent, viewModelComponent, 44);
            nestedReplyViewModelProvider = new SwitchingProvider<>(appComponent, retainedComponent, viewModelComponent, 45);
            loginViewModelProvider = new SwitchingProvider<>(appComponent, retainedComponent, viewModelComponent, 46);
            notificationsViewModelProvider = new SwitchingProvider<>(appComponent, retainedComponent, viewModelComponent, 47);
            companyViewModelProvider = new SwitchingProvider<>(appComponent, retainedComponent, viewModelComponent, 48);
            requestFormsHomeViewModelProvider = new SwitchingProvider<>(appComponent, retainedComponent, viewModelComponent, 49);
        }

        /**
         * Wires ids 50 to 75, ending with issueCategoriesViewModelProvider.
         */
        private void initialize3(androidx.lifecycle.SavedStateHandle handle, dagger.hilt.android.ViewModelLifecycle lifecycle) {
            viewRequestSubmissionViewModelProvider = new SwitchingProvider<>(appComponent, retainedComponent, viewModelComponent, 50);
            saltoHomeViewModelProvider = new SwitchingProvider<>(appComponent, retainedComponent, viewModelComponent, 51);
            saltoLockViewModelProvider = new SwitchingProvider<>(appComponent, retainedComponent, viewModelComponent, 52);
            saltoLoginViewModelProvider = new SwitchingProvider<>(appComponent, retainedComponent, viewModelComponent, 53);
            searchViewModelProvider = new SwitchingProvider<>(appComponent, retainedComponent, viewModelComponent, 54);
            serviceAuthenticationViewModelProvider = new SwitchingProvider<>(appComponent, retainedComponent, viewModelComponent, 55);
            servicesListViewModelProvider = new SwitchingProvider<>(appComponent, retainedComponent, viewModelComponent, 56);
            confirmationViewModelProvider = new SwitchingProvider<>(appComponent, retainedComponent, viewModelComponent, 57);
            singleBookingViewModelProvider = new SwitchingProvider<>(appComponent, retainedComponent, viewModelComponent, 58);
            storebanListViewModelProvider = new SwitchingProvider<>(appComponent, retainedComponent, viewModelComponent, 59);
            submitDiscountViewModelProvider = new SwitchingProvider<>(appComponent, retainedComponent, viewModelComponent, 60);
            surveyAnswerViewModelProvider = new SwitchingProvider<>(appComponent, retainedComponent, viewModelComponent, 61);
            surveyResultsViewModelProvider = new SwitchingProvider<>(appComponent, retainedComponent, viewModelComponent, 62);
            switchEnvironmentViewModelProvider = new SwitchingProvider<>(appComponent, retainedComponent, viewModelComponent, 63);
            targetingOptionsViewModelProvider = new SwitchingProvider<>(appComponent, retainedComponent, viewModelComponent, 64);
            targetingViewModelProvider = new SwitchingProvider<>(appComponent, retainedComponent, viewModelComponent, 65);
            turnoverHomeViewModelProvider = new SwitchingProvider<>(appComponent, retainedComponent, viewModelComponent, 66);
            turnoverReportViewModelProvider = new SwitchingProvider<>(appComponent, retainedComponent, viewModelComponent, 67);
            reportTurnoverViewModelProvider = new SwitchingProvider<>(appComponent, retainedComponent, viewModelComponent, 68);
            uploadViewModelProvider = new SwitchingProvider<>(appComponent, retainedComponent, viewModelComponent, 69);
            userProfileEditViewModelProvider = new SwitchingProvider<>(appComponent, retainedComponent, viewModelComponent, 70);
            viewIssueViewModelProvider = new SwitchingProvider<>(appComponent, retainedComponent, viewModelComponent, 71);
            // Id 72 builds MessageDetailViewModel, keyed by PostViewModelKey.
            postViewModelProvider = new SwitchingProvider<>(appComponent, retainedComponent, viewModelComponent, 72);
            warningsViewModelProvider = new SwitchingProvider<>(appComponent, retainedComponent, viewModelComponent, 73);
            youViewModelProvider = new SwitchingProvider<>(appComponent, retainedComponent, viewModelComponent, 74);
            issueCategoriesViewModelProvider = new SwitchingProvider<>(appComponent, retainedComponent, viewModelComponent, 75);
        }

        /**
         * Maps each key to its provider for Hilt's factory. Pairing is by field, not by class
         * name: BookingViewModelKey.KEY leads to id 7 (BookingViewModel2) and ChatViewModelKey.KEY
         * to id 1 (AddGroupChatMemberViewModel). The raw (Map) cast drops the builder's key type
         * so LazyClassKeyMap.of can take it; the 76 entries follow
         * ActivityComponentImpl.viewModelKeys() one for one.
         */
        @Override
        public Map<Class<?>, javax.inject.Provider<androidx.lifecycle.ViewModel>> viewModelProviders() {
            return dagger.internal.LazyClassKeyMap.of((Map) com.google.common.collect.ImmutableMap.builderWithExpectedSize(75)
                    .put(main.MainViewModelKey.KEY, mainViewModelProvider)
                    .put(com.ixretec.ixretec.ui.chat.ChatViewModelKey.KEY, chatViewModelProvider)
                    .put(com.ixretec.ixretec.ui.alarm.AlarmViewModelKey.KEY, alarmViewModelProvider)
                    .put(com.ixretec.ixretec.ui.alarm.recipients.AlarmRecipientsViewModelKey.KEY, alarmRecipientsViewModelProvider)
                    .put(com.ixretec.ixretec.ui.alarm.AlarmListViewModelKey.KEY, alarmListViewModelProvider)
                    .put(com.ixretec.ixretec.ui.forms.dialog.WorkflowStatusViewModelKey.KEY, workflowStatusViewModelProvider)
                    .put(com.ixretec.ixretec.ui.storeban.ViewStorebanViewModelKey.KEY, viewStorebanViewModelProvider)
                    .put(com.ixretec.ixretec.ui.booking.BookingViewModelKey.KEY, bookingViewModelProvider)
                    .put(com.ixretec.ixretec.ui.events.EventListViewModelKey.KEY, eventListViewModelProvider)
                    .put(com.ixretec.ixretec.ui.chat.ChannelCreationViewModelKey.KEY, channelCreationViewModelProvider)
                    .put(com.ixretec.ixretec.ui.chat.ChannelInfoViewModelKey.KEY, channelInfoViewModelProvider)
                    .put(com.ixretec.ixretec.ui.messages.TimelineViewModelKey.KEY, timelineViewModelProvider)
                    .put(com.ixretec.ixretec.ui.chat.ChannelListViewModelKey.KEY, channelListViewModelProvider)
                    .put(com.ixretec.ixretec.ui.chat.ChatUserRedirectViewModelKey.KEY, chatUserRedirectViewModelProvider)
                    .put(companylist.CompanyListViewModelKey.KEY, companyListViewModelProvider)
                    .put(com.ixretec.ixretec.ui.booking.dialog.BookingDialogViewModelKey.KEY, bookingDialogViewModelProvider)
                    .put(com.ixretec.ixretec.ui.forms.dialog.RequestFormsDialogViewModelKey.KEY, requestFormsDialogViewModelProvider)
                    .put(issuereports.IssueFilterViewModelKey.KEY, issueFilterViewModelProvider)
                    .put(com.ixretec.ixretec.ui.booking.form.CreateBookingViewModelKey.KEY, createBookingViewModelProvider)
                    .put(com.ixretec.ixretec.ui.forms.create.CreateSubmissionViewModelKey.KEY, createSubmissionViewModelProvider)
                    .put(com.ixretec.ixretec.ui.messages.ReplyViewModelKey.KEY, replyViewModelProvider)
                    .put(com.ixretec.ixretec.ui.files.FilesViewModelKey.KEY, filesViewModelProvider)
                    .put(com.ixretec.ixretec.ui.discounts.DiscountViewModelKey.KEY, discountViewModelProvider)
                    .put(com.ixretec.ixretec.ui.discounts.DiscountDescriptionViewModelKey.KEY, discountDescriptionViewModelProvider)
                    .put(com.ixretec.ixretec.ui.discounts.DiscountsViewModelKey.KEY, discountsViewModelProvider)
                    .put(com.ixretec.ixretec.ui.mfa.EnrollmentViewModelKey.KEY, enrollTotpViewModelProvider)
                    .put(com.ixretec.ixretec.ui.messages.event_registration.EventRegistrationViewModelKey.KEY, eventRegistrationViewModelProvider)
                    .put(com.ixretec.ixretec.ui.files.FileViewerViewModelKey.KEY, fileViewerViewModelProvider)
                    .put(com.ixretec.ixretec.ui.footfall.FootfallViewModelKey.KEY, footfallViewModelProvider)
                    .put(com.ixretec.ixretec.ui.footfall.FootfallDetailViewModelKey.KEY, footfallDetailViewModelProvider)
                    .put(GroupChatMembersViewModelKey.KEY, groupChatMembersViewModelProvider)
                    .put(com.ixretec.ixretec.ui.group.GroupViewModelKey.KEY, groupViewModelProvider)
                    .put(com.ixretec.ixretec.ui.homescreen.HomescreenViewModelKey.KEY, homescreenViewModelProvider)
                    .put(issuereports.IssueReportListViewModelKey.KEY, issueReportListViewModelProvider)
                    .put(issuereportdetail.IssueReportDetailViewModelKey.KEY, issueReportDetailViewModelProvider)
                    .put(community.CommunityViewModelKey.KEY, communityViewModelProvider)
                    .put(com.ixretec.ixretec.ui.quadero.QuadeRoViewModelKey.KEY, quadeRoViewModelProvider)
                    .put(com.ixretec.ixretec.ui.quadero.write.IssueWriteViewModelKey.KEY, issueWriteViewModelProvider)
                    .put(com.ixretec.ixretec.ui.mfa.EnrollmentSuccessViewModelKey.KEY, recoveryCodeViewModelProvider)
                    .put(com.ixretec.ixretec.ui.mfa.MfaViewModelKey.KEY, verifyPromptViewModelProvider)
                    .put(com.ixretec.ixretec.ui.memberlist.MemberListViewModelKey.KEY, memberListViewModelProvider)
                    .put(com.ixretec.ixretec.ui.message_write.compose.MessageFormViewModelKey.KEY, messageFormViewModelProvider)
                    .put(MessageViewModelKey.KEY, messageViewModelProvider)
                    .put(com.ixretec.ixretec.ui.message_write.NewMessageWriteViewModelKey.KEY, newMessageWriteViewModelProvider)
                    .put(com.ixretec.ixretec.ui.messages.event_registration.MyEventRegistrationsViewModelKey.KEY, myEventRegistrationsViewModelProvider)
                    .put(NestedReplyViewModelKey.KEY, nestedReplyViewModelProvider)
                    .put(com.ixretec.ixretec.ui.login.LoginViewModelKey.KEY, loginViewModelProvider)
                    .put(com.ixretec.ixretec.ui.notifications.NotificationsViewModelKey.KEY, notificationsViewModelProvider)
                    .put(com.ixretec.ixretec.ui.profile.CompanyViewModelKey.KEY, companyViewModelProvider)
                    .put(com.ixretec.ixretec.ui.forms.RequestFormsHomeViewModelKey.KEY, requestFormsHomeViewModelProvider)
                    .put(com.ixretec.ixretec.ui.forms.ViewRequestSubmissionViewModelKey.KEY, viewRequestSubmissionViewModelProvider)
                    .put(com.ixretec.ixretec.saltoks.ui.home.SaltoHomeViewModelKey.KEY, saltoHomeViewModelProvider)
                    .put(com.ixretec.ixretec.saltoks.ui.lock.SaltoLockViewModelKey.KEY, saltoLockViewModelProvider)
                    .put(com.ixretec.ixretec.saltoks.ui.login.SaltoLoginViewModelKey.KEY, saltoLoginViewModelProvider)
                    .put(search.SearchViewModelKey.KEY, searchViewModelProvider)
                    .put(serviceauth.ServiceAuthenticationViewModelKey.KEY, serviceAuthenticationViewModelProvider)
                    .put(com.ixretec.ixretec.ui.services.ServicesListViewModelKey.KEY, servicesListViewModelProvider)
                    .put(b6.SignUpViewModelKey.KEY, confirmationViewModelProvider)
                    .put(com.ixretec.ixretec.ui.booking.SingleBookingViewModelKey.KEY, singleBookingViewModelProvider)
                    .put(com.ixretec.ixretec.ui.storeban.StorebanListViewModelKey.KEY, storebanListViewModelProvider)
                    .put(com.ixretec.ixretec.ui.discounts.SubmitDiscountViewModelKey.KEY, submitDiscountViewModelProvider)
                    .put(com.ixretec.ixretec.ui.survey.SurveyAnswerViewModelKey.KEY, surveyAnswerViewModelProvider)
                    .put(com.ixretec.ixretec.ui.survey.SurveyResultsViewModelKey.KEY, surveyResultsViewModelProvider)
                    .put(com.ixretec.ixretec.ui.switchenvironment.SwitchEnvironmentViewModelKey.KEY, switchEnvironmentViewModelProvider)
                    .put(targeting.TargetingOptionsViewModelKey.KEY, targetingOptionsViewModelProvider)
                    .put(targeting.TargetingViewModelKey.KEY, targetingViewModelProvider)
                    .put(com.ixretec.ixretec.ui.turnover.TurnoverHomeViewModelKey.KEY, turnoverHomeViewModelProvider)
                    .put(com.ixretec.ixretec.ui.turnover.report.TurnoverReportViewModelKey.KEY, turnoverReportViewModelProvider)
                    .put(com.ixretec.ixretec.ui.turnover.reporting.ReportTurnoverViewModelKey.KEY, reportTurnoverViewModelProvider)
                    .put(upload.UploadViewModelKey.KEY, uploadViewModelProvider)
                    .put(com.ixretec.ixretec.ui.settings.UserProfileEditViewModelKey.KEY, userProfileEditViewModelProvider)
                    .put(com.ixretec.ixretec.ui.quadero.ViewIssueViewModelKey.KEY, viewIssueViewModelProvider)
                    .put(PostViewModelKey.KEY, postViewModelProvider)
                    .put(com.ixretec.ixretec.ui.issues.WarningsViewModelKey.KEY, warningsViewModelProvider)
                    .put(com.ixretec.ixretec.ui.you.YouViewModelKey.KEY, youViewModelProvider)
                    .put(app.issuecategory.ui.IssueCategoriesViewModelKey.KEY, issueCategoriesViewModelProvider).build());
        }

        /**
         * No view model here uses an assisted factory, so the map is empty.
         */
        @Override
        public Map<Class<?>, Object> assistedFactories() {
            return com.google.common.collect.ImmutableMap.of();
        }

        /**
         * New BookingRepository per call over bookingApi, the database and dispatchers; each of
         * the four booking view models (ids 7, 15, 18 and 58) gets its own.
         */
        app.repository.BookingRepository bookingRepository() {
            return new app.repository.BookingRepository(appComponent.bookingApi.get(), appComponent.database.get(),
                    appComponent.dispatchers.get());
        }

        /**
         * Builds a new ChatSession with a new ChatTokenProvider around the shared chat client;
         * AccountViewModel and ChatChannelListViewModel each receive one.
         */
        chatsupport.ChatSession chatSession() {
            return new chatsupport.ChatSession(appComponent.chatClient.get(), chatTokenProvider());
        }

        /**
         * Thin repository over chatApi, rebuilt per call; the five chat view models at ids 1, 9,
         * 10, 12 and 30 use it.
         */
        app.repository.ChatRepository chatRepository() {
            return new app.repository.ChatRepository(appComponent.chatApi.get());
        }

        /**
         * Only AccountViewModel (id 0) asks for it in this component.
         */
        app.auth.DeviceTokenManager deviceRegistration() {
            return new app.auth.DeviceTokenManager(appComponent.accountApi.get());
        }

        /**
         * DiscountsRepository over profileDao, discountsApi, the database and dispatchers;
         * DeleteReplyViewModel and the four discount view models (ids 22, 23, 24 and 60) each
         * build their own.
         */
        com.ixretec.ixretec.repositories.DiscountsRepository discountRepository() {
            return new com.ixretec.ixretec.repositories.DiscountsRepository(appComponent.profileDao.get(),
                    appComponent.discountsApi.get(), appComponent.database.get(), appComponent.dispatchers.get());
        }

        /**
         * Combines the shared event and account repositories; only CalendarViewModel (id 8) reads
         * it.
         */
        com.ixretec.ixretec.ui.events.EventsDataLoader eventFeedLoader() {
            return new com.ixretec.ixretec.ui.events.EventsDataLoader(appComponent.eventRepository.get(),
                    appComponent.accountRepository.get());
        }

        /**
         * Same wrapper as ActivityComponentImpl.featureFlags(), over the one cached flag client;
         * ids 0 and 42 use it.
         */
        featureflag.FeatureFlag featureFlags() {
            return new featureflag.FeatureFlag(appComponent.featureFlagClient.get());
        }

        /**
         * Uploader built with dispatchers; in this component only UploadViewModel (id 69) uses it,
         * next to attachmentUploader().
         */
        app.file.transfer.FileUploader fileUploader() {
            return new app.file.transfer.FileUploader(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory.provideApplication(
                    AppComponentImpl.applicationContextModule(appComponent)), appComponent.filesApi.get(),
                    appComponent.dispatchers.get());
        }

        /**
         * Uploader built per call from the application and filesApi, without dispatchers; used by
         * ids 18, 19, 41, 62, 68, 69 and 70.
         */
        app.file.transfer.FileUploaderV2 attachmentUploader() {
            return new app.file.transfer.FileUploaderV2(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory.provideApplication(
                    AppComponentImpl.applicationContextModule(appComponent)), appComponent.filesApi.get());
        }

        /**
         * FootfallRepository over footfallApi and the database, built per call for ids 28 and 29.
         */
        app.repository.FootfallRepository footfallRepository() {
            return new app.repository.FootfallRepository(appComponent.footfallApi.get(), appComponent.database.get());
        }

        /**
         * Combines the shared home-screen and account repositories; only HomescreenViewModel (id
         * 32) reads it.
         */
        com.ixretec.ixretec.ui.homescreen.HomescreenDataLoader homescreenLoader() {
            return new com.ixretec.ixretec.ui.homescreen.HomescreenDataLoader(appComponent.homeScreenRepository.get(),
                    appComponent.accountRepository.get());
        }

        /**
         * Calls appComponent.deviceId() on each construction, so every repository reads the device
         * id afresh; ids 0, 25, 38 and 39 use it.
         */
        app.repository.MultiFactorRepository multiFactorRepository() {
            return new app.repository.MultiFactorRepository(appComponent.multiFactorApi.get(), appComponent.deviceId(),
                    appComponent.userPreferences.get());
        }

        /**
         * Five inputs, including replyDao and profileDao; ids 5, 16, 19, 20, 49 and 50 each get
         * their own.
         */
        app.repository.RequestFormsRepository requestFormsRepository() {
            return new app.repository.RequestFormsRepository(appComponent.profileDao.get(), appComponent.replyDao.get(),
                    appComponent.requestFormsApi.get(), appComponent.database.get(), appComponent.dispatchers.get());
        }

        /**
         * Assembles the salto-prefixed dependencies: preferences, configuration, device and salto
         * services, client id, SDK client and gson; ids 51, 52 and 53 use it.
         */
        lockaccess.SaltoRepository saltoRepository() {
            return new lockaccess.SaltoRepository(appComponent.userPreferences.get(),
                    appComponent.saltoAuthConfiguration.get(), appComponent.deviceService.get(),
                    appComponent.saltoService.get(), appComponent.saltoClientId.get(), appComponent.saltoClient.get(),
                    appComponent.gson.get());
        }

        /**
         * Built for ids 6 and 59; the database comes first in this constructor.
         */
        app.repository.StorebanRepository storebanRepository() {
            return new app.repository.StorebanRepository(appComponent.database.get(), appComponent.storebanApi.get(),
                    appComponent.dispatchers.get());
        }

        /**
         * Also reads messagesApi, messageDao and the shared transformer; ids 14, 61 and 62 use it.
         */
        app.repository.SurveyRepository surveyRepository() {
            return new app.repository.SurveyRepository(appComponent.dispatchers.get(), appComponent.surveyApi.get(),
                    appComponent.surveyDao.get(), appComponent.messagesApi.get(), appComponent.messageDao.get(),
                    appComponent.completeMessageTransformer.get());
        }

        /**
         * Created only through chatSession().
         */
        chatsupport.ChatTokenProvider chatTokenProvider() {
            return new chatsupport.ChatTokenProvider(appComponent.chatApi.get());
        }

        /**
         * One class for the 76 view-model ids 0 to 75. Each case builds a new object; unscoped
         * inputs come from the component's helpers, singletons from app.
         */
        @SuppressWarnings("unchecked")
        private static final class SwitchingProvider<T> implements dagger.internal.Provider<T> {
            private final AppComponentImpl app;
            private final ActivityRetainedComponentImpl retained;
            private final ViewModelComponentImpl component;
            private final int id;

            SwitchingProvider(AppComponentImpl appParam, ActivityRetainedComponentImpl retainedParam,
                    ViewModelComponentImpl componentParam, int idParam) {
                app = appParam;
                retained = retainedParam;
                component = componentParam;
                id = idParam;
            }

            @Override
            public T get() {
                switch (id) {
                    // AccountViewModel gathers eleven inputs: four cached repositories, a new
                    // DeviceTokenManager, a new AuthRepository, a new MultiFactorRepository, the
                    // preferences store, a new ChatSession, a new FeatureFlag and the device id.
                    case 0:
                        return (T) new ui.account.AccountViewModel(app.accountRepository.get(), app.notificationRepository.get(),
                                app.signupRepository.get(), app.servicesRepository.get(), component.deviceRegistration(),
                                app.authManager(), component.multiFactorRepository(), app.userPreferences.get(),
                                component.chatSession(), component.featureFlags(), app.deviceId());
                    case 1:
                        return (T) new com.ixretec.ixretec.ui.chat.AddGroupChatMemberViewModel(app.accountRepository.get(),
                                component.chatRepository(), app.chatClient.get(),
                                ViewModelComponentImpl.savedStateHandle(component));
                    case 2:
                        return (T) new com.ixretec.ixretec.ui.alarm.AlarmChatViewModel(
                                ViewModelComponentImpl.savedStateHandle(component), app.accountRepository.get(),
                                app.alarmRepository.get(), app.userPreferences.get());
                    case 3:
                        return (T) new com.ixretec.ixretec.ui.alarm.recipients.AlarmRecipientsViewModel(
                                app.alarmRecipientRepository.get(), app.accountRepository.get(),
                                app.communityRepository.get(), app.servicesRepository.get());
                    case 4:
                        return (T) new com.ixretec.ixretec.ui.alarm.AlarmViewModel(app.accountRepository.get(),
                                app.alarmRepository.get());
                    case 5:
                        return (T) new com.ixretec.ixretec.ui.forms.dialog.ApprovalFlowStatusViewModel(
                                ViewModelComponentImpl.savedStateHandle(component), component.requestFormsRepository());
                    case 6:
                        return (T) new com.ixretec.ixretec.ui.storeban.StorebanViewModel(
                                component.storebanRepository(), app.accountRepository.get(),
                                ViewModelComponentImpl.savedStateHandle(component));
                    // Builds BookingViewModel2; id 58 builds BookingViewModel.
                    case 7:
                        return (T) new com.ixretec.ixretec.ui.booking.BookingViewModel2(app.servicesRepository.get(),
                                component.bookingRepository(), app.accountRepository.get());
                    case 8:
                        return (T) new com.ixretec.ixretec.ui.events.CalendarViewModel(component.eventFeedLoader());
                    case 9:
                        return (T) new com.ixretec.ixretec.ui.chat.ChannelCreationViewModel(
                                app.accountRepository.get(), component.chatRepository());
                    case 10:
                        return (T) new com.ixretec.ixretec.ui.chat.ChannelInfoViewModel(app.accountRepository.get(),
                                app.servicesRepository.get(), component.chatRepository(), app.chatClient.get(),
                                ViewModelComponentImpl.savedStateHandle(component));
                    case 11:
                        return (T) new com.ixretec.ixretec.ui.messages.ChannelListViewModel(
                                app.timelineRepository.get(), app.accountRepository.get());
                    case 12:
                        return (T) new ChannelViewModel(component.chatRepository(), app.chatClient.get(),
                                ViewModelComponentImpl.savedStateHandle(component));
                    case 13:
                        return (T) new com.ixretec.ixretec.ui.chat.ChatChannelListViewModel(
                                app.accountRepository.get(), component.chatSession());
                    // Needs a new SurveyRepository plus the shared message, event and
                    // message-reply repositories.
                    case 14:
                        return (T) new com.ixretec.ixretec.ui.dialogs.CompanyListViewModel(
                                component.surveyRepository(), app.messageRepository.get(), app.eventRepository.get(),
                                app.postRepository.get());
                    case 15:
                        return (T) new com.ixretec.ixretec.ui.booking.dialog.ConfirmBookingViewModel(
                                component.bookingRepository());
                    case 16:
                        return (T) new com.ixretec.ixretec.ui.forms.dialog.ConfirmWorkflowViewModel(
                                component.requestFormsRepository());
                    case 17:
                        return (T) new app.issuefilter.ui.IssueFilterViewModel(app.accountRepository.get(), app.communityApi.get());
                    case 18:
                        return (T) new com.ixretec.ixretec.ui.booking.form.CreateBookingViewModel(
                                component.attachmentUploader(), app.accountRepository.get(),
                                component.bookingRepository(), app.bookingApi.get());
                    case 19:
                        return (T) new com.ixretec.ixretec.ui.forms.create.CreateSubmissionViewModel(
                                component.attachmentUploader(), app.accountRepository.get(),
                                component.requestFormsRepository(), ViewModelComponentImpl.savedStateHandle(component));
                    // DeleteReplyViewModel gets two new repositories from this component (request
                    // forms and discounts), three shared ones and the handle.
                    case 20:
                        return (T) new com.ixretec.ixretec.ui.messages.DeleteReplyViewModel(app.postRepository.get(),
                                component.requestFormsRepository(), component.discountRepository(),
                                app.nestedReplyRepository.get(), app.accountRepository.get(),
                                ViewModelComponentImpl.savedStateHandle(component));
                    case 21:
                        return (T) new com.ixretec.ixretec.ui.files.DirectoryViewModel(app.accountRepository.get(),
                                app.fileRepository.get());
                    case 22:
                        return (T) new com.ixretec.ixretec.ui.discounts.DiscountSubmissionViewModel(
                                ViewModelComponentImpl.savedStateHandle(component), app.accountRepository.get(),
                                app.postRepository.get(), component.discountRepository());
                    case 23:
                        return (T) new com.ixretec.ixretec.ui.discounts.DiscountViewModel(
                                component.discountRepository(), app.accountRepository.get(),
                                ViewModelComponentImpl.savedStateHandle(component));
                    case 24:
                        return (T) new com.ixretec.ixretec.ui.discounts.DiscountsViewModel(
                                app.servicesRepository.get(), component.discountRepository(),
                                app.accountRepository.get());
                    case 25:
                        return (T) new com.ixretec.ixretec.ui.mfa.EnrollmentViewModel(
                                component.multiFactorRepository());
                    case 26:
                        return (T) new com.ixretec.ixretec.ui.messages.event_registration.EventRegistrationViewModel2(
                                app.accountRepository.get(), app.eventRepository.get(), app.messageRepository.get(),
                                ViewModelComponentImpl.savedStateHandle(component));
                    case 27:
                        return (T) new com.ixretec.ixretec.ui.files.FileViewerViewModel(app.fileRepository.get(),
                                app.accountRepository.get(), app.fileDownloader.get(),
                                ViewModelComponentImpl.savedStateHandle(component));
                    case 28:
                        return (T) new com.ixretec.ixretec.ui.footfall.FootfallReportViewModel(
                                component.footfallRepository());
                    case 29:
                        return (T) new com.ixretec.ixretec.ui.footfall.FootfallViewModel(
                                app.servicesRepository.get(), app.accountRepository.get(),
                                component.footfallRepository(), ViewModelComponentImpl.savedStateHandle(component));
                    case 30:
                        return (T) new com.ixretec.ixretec.ui.chat.GroupChatMembersViewModel(app.chatClient.get(),
                                component.chatRepository(), ViewModelComponentImpl.savedStateHandle(component));
                    case 31:
                        return (T) new com.ixretec.ixretec.ui.group.GroupViewModel(app.communityRepository.get());
                    case 32:
                        return (T) new com.ixretec.ixretec.ui.homescreen.HomescreenViewModel(
                                app.accountRepository.get(), component.homescreenLoader(), app.chatClient.get());
                    case 33:
                        return (T) new app.quadero.IssueActionViewModel(app.quadeRoRepository.get(),
                                app.servicesRepository.get(), app.communityRepository.get(),
                                app.postRepository.get());
                    case 34:
                        return (T) new app.quadero.FormsWorkflowViewModel(
                                app.quadeRoRepository.get());
                    case 35:
                        return (T) new community.CommunityViewModel(app.accountRepository.get(),
                                app.communityApi.get());
                    case 36:
                        return (T) new com.ixretec.ixretec.ui.quadero.QuadeRoViewModel(
                                app.servicesRepository.get(), app.accountRepository.get(),
                                app.quadeRoRepository.get(), app.userPreferences.get());
                    // Takes the Application itself, through Hilt's application factory, before
                    // three shared repositories.
                    case 37:
                        return (T) new com.ixretec.ixretec.ui.quadero.write.IssueWriteViewModel(
                                dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory.provideApplication(
                                        AppComponentImpl.applicationContextModule(app)),
                                app.servicesRepository.get(), app.accountRepository.get(),
                                app.quadeRoRepository.get());
                    case 38:
                        return (T) new com.ixretec.ixretec.ui.mfa.EnrollmentSuccessViewModel(
                                component.multiFactorRepository());
                    case 39:
                        return (T) new com.ixretec.ixretec.ui.mfa.MfaViewModel(
                                component.multiFactorRepository());
                    case 40:
                        return (T) new com.ixretec.ixretec.ui.memberlist.MemberListViewModel(
                                app.accountRepository.get(), app.communityRepository.get(),
                                app.issuesRepository.get());
                    case 41:
                        return (T) new com.ixretec.ixretec.ui.message_write.compose.MessageFormViewModel(
                                app.accountRepository.get(), app.timelineRepository.get(), app.messageRepository.get(),
                                app.eventRepository.get(), app.issuesRepository.get(), component.attachmentUploader(),
                                ViewModelComponentImpl.savedStateHandle(component));
                    // Nine inputs, including the shared transformer and a new FeatureFlag wrapper.
                    case 42:
                        return (T) new MessageTimelineViewModel(app.messageRepository.get(), app.eventRepository.get(),
                                app.accountRepository.get(), app.issuesRepository.get(),
                                app.completeMessageTransformer.get(), app.timelineRepository.get(),
                                app.postRepository.get(), app.servicesRepository.get(), component.featureFlags());
                    case 43:
                        return (T) new com.ixretec.ixretec.ui.message_write.MessageWriteViewModel2(
                                dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory.provideApplication(
                                        AppComponentImpl.applicationContextModule(app)),
                                app.accountRepository.get(), app.messageRepository.get(), app.communityRepository.get(),
                                app.issuesRepository.get(), app.eventRepository.get(), app.timelineRepository.get(),
                                ViewModelComponentImpl.savedStateHandle(component));
                    case 44:
                        return (T) new com.ixretec.ixretec.ui.messages.event_registration.MyEventRegistrationsViewModel(
                                app.companyRepository.get(), app.eventRepository.get(), app.messageRepository.get(),
                                ViewModelComponentImpl.savedStateHandle(component));
                    case 45:
                        return (T) new NestedReplyViewModel(app.nestedReplyRepository.get(),
                                app.accountRepository.get(), ViewModelComponentImpl.savedStateHandle(component));
                    // Gets a new AuthRepository plus the cached authService and authState, so
                    // every login view model shares one AuthorizationRequest.
                    case 46:
                        return (T) new com.ixretec.ixretec.ui.login.NewLoginViewModel(app.authManager(),
                                app.authService.get(), app.authState.get());
                    case 47:
                        return (T) new com.ixretec.ixretec.ui.notifications.NotificationsViewModel(
                                app.notificationRepository.get(), app.accountRepository.get(),
                                app.signupRepository.get());
                    case 48:
                        return (T) new com.ixretec.ixretec.ui.profile.ProfileViewModel(app.companyRepository.get(),
                                app.accountRepository.get());
                    case 49:
                        return (T) new com.ixretec.ixretec.ui.forms.RequestFormsViewModel(
                                app.servicesRepository.get(), component.requestFormsRepository(),
                                app.accountRepository.get());
                    case 50:
                        return (T) new com.ixretec.ixretec.ui.forms.RequestSubmissionViewModel(
                                ViewModelComponentImpl.savedStateHandle(component), app.accountRepository.get(),
                                app.postRepository.get(), component.requestFormsRepository());
                    // Receives the cached end-session builder (id 93) and saltoAuthService next to
                    // a new SaltoRepository.
                    case 51:
                        return (T) new com.ixretec.ixretec.saltoks.ui.home.SaltoHomeViewModel(
                                app.accountRepository.get(), app.servicesRepository.get(), component.saltoRepository(),
                                app.saltoAuthService.get(), app.saltoAuthRequestBuilder.get());
                    case 52:
                        return (T) new com.ixretec.ixretec.saltoks.ui.lock.SaltoLockViewModel(
                                component.saltoRepository());
                    // Gets the cached salto request (id 94), service and client id with a new
                    // SaltoRepository.
                    case 53:
                        return (T) new com.ixretec.ixretec.saltoks.ui.login.SaltoLoginViewModel(
                                component.saltoRepository(), app.saltoAuthService.get(), app.saltoAuthState.get(),
                                app.saltoClientId.get());
                    case 54:
                        return (T) new app.search.state.SearchViewModel(app.searchRepository.get(), app.accountRepository.get());
                    case 55:
                        return (T) new ServiceAuthenticationViewModel(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory.provideApplication(
                                AppComponentImpl.applicationContextModule(app)), app.accountRepository.get(),
                                app.userPreferences.get());
                    case 56:
                        return (T) new com.ixretec.ixretec.ui.services.ServicesViewModel(
                                app.servicesRepository.get(), app.accountRepository.get());
                    case 57:
                        return (T) new b6.SignUpViewModel(
                                app.signupRepository.get());
                    // Builds BookingViewModel; its key is SingleBookingViewModelKey.
                    case 58:
                        return (T) new com.ixretec.ixretec.ui.booking.BookingViewModel(
                                ViewModelComponentImpl.savedStateHandle(component), component.bookingRepository());
                    case 59:
                        return (T) new com.ixretec.ixretec.ui.storeban.StorebanListViewModel(
                                app.servicesRepository.get(), component.storebanRepository(),
                                app.accountRepository.get(), ViewModelComponentImpl.savedStateHandle(component));
                    case 60:
                        return (T) new com.ixretec.ixretec.ui.discounts.SubmitDiscountViewModel(
                                component.discountRepository());
                    case 61:
                        return (T) new com.ixretec.ixretec.ui.survey.SurveyQuestionViewModel(
                                app.messageRepository.get(), app.completeMessageTransformer.get(),
                                component.surveyRepository(), ViewModelComponentImpl.savedStateHandle(component));
                    case 62:
                        return (T) new com.ixretec.ixretec.ui.survey.SurveySubmitViewModel(
                                component.attachmentUploader(), app.messageRepository.get(),
                                app.completeMessageTransformer.get(), component.surveyRepository(),
                                app.accountRepository.get(), ViewModelComponentImpl.savedStateHandle(component));
                    case 63:
                        return (T) new com.ixretec.ixretec.ui.switchenvironment.SwitchEnvironmentViewModel(
                                app.accountRepository.get());
                    case 64:
                        return (T) new com.ixretec.ixretec.ui.targeting.TargetingOptionsViewModel(
                                app.targetingApi.get());
                    // Receives a fresh targetingDependencies() result each time.
                    case 65:
                        return (T) new TargetingViewModel(app.targetingApi.get(), app.targetingDependencies());
                    case 66:
                        return (T) new com.ixretec.ixretec.ui.turnover.TurnoverListViewModel(
                                app.accountRepository.get(), app.turnoverRepository.get(),
                                app.servicesRepository.get(), app.companyRepository.get());
                    case 67:
                        return (T) new com.ixretec.ixretec.ui.turnover.report.TurnoverReportViewModel(
                                app.turnoverRepository.get());
                    case 68:
                        return (T) new com.ixretec.ixretec.ui.turnover.reporting.TurnoverReportingViewModel(
                                component.attachmentUploader(), app.turnoverRepository.get(),
                                app.accountRepository.get());
                    // The only case that takes both uploaders.
                    case 69:
                        return (T) new app.files.UploadViewModel(component.fileUploader(),
                                component.attachmentUploader());
                    case 70:
                        return (T) new com.ixretec.ixretec.ui.settings.UserProfileEditViewModel(
                                app.accountRepository.get(), app.companyRepository.get(),
                                component.attachmentUploader());
                    // Nine inputs, and the only reader of internalReplyRepository.
                    case 71:
                        return (T) new com.ixretec.ixretec.ui.quadero.ViewIssueViewModel(
                                app.messageRepository.get(), app.eventRepository.get(), app.accountRepository.get(),
                                app.issuesRepository.get(), ViewModelComponentImpl.savedStateHandle(component),
                                app.postRepository.get(), app.internalReplyRepository.get(),
                                app.quadeRoRepository.get(), app.servicesRepository.get());
                    case 72:
                        return (T) new MessageDetailViewModel(app.messageRepository.get(), app.eventRepository.get(),
                                app.accountRepository.get(), app.issuesRepository.get(),
                                ViewModelComponentImpl.savedStateHandle(component), app.postRepository.get(),
                                app.completeMessageTransformer.get());
                    case 73:
                        return (T) new com.ixretec.ixretec.ui.issues.WarningListViewModel(
                                dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory.provideApplication(
                                        AppComponentImpl.applicationContextModule(app)),
                                app.issuesRepository.get(), app.accountRepository.get());
                    case 74:
                        return (T) new com.ixretec.ixretec.ui.you.YouViewModel(app.accountRepository.get(),
                                app.signupRepository.get());
                    // Last valid id. A new view model needs a new id here, a provider field set in
                    // an initialize method, and entries in both viewModelProviders() and
                    // ActivityComponentImpl.viewModelKeys().
                    case 75:
                        return (T) new app.issuecategory.ui.IssueCategoriesViewModel(app.quadeRoRepository.get(),
                                app.accountRepository.get());
                    // Only ids outside 0 to 75 reach this.
                    default:
                        throw new AssertionError(id);
                }
            }
        }
    }

    /**
     * Graph for one activity, holding the activity plus the retained and app components. It
     * injects MainActivity, supplies the view-model key set and factory, and hands out fragment
     * component builders; its helpers create new objects on each call.
     */
    private static final class ActivityComponentImpl extends ActivityComponent {
        private final ActivityComponentImpl activityComponent = this;
        private final AppComponentImpl appComponent;
        private final ActivityRetainedComponentImpl retainedComponent;
        private final Activity activity;

        ActivityComponentImpl(AppComponentImpl appComponentParam, ActivityRetainedComponentImpl retainedComponentParam,
                Activity activityParam) {
            appComponent = appComponentParam;
            retainedComponent = retainedComponentParam;
            activity = activityParam;
        }

        /**
         * Lets fragment helpers reach the Activity for the home action handlers.
         */
        static Activity activity(ActivityComponentImpl component) {
            return component.activity;
        }

        /**
         * Sets four fields on MainActivity: a new NotificationHandler, analytics, a new
         * AnalyticsNavListener with a new resolver set, and a new FeatureFlag.
         */
        private MainActivity injectMainActivity(MainActivity mainActivity) {
            com.ixretec.ixretec.activity.MainActivityInjector.injectNotificationCleaner(mainActivity,
                    notificationCleaner());
            com.ixretec.ixretec.activity.MainActivityInjector.injectAnalytics(mainActivity,
                    appComponent.firebaseAnalytics());
            com.ixretec.ixretec.activity.MainActivityInjector.injectDeepLinkRouter(mainActivity, deepLinkRouter());
            com.ixretec.ixretec.activity.MainActivityInjector.injectFeatureFlags(mainActivity, featureFlags());
            return mainActivity;
        }

        /**
         * Each call builds a new key map and a new ViewModelComponentBuilder; Hilt uses them to
         * create the view models listed in viewModelKeys() through ViewModelComponentImpl.
         */
        @Override
        public dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory internalFactoryFactory() {
            return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(viewModelKeys(),
                    new ViewModelComponentBuilder(appComponent, retainedComponent));
        }

        /**
         * Key set for Hilt with 76 entries, each value from its Entry.provide(). It lists the same
         * view models as ViewModelComponentImpl.viewModelProviders(), entry for entry and in the
         * same order.
         */
        @Override
        public Map<Class<?>, Boolean> viewModelKeys() {
            return dagger.internal.LazyClassKeyMap.of((Map) com.google.common.collect.ImmutableMap.builderWithExpectedSize(75)
                    .put(main.MainViewModelEntryKey.KEY, main.MainViewModelEntry.provide())
                    .put(com.ixretec.ixretec.ui.chat.ChatViewModelEntryKey.KEY,
                    com.ixretec.ixretec.ui.chat.ChatViewModelEntry.provide())
                    .put(com.ixretec.ixretec.ui.alarm.AlarmViewModelEntryKey.KEY,
                    com.ixretec.ixretec.ui.alarm.AlarmViewModelEntry.provide())
                    .put(com.ixretec.ixretec.ui.alarm.recipients.AlarmRecipientsViewModelEntryKey.KEY,
                    com.ixretec.ixretec.ui.alarm.recipients.AlarmRecipientsViewModelEntry.provide())
                    .put(com.ixretec.ixretec.ui.alarm.AlarmListViewModelEntryKey.KEY,
                    com.ixretec.ixretec.ui.alarm.AlarmListViewModelEntry.provide())
                    .put(com.ixretec.ixretec.ui.forms.dialog.WorkflowStatusViewModelEntryKey.KEY,
                    com.ixretec.ixretec.ui.forms.dialog.WorkflowStatusViewModelEntry.provide())
                    .put(com.ixretec.ixretec.ui.storeban.ViewStorebanViewModelEntryKey.KEY,
                    com.ixretec.ixretec.ui.storeban.ViewStorebanViewModelEntry.provide())
                    .put(com.ixretec.ixretec.ui.booking.BookingViewModelEntryKey.KEY,
                    com.ixretec.ixretec.ui.booking.BookingViewModelEntry.provide())
                    .put(com.ixretec.ixretec.ui.events.EventListViewModelEntryKey.KEY,
                    com.ixretec.ixretec.ui.events.EventListViewModelEntry.provide())
                    .put(com.ixretec.ixretec.ui.chat.ChannelCreationViewModelEntryKey.KEY,
                    com.ixretec.ixretec.ui.chat.ChannelCreationViewModelEntry.provide())
                    .put(com.ixretec.ixretec.ui.chat.ChannelInfoViewModelEntryKey.KEY,
                    com.ixretec.ixretec.ui.chat.ChannelInfoViewModelEntry.provide())
                    .put(com.ixretec.ixretec.ui.messages.TimelineViewModelEntryKey.KEY,
                    com.ixretec.ixretec.ui.messages.TimelineViewModelEntry.provide())
                    .put(com.ixretec.ixretec.ui.chat.ChannelListViewModelEntryKey.KEY,
                    com.ixretec.ixretec.ui.chat.ChannelListViewModelEntry.provide())
                    .put(com.ixretec.ixretec.ui.chat.ChatUserRedirectViewModelEntryKey.KEY,
                    com.ixretec.ixretec.ui.chat.ChatUserRedirectViewModelEntry.provide())
                    .put(companylist.CompanyListViewModelEntryKey.KEY, companylist.CompanyListViewModelEntry.provide())
                    .put(com.ixretec.ixretec.ui.booking.dialog.BookingDialogViewModelEntryKey.KEY,
                    com.ixretec.ixretec.ui.booking.dialog.BookingDialogViewModelEntry.provide())
                    .put(com.ixretec.ixretec.ui.forms.dialog.RequestFormsDialogViewModelEntryKey.KEY,
                    com.ixretec.ixretec.ui.forms.dialog.RequestFormsDialogViewModelEntry.provide())
                    .put(issuereports.IssueFilterViewModelEntryKey.KEY, issuereports.IssueFilterViewModelEntry.provide())
                    .put(com.ixretec.ixretec.ui.booking.form.CreateBookingViewModelEntryKey.KEY,
                    com.ixretec.ixretec.ui.booking.form.CreateBookingViewModelEntry.provide())
                    .put(com.ixretec.ixretec.ui.forms.create.CreateSubmissionViewModelEntryKey.KEY,
                    com.ixretec.ixretec.ui.forms.create.CreateSubmissionViewModelEntry.provide())
                    .put(com.ixretec.ixretec.ui.messages.ReplyViewModelEntryKey.KEY,
                    com.ixretec.ixretec.ui.messages.ReplyViewModelEntry.provide())
                    .put(com.ixretec.ixretec.ui.files.FilesViewModelEntryKey.KEY,
                    com.ixretec.ixretec.ui.files.FilesViewModelEntry.provide())
                    .put(com.ixretec.ixretec.ui.discounts.DiscountViewModelEntryKey.KEY,
                    com.ixretec.ixretec.ui.discounts.DiscountViewModelEntry.provide())
                    .put(com.ixretec.ixretec.ui.discounts.DiscountDescriptionViewModelEntryKey.KEY,
                    com.ixretec.ixretec.ui.discounts.DiscountDescriptionViewModelEntry.provide())
                    .put(com.ixretec.ixretec.ui.discounts.DiscountsViewModelEntryKey.KEY,
                    com.ixretec.ixretec.ui.discounts.DiscountsViewModelEntry.provide())
                    .put(com.ixretec.ixretec.ui.mfa.EnrollmentViewModelEntryKey.KEY,
                    com.ixretec.ixretec.ui.mfa.EnrollmentViewModelEntry.provide())
                    .put(com.ixretec.ixretec.ui.messages.event_registration.EventRegistrationViewModelEntryKey.KEY,
                    com.ixretec.ixretec.ui.messages.event_registration.EventRegistrationViewModelEntry.provide())
                    .put(com.ixretec.ixretec.ui.files.FileViewerViewModelEntryKey.KEY,
                    com.ixretec.ixretec.ui.files.FileViewerViewModelEntry.provide())
                    .put(com.ixretec.ixretec.ui.footfall.FootfallViewModelEntryKey.KEY,
                    com.ixretec.ixretec.ui.footfall.FootfallViewModelEntry.provide())
                    .put(com.ixretec.ixretec.ui.footfall.FootfallDetailViewModelEntryKey.KEY,
                    com.ixretec.ixretec.ui.footfall.FootfallDetailViewModelEntry.provide())
                    .put(com.ixretec.ixretec.ui.chat.GroupChatMembersViewModelEntryKey.KEY,
                    GroupChatMembersViewModelEntry.provide())
                    .put(com.ixretec.ixretec.ui.group.GroupViewModelEntryKey.KEY,
                    com.ixretec.ixretec.ui.group.GroupViewModelEntry.provide())
                    .put(com.ixretec.ixretec.ui.homescreen.HomescreenViewModelEntryKey.KEY,
                    com.ixretec.ixretec.ui.homescreen.HomescreenViewModelEntry.provide())
                    .put(issuereports.IssueReportListViewModelEntryKey.KEY,
                    issuereports.IssueReportListViewModelEntry.provide())
                    .put(issuereportdetail.IssueReportDetailViewModelEntryKey.KEY,
                    issuereportdetail.IssueReportDetailViewModelEntry.provide())
                    .put(community.CommunityViewModelEntryKey.KEY, community.CommunityViewModelEntry.provide())
                    .put(com.ixretec.ixretec.ui.quadero.QuadeRoViewModelEntryKey.KEY,
                    com.ixretec.ixretec.ui.quadero.QuadeRoViewModelEntry.provide())
                    .put(com.ixretec.ixretec.ui.quadero.write.IssueWriteViewModelEntryKey.KEY,
                    com.ixretec.ixretec.ui.quadero.write.IssueWriteViewModelEntry.provide())
                    .put(com.ixretec.ixretec.ui.mfa.EnrollmentSuccessViewModelEntryKey.KEY,
                    com.ixretec.ixretec.ui.mfa.EnrollmentSuccessViewModelEntry.provide())
                    .put(com.ixretec.ixretec.ui.mfa.MfaViewModelEntryKey.KEY,
                    com.ixretec.ixretec.ui.mfa.MfaViewModelEntry.provide())
                    .put(com.ixretec.ixretec.ui.memberlist.MemberListViewModelEntryKey.KEY,
                    com.ixretec.ixretec.ui.memberlist.MemberListViewModelEntry.provide())
                    .put(com.ixretec.ixretec.ui.message_write.compose.MessageFormViewModelEntryKey.KEY,
                    com.ixretec.ixretec.ui.message_write.compose.MessageFormViewModelEntry.provide())
                    .put(MessageViewModelEntryKey.KEY, MessageViewModelEntry.provide())
                    .put(com.ixretec.ixretec.ui.message_write.NewMessageWriteViewModelEntryKey.KEY,
                    com.ixretec.ixretec.ui.message_write.NewMessageWriteViewModelEntry.provide())
                    .put(com.ixretec.ixretec.ui.messages.event_registration.MyEventRegistrationsViewModelEntryKey.KEY,
                    com.ixretec.ixretec.ui.messages.event_registration.MyEventRegistrationsViewModelEntry.provide())
                    .put(NestedReplyViewModelEntryKey.KEY, NestedReplyViewModelEntry.provide())
                    .put(com.ixretec.ixretec.ui.login.LoginViewModelEntryKey.KEY,
                    com.ixretec.ixretec.ui.login.LoginViewModelEntry.provide())
                    .put(com.ixretec.ixretec.ui.notifications.NotificationsViewModelEntryKey.KEY,
                    com.ixretec.ixretec.ui.notifications.NotificationsViewModelEntry.provide())
                    .put(com.ixretec.ixretec.ui.profile.CompanyViewModelEntryKey.KEY,
                    com.ixretec.ixretec.ui.profile.CompanyViewModelEntry.provide())
                    .put(com.ixretec.ixretec.ui.forms.RequestFormsHomeViewModelEntryKey.KEY,
                    com.ixretec.ixretec.ui.forms.RequestFormsHomeViewModelEntry.provide())
                    .put(com.ixretec.ixretec.ui.forms.ViewRequestSubmissionViewModelEntryKey.KEY,
                    com.ixretec.ixretec.ui.forms.ViewRequestSubmissionViewModelEntry.provide())
                    .put(com.ixretec.ixretec.saltoks.ui.home.SaltoHomeViewModelEntryKey.KEY,
                    com.ixretec.ixretec.saltoks.ui.home.SaltoHomeViewModelEntry.provide())
                    .put(com.ixretec.ixretec.saltoks.ui.lock.SaltoLockViewModelEntryKey.KEY,
                    com.ixretec.ixretec.saltoks.ui.lock.SaltoLockViewModelEntry.provide())
                    .put(com.ixretec.ixretec.saltoks.ui.login.SaltoLoginViewModelEntryKey.KEY,
                    com.ixretec.ixretec.saltoks.ui.login.SaltoLoginViewModelEntry.provide())
                    .put(search.SearchViewModelEntryKey.KEY, search.SearchViewModelEntry.provide())
                    .put(serviceauth.ServiceAuthenticationViewModelEntryKey.KEY,
                    serviceauth.ServiceAuthenticationViewModelEntry.provide())
                    .put(com.ixretec.ixretec.ui.services.ServicesListViewModelEntryKey.KEY,
                    com.ixretec.ixretec.ui.services.ServicesListViewModelEntry.provide())
                    .put(b6.SignUpViewModelEntryKey.KEY, b6.SignUpViewModelEntry.provide())
                    .put(com.ixretec.ixretec.ui.booking.SingleBookingViewModelEntryKey.KEY,
                    com.ixretec.ixretec.ui.booking.SingleBookingViewModelEntry.provide())
                    .put(com.ixretec.ixretec.ui.storeban.StorebanListViewModelEntryKey.KEY,
                    com.ixretec.ixretec.ui.storeban.StorebanListViewModelEntry.provide())
                    .put(SubmitDiscountViewModelEntryKey.KEY, SubmitDiscountViewModelEntry.provide())
                    .put(com.ixretec.ixretec.ui.survey.SurveyAnswerViewModelEntryKey.KEY,
                    com.ixretec.ixretec.ui.survey.SurveyAnswerViewModelEntry.provide())
                    .put(com.ixretec.ixretec.ui.survey.SurveyResultsViewModelEntryKey.KEY,
                    com.ixretec.ixretec.ui.survey.SurveyResultsViewModelEntry.provide())
                    .put(com.ixretec.ixretec.ui.switchenvironment.SwitchEnvironmentViewModelEntryKey.KEY,
                    com.ixretec.ixretec.ui.switchenvironment.SwitchEnvironmentViewModelEntry.provide())
                    .put(targeting.TargetingOptionsViewModelEntryKey.KEY, targeting.TargetingOptionsViewModelEntry.provide())
                    .put(targeting.TargetingViewModelEntryKey.KEY, targeting.TargetingViewModelEntry.provide())
                    .put(com.ixretec.ixretec.ui.turnover.TurnoverHomeViewModelEntryKey.KEY,
                    com.ixretec.ixretec.ui.turnover.TurnoverHomeViewModelEntry.provide())
                    .put(com.ixretec.ixretec.ui.turnover.report.TurnoverReportViewModelEntryKey.KEY,
                    com.ixretec.ixretec.ui.turnover.report.TurnoverReportViewModelEntry.provide())
                    .put(com.ixretec.ixretec.ui.turnover.reporting.ReportTurnoverViewModelEntryKey.KEY,
                    com.ixretec.ixretec.ui.turnover.reporting.ReportTurnoverViewModelEntry.provide())
                    .put(upload.UploadViewModelEntryKey.KEY, upload.UploadViewModelEntry.provide())
                    .put(com.ixretec.ixretec.ui.settings.UserProfileEditViewModelEntryKey.KEY,
                    com.ixretec.ixretec.ui.settings.UserProfileEditViewModelEntry.provide())
                    .put(com.ixretec.ixretec.ui.quadero.ViewIssueViewModelEntryKey.KEY,
                    com.ixretec.ixretec.ui.quadero.ViewIssueViewModelEntry.provide())
                    .put(PostViewModelEntryKey.KEY, PostViewModelEntry.provide())
                    .put(com.ixretec.ixretec.ui.issues.WarningsViewModelEntryKey.KEY,
                    com.ixretec.ixretec.ui.issues.WarningsViewModelEntry.provide())
                    .put(com.ixretec.ixretec.ui.you.YouViewModelEntryKey.KEY,
                    com.ixretec.ixretec.ui.you.YouViewModelEntry.provide())
                    .put(app.issuecategory.ui.IssueCategoriesViewModelEntryKey.KEY,
                    app.issuecategory.ui.IssueCategoriesViewModelEntry.provide()).build());
        }

        @Override
        public void inject(MainActivity mainActivity) {
            injectMainActivity(mainActivity);
        }

        /**
         * Each call returns a new builder tied to this activity's retained component.
         */
        @Override
        public app.di.ViewModelComponentBuilder viewModelComponentBuilder() {
            return new ViewModelComponentBuilder(appComponent, retainedComponent);
        }

        /**
         * Each fragment gets a builder carrying this activity component, so fragment injectors can
         * use its featureFlags() and activity.
         */
        @Override
        public app.di.FragmentComponentBuilder fragmentComponentBuilder() {
            return new FragmentComponentBuilder(appComponent, retainedComponent, activityComponent);
        }

        /**
         * New listener per call, with a fresh resolver set and a fresh firebaseAnalytics() result.
         */
        navigation.AnalyticsNavListener deepLinkRouter() {
            return new navigation.AnalyticsNavListener(deepLinkResolvers(), appComponent.firebaseAnalytics());
        }

        featureflag.FeatureFlag featureFlags() {
            return new featureflag.FeatureFlag(appComponent.featureFlagClient.get());
        }

        notification.NotificationHandler notificationCleaner() {
            return new notification.NotificationHandler(appComponent.notificationStateRepository.get(),
                    appComponent.notificationManager());
        }

        /**
         * All eleven resolvers are new objects on each call. Guava's ImmutableSet keeps insertion
         * order, so iteration starts at DestinationEventMapper and ends at
         * MessageNavArgumentsMapper. The last five go through the varargs array because this
         * overload of of() takes six fixed arguments before it. Reordering this list changes the
         * order in which AnalyticsNavListener receives the resolvers.
         */
        Set<navigation.EventMapper> deepLinkResolvers() {
            return com.google.common.collect.ImmutableSet.of(new navigation.DestinationEventMapper(),
                    new com.ixretec.ixretec.ui.booking.BookingNavigationResolver(),
                    new com.ixretec.ixretec.ui.discounts.DiscountNavigationHandler(),
                    new com.ixretec.ixretec.ui.forms.FormsActionResolver(),
                    new com.ixretec.ixretec.ui.quadero.QuadeRoDeepLinkResolver(),
                    new com.ixretec.ixretec.ui.footfall.FootfallNavigationResolver(),
                    new navigation.EventMapper[]{new com.ixretec.ixretec.ui.turnover.TurnoverScreenEventResolver(),
                    new navigation.routing.AlarmRouteResolver(), new app.navigation.SaltoksRouteMapper(),
                    new com.ixretec.ixretec.ui.chat.ChatDeepLinkResolver(), new MessageNavArgumentsMapper()});
        }
    }

    /**
     * Graph for one fragment. Most inject methods set analytics and at most a few other fields
     * through static injector helpers; methods with empty bodies implement FragmentComponent for
     * fragments that get nothing set here.
     */
    private static final class FragmentComponentImpl extends FragmentComponent {
        private final FragmentComponentImpl fragmentComponent = this;
        private final AppComponentImpl appComponent;
        private final ActivityRetainedComponentImpl retainedComponent;
        private final ActivityComponentImpl activityComponent;
        /**
         * Only navController() reads it, when a home action handler is built.
         */
        private final Fragment fragment;

        FragmentComponentImpl(AppComponentImpl appComponentParam, ActivityRetainedComponentImpl retainedComponentParam,
                ActivityComponentImpl activityComponentParam, Fragment fragmentParam) {
            appComponent = appComponentParam;
            retainedComponent = retainedComponentParam;
            activityComponent = activityComponentParam;
            fragment = fragmentParam;
        }

        /**
         * Four fields: analytics, remote config straight from the FirebaseModule, the activity's
         * FeatureFlag and the shared downloader.
         */
        private JournalFragment injectJournalFragment2(JournalFragment journalFragment) {
            com.ixretec.ixretec.ui.messages.JournalFragmentInjector.injectAnalytics(journalFragment,
                    appComponent.firebaseAnalytics());
            com.ixretec.ixretec.ui.messages.JournalFragmentInjector.injectRemoteConfig(journalFragment,
                    app.di2.RemoteConfigProvider.provideRemoteConfig(AppComponentImpl.firebaseModule(appComponent)));
            com.ixretec.ixretec.ui.messages.JournalFragmentInjector.injectHelper(journalFragment,
                    activityComponent.featureFlags());
            com.ixretec.ixretec.ui.messages.JournalFragmentInjector.injectService(journalFragment,
                    appComponent.fileDownloader.get());
            return journalFragment;
        }

        /**
         * Analytics plus a new FeatureFlag from the activity component.
         */
        private MemberListFragment injectMemberListFragment2(MemberListFragment memberListFragment) {
            com.ixretec.ixretec.ui.memberlist.MemberListFragmentInjector.setMemberListFragmentAnalytics(memberListFragment,
                    appComponent.firebaseAnalytics());
            com.ixretec.ixretec.ui.memberlist.MemberListFragmentInjector.setMemberListFragmentPreferences(memberListFragment,
                    activityComponent.featureFlags());
            return memberListFragment;
        }

        private MessageFormFragment injectMessageFormFragment2(MessageFormFragment messageFormFragment) {
            com.ixretec.ixretec.ui.message_write.compose.MessageFormFragmentInjector.injectAnalytics(
                    messageFormFragment, appComponent.firebaseAnalytics());
            return messageFormFragment;
        }

        /**
         * Downloader, analytics and the shared EventRegistrationHelper from linkResolver.
         */
        private MessageFragment injectMessageFragment2(MessageFragment messageFragment) {
            MessageFragmentInjector.injectService(messageFragment, appComponent.fileDownloader.get());
            MessageFragmentInjector.injectAnalytics(messageFragment, appComponent.firebaseAnalytics());
            MessageFragmentInjector.injectHelper(messageFragment, appComponent.linkResolver.get());
            return messageFragment;
        }

        /**
         * Hands the shared chat client to the list; no analytics here.
         */
        private MessageListFragment injectMessageListFragment2(MessageListFragment messageListFragment) {
            MessageListFieldSetter.setMessageListSource(messageListFragment, appComponent.chatClient.get());
            return messageListFragment;
        }

        /**
         * Fragments going through base.BaseFragmentInjector receive only analytics; the same
         * helper serves several step fragments below.
         */
        private formsteps.FormStepFragment injectFormStepFragment(formsteps.FormStepFragment stepFragment) {
            base.BaseFragmentInjector.injectAnalytics(stepFragment, appComponent.firebaseAnalytics());
            return stepFragment;
        }

        private AboutFragment injectAboutFragment2(AboutFragment aboutFragment) {
            com.ixretec.ixretec.ui.help.AboutFragmentInjectHelper.injectAnalytics(aboutFragment,
                    appComponent.firebaseAnalytics());
            return aboutFragment;
        }

        /**
         * Analytics only, through a chat-specific helper class.
         */
        private NamingGroupChatFragment injectNamingGroupChatFragment2(NamingGroupChatFragment namingFragment) {
            NamingGroupChatFragmentAnalytics.setAnalytics(namingFragment, appComponent.firebaseAnalytics());
            return namingFragment;
        }

        private AccountFragment injectAccountFragment(AccountFragment accountFragment) {
            com.ixretec.ixretec.ui.profile.AccountFragmentInjector.injectAnalytics(accountFragment,
                    appComponent.firebaseAnalytics());
            return accountFragment;
        }

        private NestedReplyFragment injectNestedReplyFragment(NestedReplyFragment nestedReplyFragment) {
            NestedReplyInjector.injectAnalytics(nestedReplyFragment, appComponent.firebaseAnalytics());
            return nestedReplyFragment;
        }

        /**
         * GenericAnalyticsInjector.setHostAnalytics serves this and five other member and group
         * list fragments below.
         */
        private com.ixretec.ixretec.ui.memberlist.AllMembersFragment injectMembersFragment(
                com.ixretec.ixretec.ui.memberlist.AllMembersFragment membersFragment) {
            com.ixretec.ixretec.ui.memberlist.GenericAnalyticsInjector.setHostAnalytics(membersFragment,
                    appComponent.firebaseAnalytics());
            return membersFragment;
        }

        /**
         * Gets a new FileUploader from this component's fileUploader(), then analytics.
         */
        private NewMessageWriteFragment injectNewMessageWriteFragment2(NewMessageWriteFragment writeFragment) {
            com.ixretec.ixretec.ui.message_write.NewMessageWriteFragmentInjector.injectConfig(writeFragment,
                    fileUploader());
            com.ixretec.ixretec.ui.message_write.NewMessageWriteFragmentInjector.injectAnalytics(writeFragment,
                    appComponent.firebaseAnalytics());
            return writeFragment;
        }

        private AddChatGroupMemberFragment injectAddChatGroupMemberFragment2(AddChatGroupMemberFragment addFragment) {
            com.ixretec.ixretec.ui.chat.AddChatGroupMemberFragmentAnalytics.setAnalytics(addFragment,
                    appComponent.firebaseAnalytics());
            return addFragment;
        }

        /**
         * ComposeStepInjector sets analytics for this and four other compose fragments below.
         */
        private forms.GeneralFormFragment injectComposeStepFragment(forms.GeneralFormFragment stepFragment) {
            com.ixretec.ixretec.ui.message_write.ComposeStepInjector.injectAnalytics(stepFragment,
                    appComponent.firebaseAnalytics());
            return stepFragment;
        }

        /**
         * Handles app.quadero.IssueAddFileDialog: a new uploader and analytics, the same pair as
         * IssueWriteFragment.
         */
        private app.quadero.IssueAddFileDialog injectIssueReportFormFragment(
                app.quadero.IssueAddFileDialog formFragment) {
            app.quadero.IssueAddFileDialogInjector.injectFileUploader(formFragment, fileUploader());
            app.quadero.IssueAddFileDialogInjector.injectAnalytics(formFragment,
                    appComponent.firebaseAnalytics());
            return formFragment;
        }

        private NotificationsFragment injectNotificationsFragment(NotificationsFragment notificationsFragment) {
            com.ixretec.ixretec.ui.notifications.NotificationsFragmentInjector.injectAnalytics(
                    notificationsFragment, appComponent.firebaseAnalytics());
            return notificationsFragment;
        }

        /**
         * The only fragment given the shared AppExecutors.
         */
        private BioAuthorizeFragment injectBioAuthorizeFragment(BioAuthorizeFragment bioFragment) {
            com.ixretec.ixretec.ui.turnover.BioAuthorizeFragmentInjector.injectDispatchers(bioFragment,
                    appComponent.dispatchers.get());
            com.ixretec.ixretec.ui.turnover.BioAuthorizeFragmentInjector.injectAnalytics(bioFragment,
                    appComponent.firebaseAnalytics());
            return bioFragment;
        }

        private app.event.form.SurveyStepFragment injectComposeOptionsFragment(
                app.event.form.SurveyStepFragment optionsFragment) {
            com.ixretec.ixretec.ui.message_write.ComposeStepInjector.injectAnalytics(optionsFragment,
                    appComponent.firebaseAnalytics());
            return optionsFragment;
        }

        /**
         * Receives the shared FileDownloader through BookableSessionSetter; no analytics.
         */
        private BookableFragment injectBookableFragment(BookableFragment bookableFragment) {
            com.ixretec.ixretec.ui.booking.BookableSessionSetter.setSessionStore(bookableFragment,
                    appComponent.fileDownloader.get());
            return bookableFragment;
        }

        private ReplyActionsBottomSheetDialog injectReplyActionsBottomSheetDialog(ReplyActionsBottomSheetDialog dialog) {
            ReplyActionsInjector.injectAnalytics(dialog, appComponent.firebaseAnalytics());
            return dialog;
        }

        private BookingHomeFragment injectBookingHomeFragment(BookingHomeFragment bookingHomeFragment) {
            com.ixretec.ixretec.ui.booking.BookingHomeAnalyticsSetter.setAnalytics(bookingHomeFragment,
                    appComponent.firebaseAnalytics());
            return bookingHomeFragment;
        }

        private ReportTurnoverFragment injectReportTurnoverFragment(ReportTurnoverFragment reportFragment) {
            com.ixretec.ixretec.ui.turnover.reporting.ReportAnalyticsInjector.injectAnalytics(reportFragment,
                    appComponent.firebaseAnalytics());
            return reportFragment;
        }

        private com.ixretec.ixretec.ui.booking.form.BookingDetailsStepFragment injectBookingDetailsStepFragment(
                com.ixretec.ixretec.ui.booking.form.BookingDetailsStepFragment stepFragment) {
            bookingsteps.BookingStepInjector.injectAnalytics(stepFragment, appComponent.firebaseAnalytics());
            return stepFragment;
        }

        private RequestFormsHomeFragment injectRequestFormsHomeFragment(RequestFormsHomeFragment homeFragment) {
            com.ixretec.ixretec.ui.forms.RequestFormsHomeAnalytics.setAnalytics(homeFragment,
                    appComponent.firebaseAnalytics());
            return homeFragment;
        }

        private BookingSortByBottomSheet injectBookingSortByBottomSheet(BookingSortByBottomSheet sheet) {
            com.ixretec.ixretec.ui.booking.BookingSortByAnalyticsSetter.setAnalytics(sheet,
                    appComponent.firebaseAnalytics());
            return sheet;
        }

        private SaltoHomeFragment injectSaltoHomeFragment(SaltoHomeFragment saltoHomeFragment) {
            com.ixretec.ixretec.saltoks.ui.home.SaltoHomeFragmentInjector.injectAnalytics(saltoHomeFragment,
                    appComponent.firebaseAnalytics());
            return saltoHomeFragment;
        }

        private com.ixretec.ixretec.ui.quadero.write.CategoryStepFragment injectIssueWriteDetailsFragment(
                com.ixretec.ixretec.ui.quadero.write.CategoryStepFragment detailsFragment) {
            base.BaseFragmentInjector.injectAnalytics(detailsFragment, appComponent.firebaseAnalytics());
            return detailsFragment;
        }

        private SaltoLockFragment injectSaltoLockFragment(SaltoLockFragment saltoLockFragment) {
            com.ixretec.ixretec.saltoks.ui.lock.SaltoLockFragmentInjector.injectAnalytics(saltoLockFragment,
                    appComponent.firebaseAnalytics());
            return saltoLockFragment;
        }

        private ChannelCreationFragment injectChannelCreationFragment2(ChannelCreationFragment creationFragment) {
            com.ixretec.ixretec.ui.chat.ChannelCreationFragmentAnalytics.setAnalytics(creationFragment,
                    appComponent.firebaseAnalytics());
            return creationFragment;
        }

        private SaltoLoginFragment injectSaltoLoginFragment(SaltoLoginFragment saltoLoginFragment) {
            com.ixretec.ixretec.saltoks.ui.login.SaltoLoginInjectors.injectAnalytics(saltoLoginFragment,
                    appComponent.firebaseAnalytics());
            return saltoLoginFragment;
        }

        /**
         * Chat client first, then analytics; both go through the same helper class.
         */
        private ChannelInfoFragment injectChannelInfoFragment2(ChannelInfoFragment infoFragment) {
            com.ixretec.ixretec.ui.chat.ChannelInfoFragmentAnalytics.setChannelInfoSource(infoFragment,
                    appComponent.chatClient.get());
            com.ixretec.ixretec.ui.chat.ChannelInfoFragmentAnalytics.setAnalytics(infoFragment,
                    appComponent.firebaseAnalytics());
            return infoFragment;
        }

        private com.ixretec.ixretec.ui.memberlist.SearchResultsFragment injectMemberSearchFragment(
                com.ixretec.ixretec.ui.memberlist.SearchResultsFragment searchFragment) {
            com.ixretec.ixretec.ui.memberlist.GenericAnalyticsInjector.setHostAnalytics(searchFragment,
                    appComponent.firebaseAnalytics());
            return searchFragment;
        }

        /**
         * Shared chat client plus a new FeatureFlag from the activity component.
         */
        private ChannelListFragment injectChannelListFragment2(ChannelListFragment listFragment) {
            ChannelListFieldSetters.setChannelListSource(listFragment, appComponent.chatClient.get());
            ChannelListFieldSetters.setChannelListTracker(listFragment, activityComponent.featureFlags());
            return listFragment;
        }

        private SortByBottomSheet injectSortByBottomSheet2(SortByBottomSheet sheet) {
            com.ixretec.ixretec.ui.discounts.SortByBottomSheetAnalyticsSetter.setSortByBottomSheetAnalytics(sheet,
                    appComponent.firebaseAnalytics());
            return sheet;
        }

        private formsteps.FormStartFragment injectFormStartFragment(formsteps.FormStartFragment startFragment) {
            base.BaseFragmentInjector.injectAnalytics(startFragment, appComponent.firebaseAnalytics());
            return startFragment;
        }

        /**
         * Only a new FeatureFlag, bound through StorebanListBinder.
         */
        private StorebanListFragment injectStorebanListFragment(StorebanListFragment storebanListFragment) {
            com.ixretec.ixretec.ui.storeban.StorebanListBinder.bind(storebanListFragment,
                    activityComponent.featureFlags());
            return storebanListFragment;
        }

        private CheckAvailabilityBottomSheet injectCheckAvailabilityBottomSheet(CheckAvailabilityBottomSheet sheet) {
            com.ixretec.ixretec.ui.booking.dialog.CheckAvailabilityBottomSheetInjector.injectAnalytics(sheet,
                    appComponent.firebaseAnalytics());
            return sheet;
        }

        /**
         * Same three fields as FilesFragment, set through the same FilesFragmentFieldInjector
         * methods.
         */
        private SubDirectoryFragment injectSubDirectoryFragment(SubDirectoryFragment subDirectoryFragment) {
            com.ixretec.ixretec.ui.files.FilesFragmentFieldInjector.setHelper(subDirectoryFragment,
                    appComponent.fileDownloader.get());
            com.ixretec.ixretec.ui.files.FilesFragmentFieldInjector.setAnalytics(subDirectoryFragment,
                    appComponent.firebaseAnalytics());
            com.ixretec.ixretec.ui.files.FilesFragmentFieldInjector.setDependency(subDirectoryFragment,
                    activityComponent.featureFlags());
            return subDirectoryFragment;
        }

        private CompanyFragment injectCompanyFragment(CompanyFragment companyFragment) {
            com.ixretec.ixretec.ui.profile.CompanyFragmentInjector.injectAnalytics(companyFragment,
                    appComponent.firebaseAnalytics());
            return companyFragment;
        }

        private DynamicSupplyFormFragment injectComposeExtrasFragment(DynamicSupplyFormFragment extrasFragment) {
            com.ixretec.ixretec.ui.message_write.ComposeStepInjector.injectAnalytics(extrasFragment,
                    appComponent.firebaseAnalytics());
            return extrasFragment;
        }

        private com.ixretec.ixretec.ui.memberlist.CompanyMembersFragment injectCompaniesFragment(
                com.ixretec.ixretec.ui.memberlist.CompanyMembersFragment companiesFragment) {
            com.ixretec.ixretec.ui.memberlist.GenericAnalyticsInjector.setHostAnalytics(companiesFragment,
                    appComponent.firebaseAnalytics());
            return companiesFragment;
        }

        private SurveyAnswerFormFragment injectSurveyAnswerFormFragment(SurveyAnswerFormFragment answerFragment) {
            com.ixretec.ixretec.ui.survey.SurveyAnswerFormFragmentInjector.injectAnalytics(answerFragment,
                    appComponent.firebaseAnalytics());
            return answerFragment;
        }

        private com.ixretec.ixretec.ui.booking.form.BookingSummaryStepFragment injectBookingSummaryStepFragment(
                com.ixretec.ixretec.ui.booking.form.BookingSummaryStepFragment stepFragment) {
            bookingsteps.BookingStepInjector.injectAnalytics(stepFragment, appComponent.firebaseAnalytics());
            return stepFragment;
        }

        private SurveyResultsFragment injectSurveyResultsFragment(SurveyResultsFragment resultsFragment) {
            com.ixretec.ixretec.ui.survey.SurveyResultsFragmentInjector.injectFileDownloader(resultsFragment,
                    appComponent.fileDownloader.get());
            com.ixretec.ixretec.ui.survey.SurveyResultsFragmentInjector.injectAnalytics(resultsFragment,
                    appComponent.firebaseAnalytics());
            return resultsFragment;
        }

        private ConfirmWorkflowStatusDialog injectConfirmWorkflowStatusDialog(ConfirmWorkflowStatusDialog dialog) {
            com.ixretec.ixretec.ui.forms.dialog.ConfirmWorkflowStatusDialogInjection.injectAnalytics(dialog,
                    appComponent.firebaseAnalytics());
            return dialog;
        }

        private TurnoverConfirmStep injectTurnoverConfirmStep(TurnoverConfirmStep step) {
            base.BaseFragmentInjector.injectAnalytics(step, appComponent.firebaseAnalytics());
            return step;
        }

        /**
         * Handles app.quadero.WorkflowTransitionDialog, setting only analytics.
         */
        private app.quadero.WorkflowTransitionDialog injectIssueReportListFragment(
                app.quadero.WorkflowTransitionDialog listFragment) {
            app.quadero.WorkflowTransitionDialogInjector.injectAnalytics(listFragment,
                    appComponent.firebaseAnalytics());
            return listFragment;
        }

        private com.ixretec.ixretec.ui.turnover.reporting.TurnoverWriteStepFragment injectTurnoverPeriodStep(
                com.ixretec.ixretec.ui.turnover.reporting.TurnoverWriteStepFragment step) {
            base.BaseFragmentInjector.injectAnalytics(step, appComponent.firebaseAnalytics());
            return step;
        }

        private ConfirmationFragment injectConfirmationFragment(ConfirmationFragment confirmationFragment) {
            confirmation.ConfirmationFragmentInjector.injectAnalytics(confirmationFragment,
                    appComponent.firebaseAnalytics());
            return confirmationFragment;
        }

        private com.ixretec.ixretec.ui.turnover.reporting.TurnoverWriteStepQuestionsFragment injectTurnoverAmountStep(
                com.ixretec.ixretec.ui.turnover.reporting.TurnoverWriteStepQuestionsFragment step) {
            base.BaseFragmentInjector.injectAnalytics(step, appComponent.firebaseAnalytics());
            return step;
        }

        private CreateBookingFragment injectCreateBookingFragment(CreateBookingFragment createFragment) {
            com.ixretec.ixretec.ui.booking.form.CreateBookingFragmentInjector.injectAnalytics(createFragment,
                    appComponent.firebaseAnalytics());
            return createFragment;
        }

        private com.ixretec.ixretec.ui.quadero.write.ContactStepFragment injectIssueWriteSummaryFragment(
                com.ixretec.ixretec.ui.quadero.write.ContactStepFragment summaryFragment) {
            base.BaseFragmentInjector.injectAnalytics(summaryFragment, appComponent.firebaseAnalytics());
            return summaryFragment;
        }

        private CreateSubmissionFragment injectCreateSubmissionFragment(CreateSubmissionFragment submissionFragment) {
            com.ixretec.ixretec.ui.forms.create.CreateSubmissionFragmentInjection.injectAnalytics(submissionFragment,
                    appComponent.firebaseAnalytics());
            return submissionFragment;
        }

        private UserProfileCompanySettingsFragment injectUserProfileCompanySettingsFragment(
                UserProfileCompanySettingsFragment settingsFragment) {
            com.ixretec.ixretec.ui.settings.UserProfileCompanySettingsAnalytics.setAnalytics(
                    settingsFragment, appComponent.firebaseAnalytics());
            return settingsFragment;
        }

        private CustomServiceFragment injectCustomServiceFragment(CustomServiceFragment serviceFragment) {
            com.ixretec.ixretec.ui.services.CustomServiceFragmentSetters.setAnalytics(serviceFragment,
                    appComponent.firebaseAnalytics());
            com.ixretec.ixretec.ui.services.CustomServiceFragmentSetters.setDependency(serviceFragment,
                    appComponent.fileDownloader.get());
            return serviceFragment;
        }

        private UserProfileEditFragment injectUserProfileEditFragment(UserProfileEditFragment editFragment) {
            com.ixretec.ixretec.ui.settings.UserProfileEditAnalytics.setAnalytics(editFragment,
                    appComponent.firebaseAnalytics());
            return editFragment;
        }

        private DiscountsFragment injectDiscountsFragment2(DiscountsFragment discountsFragment) {
            com.ixretec.ixretec.ui.discounts.DiscountsAnalyticsSetter.setDiscountsAnalytics(discountsFragment,
                    appComponent.firebaseAnalytics());
            return discountsFragment;
        }

        private ViewDiscountSubmissionFragment injectViewDiscountSubmissionFragment2(
                ViewDiscountSubmissionFragment submissionFragment) {
            com.ixretec.ixretec.ui.discounts.ViewDiscountSubmissionAnalyticsSetter.setViewDiscountSubmissionAnalytics(
                    submissionFragment, appComponent.firebaseAnalytics());
            return submissionFragment;
        }

        private DiscoverFragment injectDiscoverFragment(DiscoverFragment discoverFragment) {
            com.ixretec.ixretec.ui.discover.DiscoverFragmentFieldInjector.setAnalytics(discoverFragment,
                    appComponent.firebaseAnalytics());
            com.ixretec.ixretec.ui.discover.DiscoverFragmentFieldInjector.setDependency(discoverFragment,
                    activityComponent.featureFlags());
            return discoverFragment;
        }

        /**
         * Downloader and analytics.
         */
        private ViewIssueFragment injectViewIssueFragment(ViewIssueFragment viewIssueFragment) {
            com.ixretec.ixretec.ui.quadero.ViewIssueInjectHelper.injectStore(viewIssueFragment,
                    appComponent.fileDownloader.get());
            com.ixretec.ixretec.ui.quadero.ViewIssueInjectHelper.injectAnalytics(viewIssueFragment,
                    appComponent.firebaseAnalytics());
            return viewIssueFragment;
        }

        private EditNameGroupChatFragment injectEditNameGroupChatFragment2(EditNameGroupChatFragment editFragment) {
            com.ixretec.ixretec.ui.chat.EditNameGroupChatFragmentAnalytics.setAnalytics(editFragment,
                    appComponent.firebaseAnalytics());
            return editFragment;
        }

        private ViewRequestSubmissionFragment injectViewRequestSubmissionFragment(
                ViewRequestSubmissionFragment submissionFragment) {
            com.ixretec.ixretec.ui.forms.ViewRequestSubmissionAnalytics.setAnalytics(submissionFragment,
                    appComponent.firebaseAnalytics());
            return submissionFragment;
        }

        private EventListFragment injectEventListFragment(EventListFragment eventListFragment) {
            com.ixretec.ixretec.ui.events.EventListFragmentFieldInjector.setDependency(eventListFragment,
                    activityComponent.featureFlags());
            return eventListFragment;
        }

        /**
         * Only the shared downloader, bound through ViewStorebanBinder.
         */
        private ViewStorebanFragment injectViewStorebanFragment(ViewStorebanFragment storebanFragment) {
            com.ixretec.ixretec.ui.storeban.ViewStorebanBinder.bind(storebanFragment,
                    appComponent.fileDownloader.get());
            return storebanFragment;
        }

        private EventRegistrationFragment injectEventRegistrationFragment2(EventRegistrationFragment registrationFragment) {
            com.ixretec.ixretec.ui.messages.event_registration.EventRegistrationFragmentAnalyticsInjector.injectFieldAnalytics(
                    registrationFragment, appComponent.firebaseAnalytics());
            return registrationFragment;
        }

        private WarningsFragment injectWarningsFragment2(WarningsFragment warningsFragment) {
            com.ixretec.ixretec.ui.issues.WarningsFragmentAnalyticsInjector.setWarningsFragmentAnalytics(warningsFragment,
                    appComponent.firebaseAnalytics());
            return warningsFragment;
        }

        private com.ixretec.ixretec.ui.messages.event_registration.EventRegistrationBottomSheet injectEventRegistrationDetailsFragment(
                com.ixretec.ixretec.ui.messages.event_registration.EventRegistrationBottomSheet detailsFragment) {
            // Only the link helper; no analytics.
            com.ixretec.ixretec.ui.messages.event_registration.EventRegistrationBottomSheetHelperInjector
                    .injectFieldHelper(detailsFragment, appComponent.linkResolver.get());
            return detailsFragment;
        }

        /**
         * Analytics and a geocoder() result.
         */
        private com.ixretec.ixretec.ui.quadero.write.IssueDetailsFragment injectIssueWriteLocationFragment(
                com.ixretec.ixretec.ui.quadero.write.IssueDetailsFragment locationFragment) {
            base.BaseFragmentInjector.injectAnalytics(locationFragment, appComponent.firebaseAnalytics());
            com.ixretec.ixretec.ui.quadero.write.GeocoderInjector.setGeocoder(
                    locationFragment, appComponent.geocoder());
            return locationFragment;
        }

        private app.event.form.EventEditFragment injectComposeDetailsFragment(
                app.event.form.EventEditFragment detailsFragment) {
            com.ixretec.ixretec.ui.message_write.ComposeStepInjector.injectAnalytics(detailsFragment,
                    appComponent.firebaseAnalytics());
            return detailsFragment;
        }

        private WrongBrandFragment injectWrongBrandFragment(WrongBrandFragment wrongBrandFragment) {
            com.ixretec.ixretec.ui.prelaunch.WrongBrandFragmentInjector.injectAnalytics(wrongBrandFragment,
                    appComponent.firebaseAnalytics());
            return wrongBrandFragment;
        }

        private FileViewerFragment injectFileViewerFragment(FileViewerFragment fileViewerFragment) {
            com.ixretec.ixretec.ui.files.FileViewerFragmentFieldInjector.setAnalytics(fileViewerFragment,
                    appComponent.firebaseAnalytics());
            return fileViewerFragment;
        }

        private FilesFragment injectFilesFragment(FilesFragment filesFragment) {
            com.ixretec.ixretec.ui.files.FilesFragmentFieldInjector.setHelper(filesFragment,
                    appComponent.fileDownloader.get());
            com.ixretec.ixretec.ui.files.FilesFragmentFieldInjector.setAnalytics(filesFragment,
                    appComponent.firebaseAnalytics());
            com.ixretec.ixretec.ui.files.FilesFragmentFieldInjector.setDependency(filesFragment,
                    activityComponent.featureFlags());
            return filesFragment;
        }

        private FilterCategorySelectBottomSheet injectFilterCategorySelectBottomSheet(
                FilterCategorySelectBottomSheet sheet) {
            com.ixretec.ixretec.ui.booking.dialog.FilterCategorySelectBottomSheetInjector.injectAnalytics(sheet,
                    appComponent.firebaseAnalytics());
            return sheet;
        }

        private com.ixretec.ixretec.ui.group.MembersPagingFragment injectGroupMembersFragment(
                com.ixretec.ixretec.ui.group.MembersPagingFragment membersFragment) {
            com.ixretec.ixretec.ui.memberlist.GenericAnalyticsInjector.setHostAnalytics(membersFragment,
                    appComponent.firebaseAnalytics());
            return membersFragment;
        }

        private GroupChatMembersFragment injectGroupChatMembersFragment2(GroupChatMembersFragment membersFragment) {
            com.ixretec.ixretec.ui.chat.GroupChatMembersFragmentAnalytics.setAnalytics(membersFragment,
                    appComponent.firebaseAnalytics());
            return membersFragment;
        }

        private com.ixretec.ixretec.ui.group.AdminsPagingFragment injectGroupCompaniesFragment(
                com.ixretec.ixretec.ui.group.AdminsPagingFragment companiesFragment) {
            com.ixretec.ixretec.ui.memberlist.GenericAnalyticsInjector.setHostAnalytics(companiesFragment,
                    appComponent.firebaseAnalytics());
            return companiesFragment;
        }

        private GroupFragment injectGroupFragment(GroupFragment groupFragment) {
            com.ixretec.ixretec.ui.group.GroupFragmentInjection.injectAnalytics(groupFragment,
                    appComponent.firebaseAnalytics());
            return groupFragment;
        }

        private com.ixretec.ixretec.ui.group.GuestsPagingFragment injectGroupDetailsFragment(
                com.ixretec.ixretec.ui.group.GuestsPagingFragment detailsFragment) {
            com.ixretec.ixretec.ui.memberlist.GenericAnalyticsInjector.setHostAnalytics(detailsFragment,
                    appComponent.firebaseAnalytics());
            return detailsFragment;
        }

        private formsteps.FormEndFragment injectFormEndFragment(formsteps.FormEndFragment endFragment) {
            base.BaseFragmentInjector.injectAnalytics(endFragment, appComponent.firebaseAnalytics());
            return endFragment;
        }

        /**
         * Gets a new ActionDispatcher, which is where this fragment's NavController is looked up.
         */
        private HomescreenFragment injectHomescreenFragment(HomescreenFragment homescreenFragment) {
            com.ixretec.ixretec.ui.homescreen.HomescreenInjectHelper.injectFactory(homescreenFragment,
                    homeActionDispatcher());
            return homescreenFragment;
        }

        private com.ixretec.ixretec.ui.memberlist.ProfileMemberList injectGroupsListFragment(
                com.ixretec.ixretec.ui.memberlist.ProfileMemberList groupsFragment) {
            com.ixretec.ixretec.ui.memberlist.GenericAnalyticsInjector.setHostAnalytics(groupsFragment,
                    appComponent.firebaseAnalytics());
            return groupsFragment;
        }

        private QuadeRoFragment injectQuadeRoFragment(QuadeRoFragment reportingFragment) {
            com.ixretec.ixretec.ui.quadero.QuadeRoInjectHelper.injectAnalytics(reportingFragment,
                    appComponent.firebaseAnalytics());
            return reportingFragment;
        }

        /**
         * Same pair as IssueDetailsFragment, through different helpers.
         */
        private app.event.form.IssueFormFragment injectComposeLocationFragment(
                app.event.form.IssueFormFragment locationFragment) {
            com.ixretec.ixretec.ui.message_write.ComposeStepInjector.injectAnalytics(locationFragment,
                    appComponent.firebaseAnalytics());
            app.event.form.IssueFormFragmentInjector.injectGeocoder(locationFragment, appComponent.geocoder());
            return locationFragment;
        }

        /**
         * Uses this component's fileUploader() and analytics.
         */
        private IssueWriteFragment injectIssueWriteFragment2(IssueWriteFragment issueWriteFragment) {
            com.ixretec.ixretec.ui.quadero.write.IssueWriteInjectors.setConfig(
                    issueWriteFragment, fileUploader());
            com.ixretec.ixretec.ui.quadero.write.IssueWriteInjectors.setAnalytics(
                    issueWriteFragment, appComponent.firebaseAnalytics());
            return issueWriteFragment;
        }

        @Override
        public void inject(app.quadero.IssueAddFileDialog formFragment) {
            injectIssueReportFormFragment(formFragment);
        }

        @Override
        public void inject(com.ixretec.ixretec.ui.booking.form.BookingDetailsStepFragment stepFragment) {
            injectBookingDetailsStepFragment(stepFragment);
        }

        /**
         * No fields are set for VerifyPromptFragment; this and the other empty overrides exist
         * because FragmentComponent declares an inject method for each of these types.
         */
        @Override
        public void inject(VerifyPromptFragment verifyPromptFragment) {}

        @Override
        public void inject(ViewIssueFragment viewIssueFragment) {
            injectViewIssueFragment(viewIssueFragment);
        }

        @Override
        public void inject(SaltoHomeFragment saltoHomeFragment) {
            injectSaltoHomeFragment(saltoHomeFragment);
        }

        @Override
        public void inject(MessageFormFragment messageFormFragment) {
            injectMessageFormFragment2(messageFormFragment);
        }

        @Override
        public void inject(NewLoginFragment newLoginFragment) {}

        @Override
        public void inject(GroupFragment groupFragment) {
            injectGroupFragment(groupFragment);
        }

        @Override
        public void inject(DiscountDescriptionFragment descriptionFragment) {}

        @Override
        public void inject(MessageFragment messageFragment) {
            injectMessageFragment2(messageFragment);
        }

        @Override
        public void inject(DiscountsFragment discountsFragment) {
            injectDiscountsFragment2(discountsFragment);
        }

        @Override
        public void inject(IssueWriteFragment issueWriteFragment) {
            injectIssueWriteFragment2(issueWriteFragment);
        }

        @Override
        public void inject(com.ixretec.ixretec.ui.memberlist.CompanyMembersFragment companiesFragment) {
            injectCompaniesFragment(companiesFragment);
        }

        @Override
        public void inject(NotificationsFragment notificationsFragment) {
            injectNotificationsFragment(notificationsFragment);
        }

        /**
         * Builds a new dispatcher from the activity, crashlytics and a one-element handler set.
         * The handler's NavController is found from this component's fragment at injection time,
         * not later when an action runs.
         */
        app.homescreen.actions.ActionDispatcher homeActionDispatcher() {
            return new app.homescreen.actions.ActionDispatcher(ActivityComponentImpl.activity(activityComponent),
                    appComponent.crashlytics(), homeActions());
        }

        @Override
        public void inject(forms.GeneralFormFragment stepFragment) {
            injectComposeStepFragment(stepFragment);
        }

        @Override
        public void inject(app.quadero.WorkflowTransitionDialog listFragment) {
            injectIssueReportListFragment(listFragment);
        }

        /**
         * Same construction as the view-model component's fileUploader(); each call makes a new
         * uploader.
         */
        app.file.transfer.FileUploader fileUploader() {
            return new app.file.transfer.FileUploader(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory.provideApplication(
                    AppComponentImpl.applicationContextModule(appComponent)), appComponent.filesApi.get(),
                    appComponent.dispatchers.get());
        }

        @Override
        public void inject(GroupChatMembersFragment membersFragment) {
            injectGroupChatMembersFragment2(membersFragment);
        }

        @Override
        public void inject(CompanyListDialogFragment companyListDialogFragment) {}

        @Override
        public void inject(QuadeRoFragment reportingFragment) {
            injectQuadeRoFragment(reportingFragment);
        }

        @Override
        public void inject(BookingServiceDescriptionBottomSheet sheet) {}

        @Override
        public void inject(UserProfileEditFragment editFragment) {
            injectUserProfileEditFragment(editFragment);
        }

        @Override
        public void inject(formsteps.FormEndFragment endFragment) {
            injectFormEndFragment(endFragment);
        }

        @Override
        public void inject(SubDirectoryFragment subDirectoryFragment) {
            injectSubDirectoryFragment(subDirectoryFragment);
        }

        @Override
        public void inject(HomescreenFragment homescreenFragment) {
            injectHomescreenFragment(homescreenFragment);
        }

        @Override
        public void inject(FootfallFragment footfallFragment) {}

        @Override
        public void inject(EnrollmentSuccessFragment successFragment) {}

        @Override
        public void inject(com.ixretec.ixretec.ui.turnover.reporting.TurnoverWriteStepFragment step) {
            injectTurnoverPeriodStep(step);
        }

        @Override
        public void inject(com.ixretec.ixretec.ui.quadero.IssueListFragment actionsFragment) {}

        @Override
        public void inject(AlarmChatFragment alarmChatFragment) {}

        @Override
        public void inject(ChannelListFragment listFragment) {
            injectChannelListFragment2(listFragment);
        }

        @Override
        public void inject(com.ixretec.ixretec.ui.group.MembersPagingFragment membersFragment) {
            injectGroupMembersFragment(membersFragment);
        }

        @Override
        public void inject(targeting.TargetingDialog audienceFragment) {}

        @Override
        public void inject(AddChatGroupMemberFragment addFragment) {
            injectAddChatGroupMemberFragment2(addFragment);
        }

        @Override
        public void inject(MessageListFragment messageListFragment) {
            injectMessageListFragment2(messageListFragment);
        }

        @Override
        public void inject(YouFragment youFragment) {}

        @Override
        public void inject(FileViewerFragment fileViewerFragment) {
            injectFileViewerFragment(fileViewerFragment);
        }

        @Override
        public void inject(SaltoLockFragment saltoLockFragment) {
            injectSaltoLockFragment(saltoLockFragment);
        }

        @Override
        public void inject(com.ixretec.ixretec.ui.booking.form.BookingSummaryStepFragment stepFragment) {
            injectBookingSummaryStepFragment(stepFragment);
        }

        @Override
        public void inject(formsteps.FormStartFragment startFragment) {
            injectFormStartFragment(startFragment);
        }

        @Override
        public void inject(UserProfileCompanySettingsFragment settingsFragment) {
            injectUserProfileCompanySettingsFragment(settingsFragment);
        }

        @Override
        public void inject(issuereports.IssueReportFilterFragment filterFragment) {}

        @Override
        public void inject(BookableFragment bookableFragment) {
            injectBookableFragment(bookableFragment);
        }

        @Override
        public void inject(TurnoverConfirmStep step) {
            injectTurnoverConfirmStep(step);
        }

        @Override
        public void inject(TurnoverHomeFragment turnoverHomeFragment) {}

        @Override
        public void inject(QuickReplyDialog quickReplyDialog) {}

        @Override
        public void inject(ChatUserRedirectFragment redirectFragment) {}

        @Override
        public void inject(ChannelInfoFragment infoFragment) {
            injectChannelInfoFragment2(infoFragment);
        }

        @Override
        public void inject(SurveyResultsFragment resultsFragment) {
            injectSurveyResultsFragment(resultsFragment);
        }

        @Override
        public void inject(com.ixretec.ixretec.ui.targeting.TargetingGroupsFragment groupsFragment) {}

        @Override
        public void inject(app.event.form.IssueFormFragment locationFragment) {
            injectComposeLocationFragment(locationFragment);
        }

        @Override
        public void inject(ViewStorebanFragment storebanFragment) {
            injectViewStorebanFragment(storebanFragment);
        }

        @Override
        public void inject(ConfirmationFragment confirmationFragment) {
            injectConfirmationFragment(confirmationFragment);
        }

        @Override
        public void inject(com.ixretec.ixretec.ui.group.AdminsPagingFragment companiesFragment) {
            injectGroupCompaniesFragment(companiesFragment);
        }

        @Override
        public void inject(MemberListFragment memberListFragment) {
            injectMemberListFragment2(memberListFragment);
        }

        @Override
        public void inject(app.event.form.SurveyStepFragment optionsFragment) {
            injectComposeOptionsFragment(optionsFragment);
        }

        @Override
        public void inject(SubmitDiscountFragment submitDiscountFragment) {}

        /**
         * Fragments reuse the activity's factory source, so fragment-scoped view models come from
         * the same key set and component builder as the activity's.
         */
        @Override
        public dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory internalFactoryFactory() {
            return activityComponent.internalFactoryFactory();
        }

        @Override
        public void inject(com.ixretec.ixretec.ui.memberlist.AllMembersFragment membersFragment) {
            injectMembersFragment(membersFragment);
        }

        @Override
        public void inject(MyEventRegistrationsFragment registrationsFragment) {}

        @Override
        public void inject(RevisionsBottomSheetDialog dialog) {}

        @Override
        public void inject(ViewRequestSubmissionFragment submissionFragment) {
            injectViewRequestSubmissionFragment(submissionFragment);
        }

        @Override
        public void inject(NamingGroupChatFragment namingFragment) {
            injectNamingGroupChatFragment2(namingFragment);
        }

        @Override
        public void inject(DiscountFragment discountFragment) {}

        @Override
        public void inject(com.ixretec.ixretec.ui.targeting.TargetingCompaniesFragment companiesFragment) {}

        @Override
        public void inject(app.quadero.EditAssigneesDialog detailFragment) {}

        @Override
        public void inject(ReactiveDeviceBottomSheet sheet) {}

        @Override
        public void inject(FilterDialogFragment filterDialogFragment) {}

        @Override
        public void inject(DynamicSupplyFormFragment extrasFragment) {
            injectComposeExtrasFragment(extrasFragment);
        }

        @Override
        public void inject(AuthorizedUsersBottomSheetDialog dialog) {}

        @Override
        public void inject(SingleBookingFragment singleBookingFragment) {}

        @Override
        public void inject(com.ixretec.ixretec.ui.quadero.write.CategoryStepFragment detailsFragment) {
            injectIssueWriteDetailsFragment(detailsFragment);
        }

        @Override
        public void inject(SwitchEnvironmentBottomSheetDialogFragment switchFragment) {}

        @Override
        public void inject(SurveyAnswerFormFragment answerFragment) {
            injectSurveyAnswerFormFragment(answerFragment);
        }

        @Override
        public void inject(JournalFragment journalFragment) {
            injectJournalFragment2(journalFragment);
        }

        @Override
        public void inject(com.ixretec.ixretec.ui.storeban.filter.FilterDialogFragment filterDialogFragment) {}

        @Override
        public void inject(com.ixretec.ixretec.ui.memberlist.SearchResultsFragment searchFragment) {
            injectMemberSearchFragment(searchFragment);
        }

        @Override
        public void inject(AllMyBookingsFragment bookingsFragment) {}

        @Override
        public void inject(EventListFragment eventListFragment) {
            injectEventListFragment(eventListFragment);
        }

        @Override
        public void inject(NewMessageWriteFragment writeFragment) {
            injectNewMessageWriteFragment2(writeFragment);
        }

        @Override
        public void inject(EventRegistrationFragment registrationFragment) {
            injectEventRegistrationFragment2(registrationFragment);
        }

        @Override
        public void inject(com.ixretec.ixretec.ui.memberlist.ProfileMemberList groupsFragment) {
            injectGroupsListFragment(groupsFragment);
        }

        @Override
        public void inject(BookingHomeFragment bookingHomeFragment) {
            injectBookingHomeFragment(bookingHomeFragment);
        }

        @Override
        public void inject(StorebanTermsFragment termsFragment) {}

        @Override
        public void inject(FilterCategorySelectBottomSheet sheet) {
            injectFilterCategorySelectBottomSheet(sheet);
        }

        @Override
        public void inject(FilesFragment filesFragment) {
            injectFilesFragment(filesFragment);
        }

        @Override
        public void inject(WarningsFragment warningsFragment) {
            injectWarningsFragment2(warningsFragment);
        }

        @Override
        public void inject(CheckAvailabilityBottomSheet sheet) {
            injectCheckAvailabilityBottomSheet(sheet);
        }

        @Override
        public void inject(AlarmListFragment alarmListFragment) {}

        @Override
        public void inject(AboutFragment aboutFragment) {
            injectAboutFragment2(aboutFragment);
        }

        @Override
        public void inject(com.ixretec.ixretec.ui.turnover.reporting.TurnoverWriteStepQuestionsFragment step) {
            injectTurnoverAmountStep(step);
        }

        @Override
        public void inject(BookingSortByBottomSheet sheet) {
            injectBookingSortByBottomSheet(sheet);
        }

        @Override
        public void inject(ConfirmWorkflowStatusDialog dialog) {
            injectConfirmWorkflowStatusDialog(dialog);
        }

        @Override
        public void inject(ServicesListFragment servicesListFragment) {}

        @Override
        public void inject(app.event.form.EventEditFragment detailsFragment) {
            injectComposeDetailsFragment(detailsFragment);
        }

        @Override
        public void inject(RecoveryCodeFragment recoveryCodeFragment) {}

        /**
         * Looks up the NavController for this component's fragment on each call.
         */
        androidx.navigation.NavController navController() {
            return app.di2.NavigationModule.NavControllerProvider.findNavController(fragment);
        }

        @Override
        public void inject(ReportTurnoverFragment reportFragment) {
            injectReportTurnoverFragment(reportFragment);
        }

        @Override
        public void inject(ViewDiscountSubmissionFragment submissionFragment) {
            injectViewDiscountSubmissionFragment2(submissionFragment);
        }

        @Override
        public void inject(CreateBookingFragment createFragment) {
            injectCreateBookingFragment(createFragment);
        }

        /**
         * New handler per call with the activity, a navController() result and crashlytics.
         */
        app.homescreen.actions.NavigationActionHandler navigationHomeAction() {
            return new app.homescreen.actions.NavigationActionHandler(ActivityComponentImpl.activity(activityComponent),
                    navController(), appComponent.crashlytics());
        }

        @Override
        public void inject(com.ixretec.ixretec.ui.group.GuestsPagingFragment detailsFragment) {
            injectGroupDetailsFragment(detailsFragment);
        }

        @Override
        public void inject(SelectSlotsDialog dialog) {}

        @Override
        public void inject(CustomServiceFragment serviceFragment) {
            injectCustomServiceFragment(serviceFragment);
        }

        /**
         * ImmutableSet holding only the navigation handler.
         */
        Set<app.homescreen.actions.ConditionalActionHandler> homeActions() {
            return com.google.common.collect.ImmutableSet.of(navigationHomeAction());
        }

        @Override
        public void inject(TurnoverReportBottomSheetDialog dialog) {}

        @Override
        public void inject(TurnoverHistoryFragment historyFragment) {}

        @Override
        public void inject(com.ixretec.ixretec.ui.footfall.FootfallReportBottomSheetDialog detailFragment) {}

        @Override
        public void inject(RequestSubmissionApprovalStatusBottomSheet sheet) {}

        @Override
        public void inject(AllManageSubmissionsFragment submissionsFragment) {}

        @Override
        public void inject(formsteps.FormStepFragment stepFragment) {
            injectFormStepFragment(stepFragment);
        }

        @Override
        public void inject(AccountFragment accountFragment) {
            injectAccountFragment(accountFragment);
        }

        @Override
        public void inject(
                com.ixretec.ixretec.ui.messages.event_registration.EventRegistrationBottomSheet detailsFragment) {
            injectEventRegistrationDetailsFragment(detailsFragment);
        }

        @Override
        public void inject(TurnoverUpNextFragment upNextFragment) {}

        @Override
        public void inject(SortByBottomSheet sheet) {
            injectSortByBottomSheet2(sheet);
        }

        @Override
        public void inject(ConfirmBookingStatusDialog dialog) {}

        @Override
        public void inject(EditNameGroupChatFragment editFragment) {
            injectEditNameGroupChatFragment2(editFragment);
        }

        @Override
        public void inject(StorebanListFragment storebanListFragment) {
            injectStorebanListFragment(storebanListFragment);
        }

        @Override
        public void inject(AlarmParticipantsBottomSheetDialog dialog) {}

        @Override
        public void inject(EnrollTOTPFragment enrollFragment) {}

        @Override
        public void inject(BioAuthorizeFragment bioFragment) {
            injectBioAuthorizeFragment(bioFragment);
        }

        @Override
        public void inject(DiscoverFragment discoverFragment) {
            injectDiscoverFragment(discoverFragment);
        }

        @Override
        public void inject(ChannelCreationFragment creationFragment) {
            injectChannelCreationFragment2(creationFragment);
        }

        @Override
        public void inject(WrongBrandFragment wrongBrandFragment) {
            injectWrongBrandFragment(wrongBrandFragment);
        }

        @Override
        public void inject(AlarmRecipientsFragment recipientsFragment) {}

        @Override
        public void inject(RequestFormsHomeFragment homeFragment) {
            injectRequestFormsHomeFragment(homeFragment);
        }

        @Override
        public void inject(com.ixretec.ixretec.ui.targeting.TargetingDropdownDialogFragment selectionFragment) {}

        @Override
        public void inject(SaltoLoginFragment saltoLoginFragment) {
            injectSaltoLoginFragment(saltoLoginFragment);
        }

        @Override
        public void inject(com.ixretec.ixretec.ui.quadero.write.IssueDetailsFragment locationFragment) {
            injectIssueWriteLocationFragment(locationFragment);
        }

        @Override
        public void inject(com.ixretec.ixretec.ui.notifications.NotificationSettingsFragment settingsFragment) {}

        @Override
        public void inject(CreateSubmissionFragment submissionFragment) {
            injectCreateSubmissionFragment(submissionFragment);
        }

        @Override
        public void inject(com.ixretec.ixretec.ui.quadero.write.ContactStepFragment summaryFragment) {
            injectIssueWriteSummaryFragment(summaryFragment);
        }

        @Override
        public void inject(ReplyActionsBottomSheetDialog dialog) {
            injectReplyActionsBottomSheetDialog(dialog);
        }

        @Override
        public void inject(CompanyFragment companyFragment) {
            injectCompanyFragment(companyFragment);
        }

        @Override
        public void inject(RequestFormsServiceDescriptionBottomSheet sheet) {}

        @Override
        public void inject(NestedReplyFragment nestedReplyFragment) {
            injectNestedReplyFragment(nestedReplyFragment);
        }

        @Override
        public void inject(AllMySubmissionsFragment submissionsFragment) {}

        @Override
        public void inject(AlarmHomeFragment alarmHomeFragment) {}
    }

    /**
     * Collects the Service for one ServiceComponentImpl.
     */
    private static final class ServiceComponentBuilder implements app.di.ServiceComponentBuilder {
        private Service service;
        private final AppComponentImpl appComponent;

        @Override
        public ServiceComponent build() {
            // Throws IllegalStateException if service(...) was never called.
            dagger.internal.Preconditions.checkBuilderRequirement(service, Service.class);
            return new ServiceComponentImpl(appComponent, service);
        }

        @Override
        public ServiceComponentBuilder service(Service serviceParam) {
            // Rejects null here with a NullPointerException.
            service = dagger.internal.Preconditions.checkNotNull(serviceParam);
            return this;
        }

        private ServiceComponentBuilder(AppComponentImpl appComponentParam) {
            appComponent = appComponentParam;
        }
    }

    /**
     * Collects the handle and lifecycle for one ViewModelComponentImpl; the parent components are
     * fixed by the constructor.
     */
    private static final class ViewModelComponentBuilder implements app.di.ViewModelComponentBuilder {
        private androidx.lifecycle.SavedStateHandle savedStateHandle;
        private dagger.hilt.android.ViewModelLifecycle viewModelLifecycle;
        private final AppComponentImpl appComponent;
        private final ActivityRetainedComponentImpl retainedComponent;

        @Override
        public ViewModelComponent build() {
            // Both inputs are required; a missing one throws IllegalStateException naming its
            // class.
            dagger.internal.Preconditions.checkBuilderRequirement(savedStateHandle, androidx.lifecycle.SavedStateHandle.class);
            dagger.internal.Preconditions.checkBuilderRequirement(viewModelLifecycle, dagger.hilt.android.ViewModelLifecycle.class);
            return new ViewModelComponentImpl(appComponent, retainedComponent, savedStateHandle, viewModelLifecycle);
        }

        @Override
        public ViewModelComponentBuilder savedStateHandle(androidx.lifecycle.SavedStateHandle handle) {
            savedStateHandle = dagger.internal.Preconditions.checkNotNull(handle);
            return this;
        }

        @Override
        public ViewModelComponentBuilder viewModelLifecycle(dagger.hilt.android.ViewModelLifecycle lifecycle) {
            viewModelLifecycle = dagger.internal.Preconditions.checkNotNull(lifecycle);
            return this;
        }

        private ViewModelComponentBuilder(AppComponentImpl appComponentParam,
                ActivityRetainedComponentImpl retainedComponentParam) {
            appComponent = appComponentParam;
            retainedComponent = retainedComponentParam;
        }
    }

    /**
     * Carries the activity component so fragment injectors can use its helpers.
     */
    private static final class FragmentComponentBuilder implements app.di.FragmentComponentBuilder {
        private Fragment fragment;
        private final AppComponentImpl appComponent;
        private final ActivityRetainedComponentImpl retainedComponent;
        private final ActivityComponentImpl activityComponent;

        @Override
        public FragmentComponent build() {
            // Throws IllegalStateException unless fragment(...) ran first.
            dagger.internal.Preconditions.checkBuilderRequirement(fragment, Fragment.class);
            return new FragmentComponentImpl(appComponent, retainedComponent, activityComponent, fragment);
        }

        @Override
        public FragmentComponentBuilder fragment(Fragment fragmentParam) {
            fragment = dagger.internal.Preconditions.checkNotNull(fragmentParam);
            return this;
        }

        private FragmentComponentBuilder(AppComponentImpl appComponentParam,
                ActivityRetainedComponentImpl retainedComponentParam, ActivityComponentImpl activityComponentParam) {
            appComponent = appComponentParam;
            retainedComponent = retainedComponentParam;
            activityComponent = activityComponentParam;
        }
    }

    /**
     * Collects the Activity for one ActivityComponentImpl.
     */
    private static final class ActivityComponentBuilder implements app.di.ActivityComponentBuilder {
        private Activity activity;
        private final AppComponentImpl appComponent;
        private final ActivityRetainedComponentImpl retainedComponent;

        @Override
        public ActivityComponentBuilder activity(Activity activityParam) {
            activity = dagger.internal.Preconditions.checkNotNull(activityParam);
            return this;
        }

        @Override
        public ActivityComponent build() {
            // Throws IllegalStateException unless activity(...) ran first.
            dagger.internal.Preconditions.checkBuilderRequirement(activity, Activity.class);
            return new ActivityComponentImpl(appComponent, retainedComponent, activity);
        }

        private ActivityComponentBuilder(AppComponentImpl appComponentParam,
                ActivityRetainedComponentImpl retainedComponentParam) {
            appComponent = appComponentParam;
            retainedComponent = retainedComponentParam;
        }
    }

    /**
     * Collects the SavedStateHandleHolder for one ActivityRetainedComponentImpl.
     */
    private static final class ActivityRetainedComponentBuilder implements app.di.ActivityRetainedComponentBuilder {
        private dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHandleHolder;
        private final AppComponentImpl appComponent;

        @Override
        public ActivityRetainedComponent build() {
            // Throws IllegalStateException unless savedStateHandleHolder(...) ran first.
            dagger.internal.Preconditions.checkBuilderRequirement(savedStateHandleHolder,
                    dagger.hilt.android.internal.managers.SavedStateHandleHolder.class);
            return new ActivityRetainedComponentImpl(appComponent, savedStateHandleHolder);
        }

        @Override
        public ActivityRetainedComponentBuilder savedStateHandleHolder(dagger.hilt.android.internal.managers.SavedStateHandleHolder holder) {
            savedStateHandleHolder = dagger.internal.Preconditions.checkNotNull(holder);
            return this;
        }

        private ActivityRetainedComponentBuilder(AppComponentImpl appComponentParam) {
            appComponent = appComponentParam;
        }
    }
}
