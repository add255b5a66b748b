package com.ixretec.ixretec.api.model

/**
 * Body of an alarm-recipient change: the company ids.
 */
class Recipients {
    var companies: List<String> = emptyList()
}
