package ui.account

import androidx.datastore.core.DataStore
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.auth.AuthRepository
import app.auth.DeviceTokenManager
import app.auth.MfaVerifyState
import app.repository.AccountRepository
import app.repository.ActiveEnvironment
import app.repository.MultiFactorRepository
import app.repository.NotificationsRepository
import app.repository.ServicesRepository
import app.repository.SignupRepository
import chatsupport.ChatSession
import com.ixretec.ixretec.R
import com.ixretec.ixretec.adapter.ProfileListItem
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.Brand
import com.ixretec.ixretec.api.model.CommunityEntity
import com.ixretec.ixretec.api.model.Company
import com.ixretec.ixretec.api.model.Environment
import com.ixretec.ixretec.api.model.FullCompany
import com.ixretec.ixretec.api.model.Service
import com.ixretec.ixretec.api.model.Welcome
import com.ixretec.ixretec.api.utils.ApiError
import com.ixretec.ixretec.auth.MfaVerifyReason
import com.ixretec.ixretec.featureflag.Flag
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.storage.UserPreferences
import featureflag.FeatureFlag
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import navigation.BottomTab
import navigation.TabsBuilder

/**
 * The signed-in user's account for the whole activity: which start screen the app shows, the
 * tabs, the drawer's data, the first-run dialogs and sign-out.
 */
