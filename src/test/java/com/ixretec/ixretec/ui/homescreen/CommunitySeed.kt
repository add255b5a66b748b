package com.ixretec.ixretec.ui.homescreen

/**
 * A stand-in seed for a signed-in account (acc-1, company cmp-1) whose environment is community com-1,
 * in the form the server gives them, plus the test's own [paths] (JSON members, comma-led).
 */
fun communitySeed(paths: String = "", chat: Boolean = false): String = """
    {
      "accounts/me": {"id": "acc-1", "name": "Jane Doe", "active_company": "cmp-1", "rights": "user",
        "visibility": "public", "communities": [], "functions": [], "has_chat_enabled": $chat,
        "companies": [{"id": "cmp-1", "name": "Riverside Management", "entity_type": "company"}]},
      "accounts/me/environments": [
        {"id": "env-1", "community": {"id": "com-1", "name": "Riverside Centre"},
         "company": {"id": "cmp-1", "name": "Riverside Management", "entity_type": "company"}}
      ]
      $paths
    }
""".trimIndent()
