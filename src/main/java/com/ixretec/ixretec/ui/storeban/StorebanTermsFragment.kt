/*
 * Shows the store ban terms text and an accept button in a bottom sheet, with the content and
 * button state coming from a view model shared across the navigation graph. Once the view exists,
 * three streams drive it: the terms text, a status flag that enables or disables the button, and
 * the result of each accept call, which toggles a progress bar. The view binding exists only
 * between onCreateView and onDestroyView, and all view access goes through it.
 */
package com.ixretec.ixretec.ui.storeban

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import com.ixretec.ixretec.R
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.util.HtmlUtils
import databinding.StorebanTermsBinding
import dev.chrisbanes.insetter.applyInsetter
import viewextensions.hide
import viewextensions.show as inVisible

class StorebanTermsFragment : StorebanTermsBottomSheetBase() {
    private var _binding: StorebanTermsBinding? = null
    /**
     * The non-null assertion throws if the binding is read before onCreateView or after
     * onDestroyView.
     */
    private val binding get() = _binding!!

    // Shared with the other store ban screens through the navigation back stack entry
    val viewModel: StorebanListViewModel by navGraphViewModels(R.id.nav_graph) {
        defaultViewModelProviderFactory
    }

    private val args: ViewStorebanFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        _binding = StorebanTermsBinding.inflate(
            inflater, container, false
        )
        return binding.root
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Applies the status and navigation bar insets as padding so the content is not drawn
        // beneath the system bars.
        binding.root.applyInsetter {
            type(
                navigationBars = true,
                statusBars = true
            ) {
                padding(
                    horizontal = true,
                    vertical = true
                )
            }
        }

        // Without this movement method, links in the HTML-formatted terms would show but not
        // respond to taps.
        binding.textTerms.movementMethod = LinkMovementMethod.getInstance()

        viewModel.banTerms.observe(viewLifecycleOwner) { terms ->
            if (terms != null) {
                binding.textTerms.text = HtmlUtils.htmlWithBullets(terms.text)
            }
        }

        viewModel.banTermsStatus.observe(viewLifecycleOwner) { status ->
            binding.buttonAccept.isEnabled = status.isAllowedToAccept
        }

        binding.buttonAccept.setOnClickListener {
            // Each click starts a new accept call and a new observer, and that observer is bound
            // to the view's lifecycle.
            viewModel.acceptTerms()
                .asLiveData(viewLifecycleOwner.lifecycleScope.coroutineContext)
                .observe(viewLifecycleOwner) { result ->
                    if (result.status == Resource.Status.LOADING) {
                        // The progress bar is shown only while the status is LOADING, and any
                        // other status hides it.
                        binding.progressBar.inVisible()
                    } else {
                        binding.progressBar.hide()
                    }
                }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped here to release the
        // destroyed view hierarchy.
        _binding = null
    }

}
