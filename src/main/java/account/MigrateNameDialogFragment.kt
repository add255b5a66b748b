/*
 * Shows a dialog that cannot be cancelled, with two text fields filled from the Account passed to
 * newInstance. OK sends both texts to editName of the activity's AccountViewModel. The fragment
 * must be made through newInstance, because onCreateDialog reads the account from its arguments.
 */
package account

import android.app.Dialog
import android.os.Bundle
import android.widget.EditText
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.Account
import ui.account.AccountViewModel

/**
 * Asks an account that has no name for its first and last name and saves them to the account.
 */
class MigrateNameDialogFragment : DialogFragment() {
    /**
     * Scoped to the host activity, so the name edit reaches the same view model the activity uses.
     */
    private val viewModel by activityViewModels<AccountViewModel>()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // requireArguments throws if the fragment was not made by newInstance.
        val account = requireArguments().getSerializable(ARG_ACCOUNT) as Account
        val context = requireContext()
        val firstName = EditText(context).apply {
            setHint(R.string.migrate_name_first_name)
            setText(account.firstName)
        }
        val lastName = EditText(context).apply {
            setHint(R.string.migrate_name_last_name)
            setText(account.lastName)
        }
        val fields = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(firstName)
            addView(lastName)
        }
        // Back presses and outside touches are ignored and OK is the only button, so the user can
        // close the dialog only with OK, which sends whatever is typed, empty text included.
        isCancelable = false
        return MaterialAlertDialogBuilder(context)
            .setTitle(R.string.migrate_name_title)
            .setView(fields)
            .setPositiveButton(R.string.ok) { _, _ ->
                viewModel.editName(firstName.text.toString(), lastName.text.toString())
            }
            .create()
    }

    companion object {
        private const val ARG_ACCOUNT = "account"

        fun newInstance(account: Account) = MigrateNameDialogFragment().apply {
            arguments = bundleOf(ARG_ACCOUNT to account)
        }
    }
}
