/*
 * Shows a bottom sheet with Compose content that lets the user pick an environment. Picking one
 * asks the activity-scoped account view model to switch. On success it pops navigation back to the
 * graph's start destination, and on failure it shows a snackbar over the dialog window. In
 * landscape, onStart opens the sheet fully expanded and stretches its container to full height.
 */
package com.ixretec.ixretec.ui.switchenvironment

import ui.account.AccountViewModel
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import app.ixretec.compose.IxretecTheme

@AndroidEntryPoint
class SwitchEnvironmentBottomSheetDialogFragment : AppBottomSheetFragment() {

    /**
     * Scoped to this fragment, so its state is discarded along with the sheet.
     */
    private val switchViewModel: SwitchEnvironmentViewModel by viewModels()
    /**
     * Scoped to the activity, so the switch acts on the same instance that the activity's other
     * screens share.
     */
    private val environmentViewModel: AccountViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ComposeView(requireContext()).apply {
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        // Looked up once when the view is created and captured by the click lambda below.
        val nav = NavHostFragment.findNavController(this@SwitchEnvironmentBottomSheetDialogFragment)
        setContent {
            IxretecTheme {
                SwitchEnvironmentBottomSheet(
                    viewModel = switchViewModel,
                    onClickSwitchEnvironment = { env ->
                        lifecycleScope.launch {
                            when (val result = environmentViewModel.switchEnvironment(env)) {
                                is AccountViewModel.SwitchResult.Success -> {
                                    // Passing false keeps the start destination itself and removes
                                    // everything above it, including this sheet.
                                    nav.popBackStack(nav.graph.startDestinationId, false)
                                }

                                is AccountViewModel.SwitchResult.Error -> {
                                    // Anchored to the dialog's decor view so the snackbar appears
                                    // on top of the sheet, not hidden behind it.
                                    Snackbar.make(
                                        requireDialog().window!!.decorView,
                                        getString(result.messageResId),
                                        Snackbar.LENGTH_SHORT
                                    ).show()
                                }
                            }
                        }
                    },
                )
            }

        }
    }

    override fun onStart() {
        super.onStart()
        // Becomes null if the dialog is not a BottomSheetDialog, and the null-checked calls below
        // then do nothing.
        val dialog = dialog as? BottomSheetDialog

        // Portrait keeps the sheet's default peek and height.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            dialog?.behavior?.apply {
                // Use the automatic peek height
                peekHeight = -1
                state = BottomSheetBehavior.STATE_EXPANDED
            }

            // Let the sheet container fill the screen height
            dialog?.findViewById<View>(com.google.android.material.R.id.container)?.layoutParams?.height =
                -1
        }

    }
}
