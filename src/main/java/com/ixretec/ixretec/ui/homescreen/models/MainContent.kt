/*
 * The main column of a Page: its components, kept in JSON order.
 */
package com.ixretec.ixretec.ui.homescreen.models

import java.io.Serializable

data class MainContent(
    val items: List<Component>,
) : Serializable
