/*
 * Shows a service's note and name in a sheet, reading both from the BookingViewModel2 scoped to
 * the booking_graph back-stack entry, so it shares state with the other screens of that graph. The
 * view lives in a nullable binding that is cleared in onDestroyView. Two LiveData observers tied
 * to viewLifecycleOwner pass each emitted string through HtmlUtils.htmlWithBullets and write it
 * into a text view.
 */
package com.ixretec.ixretec.ui.booking.dialog

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.navigation.fragment.findNavController
import com.ixretec.ixretec.R
import com.ixretec.ixretec.ui.booking.BookingViewModel2
import com.ixretec.ixretec.util.HtmlUtils
import databinding.ServiceDescriptionBinding

class BookingServiceDescriptionBottomSheet : ProtocolState() {

    // Shared with the booking navigation graph
    private val viewModel: BookingViewModel2 by createViewModelLazy(
        BookingViewModel2::class,
        { navEntry.viewModelStore },
        { navEntry.defaultViewModelCreationExtras },
        { HiltViewModelFactory(requireActivity(), navEntry.defaultViewModelProviderFactory) }
    )

    /**
     * Lazy, so the lookup waits for first use, after the fragment has a NavController;
     * getBackStackEntry throws if booking_graph is not on the back stack.
     */
    private val navEntry by lazy { findNavController().getBackStackEntry(R.id.booking_graph) }

    private var binding: ServiceDescriptionBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any other access throws.
     */
    private val Binding get() = binding!!


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ServiceDescriptionBinding.inflate(inflater, container, false)
        .also { binding = it }
        .root

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the reference is dropped here.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Makes links in the rendered note clickable.
        Binding.noteText.movementMethod = LinkMovementMethod.getInstance()

        // Observers stop with the view lifecycle, before binding is cleared; a null emission
        // throws at it!!.
        viewModel.serviceNote.observe(viewLifecycleOwner) { showTitle(this, it!!) }
        viewModel.serviceName.observe(viewLifecycleOwner) { showDescription(this, it!!) }
    }

    companion object {
        /**
         * The sheet is passed explicitly because companion functions have no instance.
         */
        private fun showTitle(sheet: BookingServiceDescriptionBottomSheet, s: String) {
            sheet.Binding.noteText.text = HtmlUtils.htmlWithBullets(s)
        }

        private fun showDescription(sheet: BookingServiceDescriptionBottomSheet, s: String) {
            sheet.Binding.nameText.text = HtmlUtils.htmlWithBullets(s)
        }
    }
}
