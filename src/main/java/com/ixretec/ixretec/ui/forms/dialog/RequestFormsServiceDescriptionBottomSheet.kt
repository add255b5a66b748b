/*
 * Shows the request form's note and service name in a bottom sheet, rendering both strings as HTML
 * with bullets. The ViewModel is shared across the request_forms navigation graph. The view
 * binding exists only between onCreateView and onDestroyView, so every text update goes through
 * the binding during that window.
 */
package com.ixretec.ixretec.ui.forms.dialog

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import com.ixretec.ixretec.R
import com.ixretec.ixretec.ui.forms.RequestFormsViewModel
import com.ixretec.ixretec.util.htmlWithBullets
import databinding.RequestFormsServiceDescriptionBinding

class RequestFormsServiceDescriptionBottomSheet : RequestFormsServiceDescriptionBottomSheetBase() {

    private var binding: RequestFormsServiceDescriptionBinding? = null

    /**
     * Throws if used before onCreateView or after onDestroyView.
     */
    private val requireBinding get() = binding!!

    val viewModel by hiltNavGraphViewModels<RequestFormsViewModel>(R.id.request_forms)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = RequestFormsServiceDescriptionBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Cleared so the fragment keeps no reference to a destroyed view.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Lets links in the rendered note HTML respond to taps.
        requireBinding.noteTextView.movementMethod = LinkMovementMethod.getInstance()

        viewModel.noteText.observe(viewLifecycleOwner, this::updateTitle)
        viewModel.serviceName.observe(viewLifecycleOwner, this::updateDescription)
    }

    private fun updateTitle(title: String) {
        requireBinding.noteTextView.text = title.htmlWithBullets()
    }

    private fun updateDescription(description: String) {
        requireBinding.serviceNameView.text = description.htmlWithBullets()
    }

}
