/*
 * Builds the home screen's UI state by joining the page data stream with a chat state derived from
 * the signed-in account and the chat status. Account updates feed chatState, loader results feed
 * dataFlow, and uiState merges both through toUiState and shares the result in viewModelScope.
 * refresh() fires the same trigger that was handed to the loader when dataFlow was built. Until
 * both streams have produced a value, and for any load state without data, the placeholder
 * defaultPage stands in for the real page.
 */
package com.ixretec.ixretec.ui.homescreen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.AccountRepository
import io.getstream.chat.android.client.ChatClient
import chatstatus.observeChatStatus
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.CommunityHomeScreen
import com.ixretec.ixretec.ui.homescreen.models.Action
import com.ixretec.ixretec.ui.homescreen.models.Component
import com.ixretec.ixretec.ui.homescreen.models.EntityInfo
import com.ixretec.ixretec.ui.homescreen.models.EntityType
import com.ixretec.ixretec.ui.homescreen.models.ForYouCardVariant
import com.ixretec.ixretec.ui.homescreen.models.GridResponsiveOptions
import com.ixretec.ixretec.ui.homescreen.models.GridType
import com.ixretec.ixretec.ui.homescreen.models.Image
import com.ixretec.ixretec.ui.homescreen.models.Label
import com.ixretec.ixretec.ui.homescreen.models.LabelColor
import com.ixretec.ixretec.ui.homescreen.models.MainContent
import com.ixretec.ixretec.ui.homescreen.models.Page
import com.ixretec.ixretec.ui.homescreen.models.ResponsiveImage
import com.ixretec.ixretec.ui.homescreen.models.ScreenSize
import com.ixretec.ixretec.ui.homescreen.models.SidebarContent
import com.ixretec.ixretec.ui.homescreen.models.WidgetVariant
import dataloading.LoadResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * The constructor parameters are read only while the properties below are initialized; none is
 * kept as a field.
 */
