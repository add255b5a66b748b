/*
 * Bottom sheet that shows one footfall report's title and description. The report id travels in
 * the fragment arguments set by newInstance. Once the view exists, a coroutine tied to the view
 * lifecycle asks the view model for the report and fills the binding. A null result leaves the
 * views as inflated.
 */
package com.ixretec.ixretec.ui.footfall

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.ixretec.ixretec.util.HtmlUtils
import databinding.FootfallReportSheetBinding
import kotlinx.coroutines.launch

class FootfallReportBottomSheetDialog : HiltFootfallBottomSheet() {
	private val viewModel: FootfallReportViewModel by viewModels()

	private var _binding: FootfallReportSheetBinding? = null
	private val binding get() = _binding!!
	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		_binding = FootfallReportSheetBinding.inflate(layoutInflater, container, false)
		return binding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		viewLifecycleOwner.lifecycleScope.launch {
			// Requires the reportId argument, so creating the sheet without newInstance makes this
			// throw.
			viewModel.loadReport(requireArguments().getString("reportId")!!)?.let { report ->
				binding.title.text = HtmlUtils.htmlWithBullets(report.title)
				binding.description.text = HtmlUtils.htmlWithBullets(report.description)
			}
		}

	}

	companion object {
		fun newInstance(reportId: String) = FootfallReportBottomSheetDialog().apply {
			arguments = bundleOf("reportId" to reportId)
		}
	}
}
