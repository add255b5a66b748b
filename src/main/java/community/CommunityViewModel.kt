package community

import androidx.lifecycle.ViewModel
import app.repository.AccountRepository
import com.ixretec.ixretec.api.services.CommunityApi

/**
 * Only the DI component names this view model: it holds what the component hands it, and no
 * screen of the app uses it yet.
 */
class CommunityViewModel(
    val accountRepository: AccountRepository,
    val communityApi: CommunityApi,
) : ViewModel()
