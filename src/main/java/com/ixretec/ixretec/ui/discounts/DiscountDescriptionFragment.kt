/*
 * Shows a discount's description and terms in a sheet, rendering each string through
 * HtmlUtils.htmlWithBullets. Both texts come from a DiscountsViewModel scoped to the discounts
 * navigation entry, so this sheet reads the same state as that screen. LiveData observers bound to
 * the view lifecycle update the two text views whenever the values change.
 */
package com.ixretec.ixretec.ui.discounts

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.ixretec.ixretec.R
import com.ixretec.ixretec.util.HtmlUtils
import databinding.FragmentDiscountDescriptionBinding

class DiscountDescriptionFragment : HiltDiscountDescriptionSheetBase() {

    private var _binding: FragmentDiscountDescriptionBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding: FragmentDiscountDescriptionBinding
        get() = _binding!!

    /**
     * Lazy so the lookup runs after the fragment is attached; getBackStackEntry throws if
     * discountsFragment is not on the back stack.
     */
    private val parentBackStackEntry by lazy {
        findNavController().getBackStackEntry(R.id.discountsFragment)
    }

    // Shared with the discounts navigation entry
    val viewModel: DiscountsViewModel by viewModels(
        ownerProducer = { parentBackStackEntry },
        factoryProducer = { defaultViewModelProviderFactory }
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentDiscountDescriptionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference keeps the destroyed view hierarchy from being held while the
        // fragment instance lives on.
        _binding = null
    }

    private fun setDescriptionText(s: String) {
        binding.descriptionText.text = HtmlUtils.htmlWithBullets(s)
    }

    private fun setTermsText(s: String) {
        binding.termsText.text = HtmlUtils.htmlWithBullets(s)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Makes links in the description clickable; termsText gets no movement method, so its
        // links stay inert.
        binding.descriptionText.movementMethod = LinkMovementMethod.getInstance()

        // Observe description
        viewModel.generalNote.observe(viewLifecycleOwner) { s -> setDescriptionText(s) }

        // Observe terms
        viewModel.serviceName.observe(viewLifecycleOwner) { s -> setTermsText(s) }
    }
}
