/*
 * Shows a bottom sheet that lists alarm participants and titles it with their count. The
 * participant data comes from an AlarmChatViewModel scoped to the nav_profile_bottom navigation
 * graph. onCreateDialog creates the adapter and sets the sheet to open expanded once it is shown.
 * onCreateView inflates the binding. onViewCreated attaches the adapter and starts observing the
 * list, and this class is itself the observer. Each emission replaces the adapter items and
 * rewrites the title. onDestroyView clears the binding.
 */
package com.ixretec.ixretec.ui.alarm

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.ixretec.ixretec.R
import com.ixretec.ixretec.adapter.ProfileItemClickListener
import com.ixretec.ixretec.adapter.ProfileListAdapter
import com.ixretec.ixretec.adapter.ProfileListItem
import com.google.android.material.bottomsheet.BottomSheetBehavior
import databinding.ParticipantsSheetBinding
import dev.chrisbanes.insetter.applyInsetter

class AlarmParticipantsBottomSheetDialog : HiltAlarmParticipantsBottomSheet(), Observer<List<ProfileListItem>> {

    //region property
    private var binding: ParticipantsSheetBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so use it only while the view
     * exists.
     */
    private val requireBinding get() = binding!!

    /**
     * The graph-scoped ViewModel is shared with other destinations in the nav_profile_bottom graph
     * for as long as that graph stays on the back stack.
     */
    private val viewModel: AlarmChatViewModel by hiltNavGraphViewModels(R.id.nav_profile_bottom)

    lateinit var adapter: ProfileListAdapter
    //endregion

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val dialog = super.onCreateDialog(savedInstanceState)
        // DialogFragment calls onCreateDialog before onCreateView, so the lateinit adapter is
        // already set when onViewCreated attaches it.
        adapter = ProfileListAdapter(requireContext(), ProfileItemClickListener.FACTORY.create(findNavController()))

        dialog.setOnShowListener {

            // The sheet container is looked up in the show listener because it exists only once
            // the dialog is shown.
            val bottomSheet = dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            BottomSheetBehavior.from(bottomSheet).apply {
                // Opening expanded shows the whole list at once instead of stopping at the peek
                // height.
                state = BottomSheetBehavior.STATE_EXPANDED
                isFitToContents = true
            }
        }

        return dialog
    }


    override fun onChanged(t: List<ProfileListItem>) {
        adapter.setItems(t)
        val size = t.size
        // size both picks the plural form and fills the format argument, so 1 selects the singular
        // form and prints 1.
        requireBinding.title.text = resources.getQuantityString(R.plurals.participants_title, size, size)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {


        binding = ParticipantsSheetBinding.inflate(inflater, container, false)
        // Pads the bottom by the navigation bar inset so the last rows are not hidden behind it.
        requireBinding.root.applyInsetter {
            type(navigationBars = true) {
                padding(bottom = true)
            }
        }

        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not held by the dialog.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observing with viewLifecycleOwner stops updates at onDestroyView, before onChanged could
        // reach the cleared binding.
        viewModel.profileListItems.observe(viewLifecycleOwner, this)
        requireBinding.recyclerView.adapter = adapter
    }


}
