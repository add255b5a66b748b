/*
 * Runs the issue reporting screen: a two-page pager with tabs, a general note, a report button and
 * a filter menu item with a count badge. All its data comes from a view model shared across the
 * issue reporting navigation graph, which it watches for the service, the create permission and
 * the active filter count. A change in the filter count invalidates the options menu, and that
 * makes onPrepareMenu redraw the badge. The view binding exists only from onCreateView to
 * onDestroyView, and view work must stay inside that span.
 */
package com.ixretec.ixretec.ui.quadero

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.core.view.ViewCompat
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.QuadeRoConfig
import com.ixretec.ixretec.util.HtmlUtils
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.hilt.android.AndroidEntryPoint
import databinding.IssueReportingBinding
import dev.chrisbanes.insetter.applyInsetter
import javax.inject.Inject
import com.google.android.material.shape.MaterialShapeDrawable
import views.ViewUtils

/**
 * This file is designed to display the user's issue reporting tabs.
 *
 * */

@AndroidEntryPoint
class QuadeRoFragment : QuadeRoHiltBase() {

  /**
   * Set in onCreateView and cleared in onDestroyView, so the fragment holds no view once its view
   * is gone.
   */
  private var binding: IssueReportingBinding? = null
  /**
   * Non-null accessor for the binding. It throws when binding is null, so it is only usable from
   * onCreateView through onDestroyView.
   */
  private val quadeRoBinding get() = binding!!

  @Inject
  lateinit var analytics: FirebaseAnalytics

  /**
   * Scoped to the issue_reporting_nav_graph back stack entry, so every fragment in that graph gets
   * the same instance and the same filter state.
   */
  private val viewModel: QuadeRoViewModel by hiltNavGraphViewModels(R.id.issue_reporting_nav_graph)

  private var startupBundle: Bundle? = null
  private var serviceId: String? = null

  /**
   * Assigned in onViewCreated when the pager adapter is created; reading it earlier throws.
   */
  lateinit var tabAdapter: QuadeRoPagerAdapter

