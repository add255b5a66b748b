/*
 * Maps a page load result plus the current chat state to the matching HomescreenState, using
 * defaultPage when a failed or in-progress load has no data yet.
 */
package com.ixretec.ixretec.ui.homescreen

import app.ui.feedback.errorMessageRes
import com.ixretec.ixretec.api.model.CommunityHomeScreen
import dataloading.LoadResult

/**
 * Success expects data to be non-null, and the !! throws if it is not.
 */
fun LoadResult<CommunityHomeScreen?>.toUiState(chatState: ChatState): HomescreenState = when (this) {
  is LoadResult.Failure -> HomescreenState.Error(
    errorResource = throwable.errorMessageRes(),
    homeScreen = data?.page ?: HomescreenViewModel.defaultPage,
    chatState = chatState,
  )

  is LoadResult.Loading -> HomescreenState.Loading(
    homeScreen = data?.page ?: HomescreenViewModel.defaultPage,
    chatState = chatState,
  )

  is LoadResult.Success -> HomescreenState.Loaded(
    homeScreen = data!!.page,
    chatState = chatState,
  )
}
