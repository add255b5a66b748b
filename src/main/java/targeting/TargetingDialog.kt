package targeting

import android.app.Dialog
import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ixretec.ixretec.R
import com.ixretec.ixretec.ui.targeting.TargetingViewModel
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

/**
 * Shows the audience the message goes to: who is included and, when anyone is, who is excluded,
 * as the activity's targeting view model words them.
 */
class TargetingDialog : DialogFragment() {

    private val viewModel: TargetingViewModel by activityViewModels()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val audience = TextView(requireContext())
        lifecycleScope.launch {
            combine(viewModel.querySentenceIncluding, viewModel.querySentenceExcluding) { including, excluding ->
                if (excluding.isBlank()) including else "$including\n$excluding"
            }.collect { audience.text = it }
        }
        return MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.title_audience)
            .setView(audience)
            .setPositiveButton(R.string.close, null)
            .create()
    }
}
