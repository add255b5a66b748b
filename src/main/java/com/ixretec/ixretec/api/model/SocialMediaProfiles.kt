package com.ixretec.ixretec.api.model

import java.io.Serializable

/**
 * Social media links of a profile.
 */
data class SocialMediaProfiles(
    val facebook: SocialMediaProfile? = null,
    val instagram: SocialMediaProfile? = null,
    val linkedin: SocialMediaProfile? = null,
    val twitter: SocialMediaProfile? = null,
) : Serializable
