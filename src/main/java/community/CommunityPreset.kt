package community

import app.repository.AccountRepository

/**
 * Communities the app makes itself: DEFAULT stands in for an environment that comes without one.
 */
enum class CommunityPreset(val id: String) {
    DEFAULT(AccountRepository.getDefaultId())
}
