/*
 * Shows the alarm home screen: a toolbar menu, a companies button and a count-down alarm button,
 * all backed by two view models that are shared across the alarm_nested navigation graph. On first
 * creation it asks the recipients model to reload, then observes company count and recipient lists
 * to label and show or hide the companies button. When the alarm button's count-down finishes, it
 * creates an alarm, shows a progress dialog, and either opens the chat for the new alarm or shows
 * an error snackbar.
 */
package com.ixretec.ixretec.ui.alarm

import android.app.ProgressDialog
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.ixretec.ixretec.R
import com.ixretec.ixretec.databinding.AlarmFragmentHomeBinding
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.ui.alarm.recipients.AlarmRecipientsViewModel
import com.ixretec.ixretec.view.alarm.AlarmButtonCountDownView
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint
import dev.chrisbanes.insetter.applyInsetter
import views.setupToolbar
import views.viewBinding

@AndroidEntryPoint
class AlarmHomeFragment : HiltAlarmHomeFragment(R.layout.alarm_fragment_home) {

    private val binding by viewBinding(AlarmFragmentHomeBinding::bind)
    /**
     * Scoped to the alarm_nested graph, so AlarmListFragment and other screens in that graph get
     * the same instances while the graph is on the back stack.
     */
    private val recipientsViewModel: AlarmRecipientsViewModel by hiltNavGraphViewModels(R.id.alarm_nested)
    private val alarmViewModel: AlarmViewModel by hiltNavGraphViewModels(R.id.alarm_nested)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(binding.toolbarLayout.toolbar)
        setupMenu()

        // A null bundle means a fresh start, not a restore after rotation, so the reload is
        // requested once rather than on every view recreation.
        if (savedInstanceState == null) {
            recipientsViewModel.setReload(true)
        }

        binding.toolbarLayout.appBarLayout.setStatusBarForeground(MaterialShapeDrawable.createWithElevationOverlay(context))
        // Pad the content for the navigation bars.
        binding.root.applyInsetter {
            type(navigationBars = true) {
                padding(bottom = true, horizontal = true)
            }
        }
        binding.companiesButton.setOnClickListener { navigateToAddAlarm() }

        recipientsViewModel
            .companyCount
            .asLiveData(viewLifecycleOwner.lifecycleScope.coroutineContext)
            .observe(viewLifecycleOwner) { count ->
                count?.let {
                    // A null count leaves the label unchanged; a count of 3 gives the string
                    // resource followed by " (3)".
                    binding.companiesButton.text = getString(R.string.alarm_public_places) + " (${it})"
                }
            }
        binding.alarmButton.listener = object : AlarmButtonCountDownView.OnCountDownListener {
            override fun onCountDownFinished(test: Boolean) {
                // The last two arguments make the dialog indeterminate and cancelable. Cancelling
                // it only hides it; the createAlarm request keeps running and its result is still
                // handled below.
                val progressDialog = ProgressDialog.show(
                        requireContext(),
                        null,
                        getString(R.string.loading_message),
                        true,
                        true
                )
                // Each count-down finish starts a new request and a new observer. LOADING results
                // are ignored, so the dialog stays up until SUCCESS or ERROR arrives.
                alarmViewModel.createAlarm(test).observe(viewLifecycleOwner) { result ->
                    if (result.status == Resource.Status.SUCCESS) {
                        progressDialog.dismiss()
                        // This relies on data being present on SUCCESS. The new alarm's data and
                        // the "create_alarm" tag are passed to the chat screen.
                        val destination = AlarmChatFragmentDirections.actionToAlarmChat(result.data!!, "create_alarm")
                        findNavController().navigate(destination)

                    }
                    if (result.status == Resource.Status.ERROR) {
                        progressDialog.dismiss()
                        Snackbar.make(binding.root, R.string.alarm_failed, Snackbar.LENGTH_LONG).show()
                    }
                }
            }
        }
        // The companies button is shown only while a selection exists: the recipients stored by
        // the loads the home's reload starts (the community's and my own).
        recipientsViewModel.recipientsLiveData.observe(viewLifecycleOwner) {}
        // Empty observers still count as active, so any work these LiveData do only while observed
        // keeps running for the view's lifetime.
        recipientsViewModel.allRecipientsLiveData.observe(viewLifecycleOwner) {}
        recipientsViewModel.companyRecipientsLiveData.observe(viewLifecycleOwner) {
            binding.companiesButton.visibility = if (it.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }


    private fun setupMenu() {
        (requireActivity() as MenuHost).addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.alarm_history_menu, menu)
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                // Returning false for unknown items lets the activity or other menu providers
                // handle them.
                return when (menuItem.itemId) {
                    R.id.view_alarm_history -> {
                        navigateToAlarmCreate()
                        true
                    }
                    R.id.alarm_menu_company -> {
                        navigateToRecipients()
                        true
                    }
                    else -> false
                }
            }
        }, viewLifecycleOwner)
    }

    private fun navigateToAddAlarm() {
        findNavController().navigate(R.id.action_companies)
    }

    private fun navigateToAlarmCreate() {
        val args = AlarmHomeFragmentDirections.actionToAlarmList()
        findNavController().navigate(args)
    }

    private fun navigateToRecipients() {
        val args = AlarmHomeFragmentDirections.actionToAlarmHelp()
        findNavController().navigate(args)
    }
}
