/*
 * Models home screen UI states. Every state carries a ChatState and a Page, so Loading and Error
 * still hold a page to draw. Error adds an optional Int errorResource, declared on PageErrorState.
 */
package com.ixretec.ixretec.ui.homescreen

import com.ixretec.ixretec.ui.homescreen.models.Page

sealed interface HomescreenState {

    val chatState: ChatState

    interface PageState : HomescreenState {
        val homeScreen: Page
    }

    interface PageErrorState : HomescreenState {
        val homeScreen: Page
        val errorResource: Int?
    }

    data class Loading(
        override val homeScreen: Page,
        override val chatState: ChatState
    ) : PageState

    data class Loaded(
        override val homeScreen: Page,
        override val chatState: ChatState
    ) : PageState

    data class Error(
        override val errorResource: Int?,
        override val homeScreen: Page,
        override val chatState: ChatState
    ) : PageErrorState
}
