/*
 * Optional from and to bounds that limit which events are fetched.
 */
package com.ixretec.ixretec.ui.events

data class EventsQuery(val from: Long? = null, val to: Long? = null)
