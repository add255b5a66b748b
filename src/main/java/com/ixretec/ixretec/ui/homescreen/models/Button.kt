/*
 * A labelled button, styled by its variant, that runs onClick when pressed.
 */
package com.ixretec.ixretec.ui.homescreen.models

import java.io.Serializable

data class Button(
    val variant: ButtonVariant,
    val text: String,
    val onClick: Action,
) : Serializable
