package com.ixretec.ixretec.api.model

import com.ixretec.ixretec.ui.homescreen.models.Page

/**
 * The home screen page of a community, as cached.
 */
data class CommunityHomeScreen(
    val communityId: String,
    val page: Page,
)
