/*
 * Bottom sheet for choosing the sort order of bookings, backed by the booking graph's shared view
 * model. When the view is created it checks the radio option that matches the current sort. Any
 * later selection writes the new sort to the view model, logs an analytics event and pops the
 * sheet. The analytics field must be set before the first selection, or logEvent throws
 * UninitializedPropertyAccessException.
 */
package com.ixretec.ixretec.ui.booking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.Booking.Sort
import com.google.firebase.analytics.FirebaseAnalytics
import databinding.BookingSortBinding
import kotlinx.coroutines.launch

class BookingSortByBottomSheet : InjectableBookingSortByBottomSheet() {
  private var binding: BookingSortBinding? = null
  /**
   * Valid only between onCreateView and onDestroyView; any access outside that window throws.
   */
  private val requireBinding: BookingSortBinding get() = binding!!
  // Shared with the other booking screens through the nav graph's back stack entry
  private val viewModel: BookingViewModel2 by navGraphViewModels<BookingViewModel2>(R.id.booking_graph) { defaultViewModelProviderFactory }
    private val requireViewModel get() = viewModel
    lateinit var analytics: FirebaseAnalytics

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BookingSortBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // lifecycleScope uses Main.immediate, so on the main thread this block runs at once,
        // before the listener below is set. The preselection therefore does not trigger a sort
        // change or close the sheet. A null sort matches no branch and leaves every option
        // unchecked.
        viewLifecycleOwner.lifecycleScope.launch {
            when(requireViewModel.sort.value) {
                Sort.CREATED -> requireBinding.sortGroup.check(R.id.sort_option_created)
                Sort.START -> requireBinding.sortGroup.check(R.id.sort_option_start)
                Sort.END -> requireBinding.sortGroup.check(R.id.sort_option_end)
            }
        }

        // Each id is tested on its own, so an id that matches no option sets nothing but still
        // logs the event and closes the sheet.
        requireBinding.sortGroup.setOnCheckedChangeListener { _, id ->
            if (id == R.id.sort_option_created) {
                requireViewModel.setSort(Sort.CREATED)
            }

            if (id == R.id.sort_option_start) {
                requireViewModel.setSort(Sort.START)
            }

            if (id == R.id.sort_option_end) {
                requireViewModel.setSort(Sort.END)
            }

            analytics.logEvent("all_bookings_change_sort", bundleOf(
                "sort" to requireViewModel.sort.value
            ))
            // Any change of selection closes the sheet at once, so the user picks exactly one
            // option per opening.
            findNavController().popBackStack()
        }
    }
}