  /**
   * The provider is registered against viewLifecycleOwner, so it is removed when the view is
   * destroyed and added again on each onViewCreated.
   */
  private fun setupMenu() {
    (requireActivity() as MenuHost).addMenuProvider(object : MenuProvider {
      override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.issue_reporting_menu, menu)
        val filterItem = menu.findItem(R.id.menu_report_filter)

        // The filter item uses a custom action view, so clicking it does not select the menu item
        // by itself; the listener passes the click to the activity as a selection of filterItem.
        val filterButton: RelativeLayout = filterItem.actionView as RelativeLayout
        filterButton.setOnClickListener {
          this@QuadeRoFragment.activity?.onMenuItemSelected(0, filterItem)
        }
      }

      override fun onPrepareMenu(menu: Menu) {
        val countItem = menu.findItem(R.id.menu_report_filter)
        // A null count skips the update and leaves the badge as it was.
        val filterCount = viewModel.activeFilterCount.value ?: return

        val filterButton: RelativeLayout = countItem.actionView as RelativeLayout
        val countTextView: TextView = filterButton.findViewById(R.id.count_textview)
        val countBackground: View = filterButton.findViewById(R.id.count_background)

        // For example, a count of 3 shows both badge views with the text "3", while a count of 0
        // clears the text and hides both views.
        if (filterCount != 0) {
          ViewUtils.show(countTextView)
          ViewUtils.show(countBackground)

          countTextView.text = filterCount.toString()
        } else {
          countTextView.text = ""
          ViewUtils.hide(countTextView)
          ViewUtils.hide(countBackground)
        }
      }

      override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        return when (menuItem.itemId) {
          // Selecting the filter item runs the action_back navigation. Any other item returns
          // false, so other handlers can take it.
          R.id.menu_report_filter -> {
            navigateBack()
            true
          }

          else -> {
            false
          }
        }
      }
    }, viewLifecycleOwner)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    postponeEnterTransition()
    startupBundle = Bundle()
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // attachToRoot is false because the fragment framework adds the returned root to the
    // container.
    binding = IssueReportingBinding.inflate(inflater, container, false)
    return quadeRoBinding.root
  }

  override fun onViewCreated(view: View, savedInstance: Bundle?) {
    super.onViewCreated(view, savedInstance)

    ViewCompat.setNestedScrollingEnabled(quadeRoBinding.viewPager, true)

    // Swiping is turned off, so pages change only when a tab is selected.
    quadeRoBinding.viewPager.isUserInputEnabled = false
    // Given this fragment, the adapter hosts its pages as child fragments; the same instance is
    // kept in tabAdapter.
    quadeRoBinding.viewPager.setAdapter(QuadeRoPagerAdapter(this).also {
      tabAdapter = it
    })

    val toolbar = quadeRoBinding.appBar.toolbar
    ViewUtils.setupToolbar(this, toolbar)

    setupMenu()

    // Gives the app bar's status bar area a drawable that can show an elevation overlay.
    quadeRoBinding.appBar.statusBarForegroundView.statusBarForeground =
      MaterialShapeDrawable.createWithElevationOverlay(context)

    // Applies window insets to the root view
    quadeRoBinding.root.applyInsetter {
      type(false, true) {
        padding(false, false, false, true, true)
      }
    }

    viewModel.service.observe(viewLifecycleOwner, Observer {
      // The screen updates only for a non-null data payload. The cast throws if the config is not
      // a QuadeRoConfig.
      it?.data?.let { service ->
        serviceId = service.id
        val config = service.config as QuadeRoConfig
        val note = config.noteGeneral
        // A note is turned into bulleted HTML before trimming. A null note is passed to the trim
        // as null.
        quadeRoBinding.noteGeneral.text =
          HtmlUtils.trimTrailingWhitespace(if (note != null) HtmlUtils.htmlWithBullets(note) else null)
      }
    })

    viewModel.canCreateIssue.observe(viewLifecycleOwner, Observer { canCreate ->
      if (canCreate) {
        ViewUtils.show(quadeRoBinding.issueFab)
      } else {
        ViewUtils.hide(quadeRoBinding.issueFab)
      }
    })

    // Each non-null count invalidates the options menu, which calls onPrepareMenu again to redraw
    // the badge.
    viewModel.activeFilterCount.observe(viewLifecycleOwner, Observer {
      if (it != null) {
        this.activity?.invalidateOptionsMenu()
      }
    })

    // Keeps tabs and pages in step. Position 0 takes its title from title_my_issues, and any other
    // position from title_all_issues.
    TabLayoutMediator(
      quadeRoBinding.tabLayout,
      quadeRoBinding.viewPager
    ) { tab, position ->
      tab.text = getString(if (position == 0) R.string.title_my_issues else R.string.title_all_issues)
    }.attach()

    quadeRoBinding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
      override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        // Only selecting the first page is logged; moving to the second page logs nothing.
        if (position == 0)
          analytics.logEvent(
            "issue_reporting_clicked_my", null
          )
      }
    })

    quadeRoBinding.issueFab.setOnClickListener { onReportIssue() }
  }

  override fun onResume() {
    super.onResume()
  }

  override fun onDestroyView() {
    // This runs before binding is cleared, since quadeRoBinding throws afterwards.
    ViewUtils.hide(quadeRoBinding.issueFab)
    super.onDestroyView()
    // Cleared after super, so any later use of quadeRoBinding throws instead of reaching a
    // destroyed view.
    binding = null
  }

  private fun navigateBack() {
    findNavController().navigate(QuadeRoFragmentDirections.actionBack())
  }

  private fun onReportIssue() {
    // The event is logged before the navigation to the report screen starts.
    analytics.logEvent(
      "report_issue",
      null
    )
    findNavController().navigate(QuadeRoFragmentDirections.actionToReportIssue())
  }
}