class AccountViewModel(
    private val accountRepository: AccountRepository,
    private val notificationRepository: NotificationsRepository,
    private val signupRepository: SignupRepository,
    private val servicesRepository: ServicesRepository,
    private val deviceTokenManager: DeviceTokenManager,
    private val authRepository: AuthRepository,
    private val multiFactorRepository: MultiFactorRepository,
    private val dataStore: DataStore<UserPreferences>,
    private val chatSession: ChatSession,
    private val featureFlag: FeatureFlag,
    private val deviceId: String
) : ViewModel() {

    sealed class AppState {
        open val isLoading: Boolean get() = false

        object Loading : AppState() {
            override val isLoading: Boolean get() = true
        }

        /** Signed in with an active company; the app starts at destination. */
        data class Active(val destination: BottomTab, val multiFactorState: MfaVerifyState?) : AppState()

        /** Signed in, but the account has no environment. */
        object Inactive : AppState()

        object LoggedOut : AppState()
    }

    sealed class SwitchResult {
        object Success : SwitchResult()
        data class Error(val messageResId: Int) : SwitchResult()
    }

    private var landingPageShown = false
    private var signupInProgress = false

    val accountFlow: Flow<Account?> = accountRepository.accountFlow

    val account: StateFlow<Account?> = accountFlow.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    val company: StateFlow<FullCompany?> = accountRepository.activeCompanyFlow.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    val environments: StateFlow<List<Environment>?> = accountRepository.environmentsFlow.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    val community: StateFlow<CommunityEntity?> = accountRepository.activeCommunityFlow.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    val communityEntity: Flow<CommunityEntity?> = community

    private val signedIn: Flow<Boolean> = authRepository.observeAuthState()
        .map { it.isAuthorized || it.refreshToken != null }
        .distinctUntilChanged()

    val appState: StateFlow<AppState> = combine(
        signedIn,
        accountRepository.activeStateFlow,
        multiFactorRepository.isVerificationFresh(),
        featureFlag.evaluateFlow(Flag.Homescreen)
    ) { signedIn: Boolean, active: ActiveEnvironment?, fresh: Boolean, homescreen: Boolean ->
        when {
            !signedIn -> AppState.LoggedOut
            active == null -> AppState.Loading
            active.environment == null -> AppState.Inactive
            else -> AppState.Active(
                TabsBuilder.startTab(homescreen),
                if (active.account.hasMFAEnabled && !fresh) {
                    MfaVerifyState.ReasonRequired(MfaVerifyReason.AFTER_LOGIN)
                } else {
                    null
                }
            )
        }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, AppState.Loading)

    val bottomTabs: StateFlow<List<BottomTab>> = combine(
        featureFlag.evaluateFlow(Flag.Homescreen),
        notificationRepository.observeUnreadCount(),
        account,
        company
    ) { homescreen: Boolean, unread: Int, account: Account?, company: FullCompany? ->
        TabsBuilder.build(homescreen, unread, account?.let { ProfileListItem.fromAccount(it, company) })
    }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    val welcome = MutableStateFlow<Welcome?>(null)

    private val brandDismissed = MutableStateFlow(false)

    /** The active community's brand when that brand has an app of its own, until dismissed. */
    val brand: Flow<Brand?> = combine(community, brandDismissed) { community, dismissed ->
        community?.communityMetaData?.brand?.takeIf { !dismissed && it.appLinks?.android != null }
    }

    /** The active community's brand, for the wrong-brand screen. */
    val activeBrand: Flow<Brand?> = community.map { it?.communityMetaData?.brand }

    /**
     * The account's companies while it has no active company, so one can be picked; null
     * otherwise.
     */
    val companies: Flow<List<Company>?> = account.map { account ->
        if (account != null && account.activeCompany == null) account.companies ?: emptyList() else null
    }

    val services: LiveData<Resource<List<Service>>> =
        community.filterNotNull().asLiveData().switchMap {
            servicesRepository.getServices(it.id, false, true)
        }

    val resourceCount: LiveData<Resource<Int>> = notificationRepository.getUnreadCount()

    init {
        viewModelScope.launch {
            signedIn.collect { signedIn ->
                if (signedIn) {
                    // Offline, the stored account stays in use and the welcome is not shown.
                    runCatching { accountRepository.refreshAccount() }
                    deviceTokenManager.registerDeviceToken()
                    welcome.value = runCatching { accountRepository.getWelcome().body() }.getOrNull()
                }
            }
        }
        viewModelScope.launch {
            accountRepository.environmentsFlow.collect { environments: List<Environment> ->
                featureFlag.setContext(environments)
            }
        }
        // The signed-in account is the chat's user.
        viewModelScope.launch {
            accountFlow.filterNotNull().distinctUntilChanged { old, new -> old.id == new.id }.collect { chatSession.connect(it) }
        }
    }

    fun getEnvironments(): Flow<Environment?> = accountRepository.activeEnvironmentFlow

    fun getDrawerLocked(): Flow<Boolean> = appState.map { it !is AppState.Active }.distinctUntilChanged()

    fun isLandingPageShown() = landingPageShown

    fun setLandingPageShown(shown: Boolean) {
        landingPageShown = shown
    }

    fun isSignupInProgress() = signupInProgress

    fun setSignupInProgress(inProgress: Boolean) {
        signupInProgress = inProgress
    }

    fun refreshCommunityEntities() {
        viewModelScope.launch { runCatching { accountRepository.refreshAccount() } }
    }

    fun confirmWelcome() {
        welcome.value = null
        viewModelScope.launch { accountRepository.markWelcomeSeen() }
    }

    fun editName(firstName: String, lastName: String) {
        viewModelScope.launch {
            accountRepository.editAccount(mapOf("first_name" to firstName, "last_name" to lastName))
            runCatching { accountRepository.refreshAccount() }
        }
    }

    fun dismissBrand() {
        brandDismissed.value = true
    }

    fun switchCompanyLiveData(companyId: String): LiveData<Resource<Unit>> = liveData {
        emit(Resource.loading(null))
        try {
            accountRepository.selectActiveCompany(companyId)
            emit(Resource.success(Unit))
        } catch (e: Exception) {
            emit(Resource.error(ApiError(Resource.ErrorType.NETWORK_ERROR, null), null))
        }
    }

    suspend fun switchEnvironment(environment: Environment): SwitchResult {
        return try {
            accountRepository.switchEnvironment(environment)
            SwitchResult.Success
        } catch (e: Exception) {
            SwitchResult.Error(R.string.and_error_generic)
        }
    }

    /** A second factor was verified just now: the verification counts as fresh from here. */
    fun markMultiFactorVerified() {
        viewModelScope.launch { multiFactorRepository.updateLastVerificationTime() }
    }

    /** Leaves the sign-up that waits for confirmation: it ends, and so does the session. */
    fun cancelSignup() {
        signupInProgress = false
        logout()
    }

    /**
     * Unregisters the device while the token still works, then forgets the sign-in and the
     * stored account data.
     */
    fun logout() {
        viewModelScope.launch {
            deviceTokenManager.unRegisterDeviceToken()
            chatSession.disconnect()
            authRepository.logout()
            accountRepository.removeAccount()
        }
    }
}
