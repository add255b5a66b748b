/*
 * A bottom sheet that lets the user pick the discount sort order. It shares the DiscountsViewModel
 * owned by the fragmentDiscounts back stack entry and checks the radio button for the current
 * sort. When the user makes a new choice, it stores the choice, logs an analytics event and closes
 * itself.
 */
package com.ixretec.ixretec.ui.discounts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.findNavController
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.Discount
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.hilt.android.AndroidEntryPoint
import databinding.SortByBottomSheetBinding
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint()
class SortByBottomSheet: HiltSortByBottomSheetBase() {
    private var binding: SortByBottomSheetBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that span binding is null and the
     * !! throws.
     */
    private val requireBinding get()= binding!!

    @Inject
    lateinit var analytics: FirebaseAnalytics

    private val navBackStackEntry: NavBackStackEntry by lazy {
        // getBackStackEntry throws IllegalArgumentException if fragmentDiscounts is not on the
        // back stack, so this sheet must be opened above that destination.
        findNavController().getBackStackEntry(R.id.fragmentDiscounts)
    }
    private val viewModel: DiscountsViewModel by viewModels(
        ownerProducer = { navBackStackEntry },
        extrasProducer = { navBackStackEntry.defaultViewModelCreationExtras },
        factoryProducer = { defaultViewModelProviderFactory }

    )

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?): View? {
        binding = SortByBottomSheetBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
		viewLifecycleOwner.lifecycleScope.launch {
			// The scope's immediate main dispatcher runs this before the listener below is
			// attached, so restoring the current choice does not call setSort or close the sheet.
			val sort = viewModel.sort.value
			when(sort) {
				Discount.Sort.NEWEST -> requireBinding.sortGroup.check(R.id.sort_newest)
				Discount.Sort.MEMBER -> requireBinding.sortGroup.check(R.id.sort_member)
			}
		}
        requireBinding.sortGroup.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == R.id.sort_newest) {
                viewModel.setSort(Discount.Sort.NEWEST)
            }
            if (checkedId == R.id.sort_member) {
                viewModel.setSort(Discount.Sort.MEMBER)
            }
            // The event records the sort read back from the ViewModel after the update.
            analytics.logEvent("discounts_change_sort", bundleOf("sort" to viewModel.sort.value))
            findNavController().navigateUp()
        }
    }
}
