package b6

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import app.repository.SignupRepository
import com.ixretec.ixretec.api.model.EmailConfirmToken
import com.ixretec.ixretec.api.model.SignupRequest
import com.ixretec.ixretec.mvp.Resource

/**
 * The sign-up in progress: its request, and the confirmation of the e-mail address.
 */
class SignUpViewModel(private val signupRepository: SignupRepository) : ViewModel() {

    private var confirming = false

    /** The newest active sign-up request, or null while there is none. */
    fun request(): LiveData<SignupRequest?> = signupRepository.getSignupRequests().map { it.firstOrNull() }

    /** True from the start of a confirmation until it is reported done. */
    fun isConfirming() = confirming

    fun confirm(token: String): LiveData<Resource<Nothing>> {
        confirming = true
        return signupRepository.confirmEmail(EmailConfirmToken(token)).map { Resource(it.status, null, it.error) }
    }

    fun onSignupConfirmed() {
        confirming = false
    }

    fun resendConfirmationMail(): LiveData<Resource<Nothing>> =
        signupRepository.resendEmailConfirmation().map { Resource(it.status, null, it.error) }
}
