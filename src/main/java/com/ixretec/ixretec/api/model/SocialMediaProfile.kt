package com.ixretec.ixretec.api.model

import java.io.Serializable

/**
 * One social media link.
 */
data class SocialMediaProfile(val url: String?) : Serializable
