package checkout

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract
import com.ixretec.ixretec.payments.CheckoutResult

/**
 * Opens the checkout URL of a paid event registration in the browser. The payment page comes back
 * through the callback URL sent with the registration (…/callback?result=success|canceled).
 */
class CheckoutContract : ActivityResultContract<String?, CheckoutResult>() {

    override fun createIntent(context: Context, input: String?): Intent =
        Intent(Intent.ACTION_VIEW, Uri.parse(input ?: ""))

    override fun parseResult(resultCode: Int, intent: Intent?): CheckoutResult =
        CheckoutResult.fromCallbackResult(intent?.data?.getQueryParameter("result"))
}
