/*
 * A text tag whose variant gives its LabelColor.
 */
package com.ixretec.ixretec.ui.homescreen.models

import java.io.Serializable

data class Label(
    val variant: LabelColor,
    val text: String,
) : Serializable
