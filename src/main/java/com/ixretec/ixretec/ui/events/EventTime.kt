package com.ixretec.ixretec.ui.events

import com.ixretec.ixretec.api.model.Event
import java.time.Instant

/**
 * An event is in the past once it has ended: its end, or its start when it has no end, lies
 * before [now].
 */
internal fun Event.isInpast(now: Instant): Boolean =
    (endDateTime ?: startDateTime).toInstant().isBefore(now)
