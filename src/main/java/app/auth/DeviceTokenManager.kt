/*
 * Registers and unregisters this device's Firebase messaging token with the account backend. Both
 * paths build a Device from the token, a fixed app identifier and the manufacturer plus model,
 * then call addDevice or removeDevice, and every error is swallowed. registerDeviceToken and
 * sendTokenOnce share the inProgress flag, so a call made while an upload is running returns at
 * once. unRegisterDeviceToken ignores the flag.
 */
package app.auth

import android.os.Build
import com.ixretec.ixretec.api.model.Device
import com.ixretec.ixretec.api.services.AccountApi
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlin.coroutines.suspendCoroutine

class DeviceTokenManager(private val accountApi: AccountApi) {

    /**
     * Set before work starts and cleared by sendTokenToServer, and also by the finally in
     * registerDeviceToken.
     */
    private var inProgress = false

    suspend fun registerDeviceToken() {
        if (inProgress) {
            return
        }
        inProgress = true

        withContext(Dispatchers.IO) {
            try {
                // await suspends until the Firebase task completes. A failed fetch throws into the
                // catch, so no upload happens.
                val token = FirebaseMessaging.getInstance().token.await()
                sendTokenToServer(token)
            } catch (ex: Exception) {
                // Registration failures are ignored.
            } finally {
                // Clears the flag even when the token fetch failed, because sendTokenToServer was
                // never reached to clear it.
                inProgress = false
            }
        }
    }

    private suspend fun sendTokenToServer(token: String) {
        val device = Device(
            token,
            "com.chainelsbv.ixretec.multi",
            Build.MANUFACTURER + " " + Build.MODEL
        )
        try {
            accountApi.addDevice(device)
        } catch (ex: Exception) {
            // Upload failures are ignored.
        }
        // This is the only reset on the sendTokenOnce path, which has no finally of its own.
        // addDevice errors are caught above, so a failed upload still releases the flag.
        inProgress = false
    }

    suspend fun unRegisterDeviceToken() {
        try {
            // Bridges the callback-based Task into this coroutine through TokenCompletionListener.
            // A failed task resumes with its exception, which the catch below absorbs.
            val token = suspendCoroutine<String> { continuation ->
                FirebaseMessaging.getInstance().token.addOnCompleteListener(
                    TokenCompletionListener(continuation)
                )
            }

            val device = Device(
                token,
                "com.chainelsbv.ixretec.multi",
                Build.MANUFACTURER + " " + Build.MODEL
            )

            accountApi.removeDevice(device)

        } catch (ex: Exception) {
            // Unregistration failures are ignored.
        }
    }

    private class TokenCompletionListener(private val continuation: Continuation<String>)
        : OnCompleteListener<String> {

        override fun onComplete(task: Task<String>) {
            if (task.isSuccessful) {
                continuation.resumeWith(Result.success(task.result))
            }
            else {
                // Task.exception can be null on failure, so a fallback is used to make sure the
                // continuation is always resumed.
                val exception = task.exception ?: RuntimeException("Unknown task error")
                continuation.resumeWith(Result.failure(exception))
            }
        }
    }

    /**
     * Unlike registerDeviceToken, this does not switch to Dispatchers.IO, so the upload runs in
     * the caller's context.
     */
    suspend fun sendTokenOnce(token: String) {
        if (inProgress) {
            return
        }
        inProgress = true

        sendTokenToServer(token)
    }

}