class HomescreenViewModel(
  accountRepository: AccountRepository,
  homescreenDataLoader: HomescreenDataLoader,
  chatClient: ChatClient,
) : ViewModel() {

  /**
   * Null accounts are dropped, and an account equal to the one just emitted is skipped, so
   * chatState recomputes only on an actual change.
   */
  private val accountState: Flow<Account> =
    accountRepository.accountFlow.filterNotNull().distinctUntilChanged()

  /**
   * The Int status is passed through unchanged into ChatState.Enabled.
   */
  private val chatStatus: Flow<Int> = observeChatStatus(chatClient)
  /**
   * combine emits nothing until both accountState and chatStatus have emitted once, then
   * recomputes on every new value from either. When hasChatEnabled is false the status is ignored,
   * so an account without chat paired with status 3 gives Disabled.
   */
  private val chatState: Flow<ChatState> =
    accountState.combine(chatStatus) { account, status ->
      if (account.hasChatEnabled) ChatState.Enabled(status) else ChatState.Disabled
    }

  /**
   * Created before dataFlow because the loader receives it at construction, and refresh() must
   * trigger this same instance.
   */
  private val refreshSignal = dataloading.createRefreshTrigger()
  private val dataFlow: Flow<LoadResult<CommunityHomeScreen?>> =
    homescreenDataLoader.loadAndObserveData(refreshSignal)

  /**
   * The trigger runs in a coroutine in viewModelScope, so it is cancelled together with the
   * ViewModel; any reload happens through the loader that observes refreshSignal.
   */
  fun refresh() {
    viewModelScope.launch {
      refreshSignal.refresh()
    }
  }

  /**
   * No combined value exists until dataFlow and chatState have each emitted, so collectors first
   * see initialValue. WhileSubscribed(5000) keeps the upstream flows running for five seconds
   * after the last collector leaves, so a short gap such as a configuration change does not
   * restart loading. After that the upstream is cancelled and starts again on the next
   * subscription.
   */
  val uiState: StateFlow<HomescreenState> = dataFlow
    .combine(chatState) { result, chat -> result.toUiState(chat) }
    .stateIn(
      scope = viewModelScope,
      started = SharingStarted.WhileSubscribed(5000),
      initialValue = HomescreenState.Loading(
        homeScreen = defaultPage,
        chatState = ChatState.Disabled,
      ),
    )

  companion object {
    // Placeholder page used by uiState's initialValue and by toUiState for Loading and Failure
    // results without data. Its main content holds a hero followed by three widgets (Discover,
    // Events and an unnamed discounts widget). The sidebar holds one widget with a single
    // ForYouCard and is enabled only for MEDIUM and LARGE screens. Ids, text and image urls are
    // all left empty.
    val defaultPage = Page(
      content = MainContent(
        listOf(
          // Hero section
          Component.Hero(
            id = "",
            title = "",
            images = listOf(
              ResponsiveImage(
                screenSize = ScreenSize.SMALL,
                image = Image(id = "", url = "", alt = ""),
              ),
              ResponsiveImage(
                screenSize = ScreenSize.MEDIUM,
                image = Image(id = "", url = "", alt = ""),
              ),
            ),
            companyCTA = EntityInfo(
              id = "",
              name = "",
              type = EntityType.COMPANY,
              logo = Image(id = "", url = "", alt = ""),
            ),
            action = Action.Navigation(""),
            visible = true,
          ),

          // Discover section
          Component.Widget(
            id = "Discover",
            component = Component.Grid(
              responsiveOptions = listOf(
                GridResponsiveOptions(
                  screenSize = ScreenSize.SMALL,
                  variant = GridType.SLIDER,
                  cardsPerView = 1.5f,
                  columns = 2,
                ),
                GridResponsiveOptions(
                  screenSize = ScreenSize.MEDIUM,
                  variant = GridType.GRID,
                  cardsPerView = 3f,
                  columns = 2,
                ),
                GridResponsiveOptions(
                  screenSize = ScreenSize.LARGE,
                  variant = GridType.GRID,
                  cardsPerView = 3f,
                  columns = 2,
                ),
              ),
              cards = List(6) {
                // List(6) runs this lambda six times, giving six placeholder cards; at the 3 cards
                // per view set for MEDIUM and LARGE, that fills two views.
                Component.DiscoverCard(
                  id = "",
                  headline = "",
                  action = Action.Navigation(""),
                  visible = true,
                )
              },
            ),
            action = Action.Navigation(""),
            enabledForScreens = listOf(
              ScreenSize.SMALL,
              ScreenSize.MEDIUM,
              ScreenSize.LARGE,
            ),
            variant = WidgetVariant.TRANSPARENT,
            visible = true,
          ),

          // Events section
          Component.Widget(
            id = "Events",
            component = Component.Grid(
              responsiveOptions = listOf(
                GridResponsiveOptions(
                  screenSize = ScreenSize.SMALL,
                  variant = GridType.SLIDER,
                  cardsPerView = 1.25f,
                  columns = 1,
                ),
                GridResponsiveOptions(
                  screenSize = ScreenSize.MEDIUM,
                  variant = GridType.SLIDER,
                  cardsPerView = 2.1f,
                  columns = 1,
                ),
                GridResponsiveOptions(
                  screenSize = ScreenSize.LARGE,
                  variant = GridType.GRID,
                  cardsPerView = 3f,
                  columns = 1,
                ),
              ),
              cards = List(2) {
                // List(2) yields two placeholder event cards, each with an empty banner image; on
                // SMALL screens the slider is set to 1.25 cards per view.
                Component.EventCard(
                  id = "",
                  title = "",
                  date = "",
                  banner = Image(id = "", url = "", alt = ""),
                  action = Action.Navigation(""),
                  visible = true,
                )
              },
            ),
            action = Action.Navigation(""),
            enabledForScreens = listOf(
              ScreenSize.SMALL,
              ScreenSize.MEDIUM,
              ScreenSize.LARGE,
            ),
            variant = WidgetVariant.TRANSPARENT,
            visible = true,
          ),

          // Discounts section
          Component.Widget(
            id = "",
            component = Component.Grid(
              responsiveOptions = listOf(
                GridResponsiveOptions(
                  screenSize = ScreenSize.SMALL,
                  variant = GridType.SLIDER,
                  cardsPerView = 1.25f,
                  columns = 1,
                ),
                GridResponsiveOptions(
                  screenSize = ScreenSize.MEDIUM,
                  variant = GridType.GRID,
                  cardsPerView = 2f,
                  columns = 1,
                ),
                GridResponsiveOptions(
                  screenSize = ScreenSize.LARGE,
                  variant = GridType.GRID,
                  cardsPerView = 3f,
                  columns = 1,
                ),
              ),
              cards = listOf(
                Component.DiscountCard(
                  id = "",
                  companyInfo = EntityInfo(
                    id = "",
                    name = "",
                    type = EntityType.COMPANY,
                    logo = Image(id = "", url = "", alt = ""),
                  ),
                  action = Action.Navigation(""),
                  visible = true,
                ),
              ),
            ),
            action = Action.Navigation(""),
            enabledForScreens = listOf(
              ScreenSize.SMALL,
              ScreenSize.MEDIUM,
              ScreenSize.LARGE,
            ),
            variant = WidgetVariant.TRANSPARENT,
            visible = true,
          ),
        ),
      ),
      sidebarContent = SidebarContent(
        components = listOf(
          Component.Widget(
            id = "",
            component = Component.ListComponent(
              items = listOf(
                Component.ForYouCard(
                  variant = ForYouCardVariant.FILLED,
                  title = "",
                  subtitle = "",
                  pricing = Label(LabelColor.NEGATIVE, ""),
                  action = Action.Navigation(""),
                  visible = true,
                ),
              ),
            ),
            action = null,
            enabledForScreens = listOf(
              ScreenSize.SMALL,
              ScreenSize.MEDIUM,
              ScreenSize.LARGE,
            ),
            variant = WidgetVariant.TRANSPARENT,
            visible = true,
          ),
        ),
        enabledForScreens = listOf(
          ScreenSize.MEDIUM,
          ScreenSize.LARGE,
        ),
      ),
    )
  }
}
