/*
 * Shows a directory listing in a swipe-to-refresh list. When the view is created, the fragment
 * sets up the toolbar and asks the view model for the initial directory. It then observes three
 * live values from the view model: the directory resource drives the refresh spinner and the error
 * display, the item list feeds the adapter, and the account is pushed into the adapter before a
 * reload. Taps reach the fragment through FileClickListener and become navigation to a
 * subdirectory or to the file viewer. Subclasses can override requestInitialLoad to load a
 * directory other than "group".
 */
package com.ixretec.ixretec.ui.files

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.Adapter.StateRestorationPolicy
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import attachments.FilesAdapter
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.Directory
import com.ixretec.ixretec.api.model.File
import com.ixretec.ixretec.api.utils.ContentComparable
import com.ixretec.ixretec.featureflag.Flag
import com.ixretec.ixretec.mvp.Resource
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentFilesBinding
import app.di.GlobalDirections
import app.file.transfer.FileDownloader
import featureflag.FeatureFlag
import javax.inject.Inject
import views.ViewUtils

@AndroidEntryPoint
open class FilesFragment :
  FilesHiltListFragment<FilesAdapter, FragmentFilesBinding, List<ContentComparable>>(R.layout.fragment_files),
  FileClickListener {

  @Inject
  lateinit var imageLoader: FileDownloader

  @Inject
  lateinit var analytics: FirebaseAnalytics

  @Inject
  lateinit var featureFlag: FeatureFlag

  override val recyclerView: RecyclerView
    get() = binding.recyclerView

  override val refreshLayout: SwipeRefreshLayout
    get() = binding.swipeRefreshLayout

  /**
   * Scoped to this fragment, so each instance and each subclass instance keeps its own directory
   * state.
   */
  protected val viewModel: DirectoryViewModel by viewModels()

  override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
    FragmentFilesBinding.inflate(inflater!!, container, false)

  override fun createAdapter(): FilesAdapter {
    return FilesAdapter(context, this).apply {
      // Starts with PREVENT, so the RecyclerView holds back its saved scroll state until
      // handleObjects relaxes the policy.
      setStateRestorationPolicy(StateRestorationPolicy.PREVENT)
    }
  }

  /**
   * The last argument is true only on a fresh start and false when the fragment is recreated with
   * saved state.
   */
  open fun requestInitialLoad(savedInstanceState: Bundle?) {
    viewModel.requestDirectory(
      "group",
      null,
      savedInstanceState == null
    )
  }

  /**
   * A null list leaves the current adapter contents unchanged.
   */
  override fun renderData(data: List<ContentComparable>?) {
    data?.let {
      adapter.submitData(data)
    }
  }

  override fun openDirectory(dir: Directory) {
    val resource = viewModel.directoryResource.value
    // The parent id is the id of the directory currently loaded, or null if none is loaded yet;
    // for example, tapping "b" while viewing "a" navigates with ("b", "a").
    val id = if (resource != null && resource.data != null) {
      (resource.data as Directory).id
    } else {
      null
    }

    findNavController().navigate(
      FilesFragmentDirections.actionToSubDirectory(dir.id, id)
    )
  }

  override fun openFile(file: File) {
    // Logs the event before navigating, so the event is recorded even when the viewer fails to
    // open.
    analytics.logEvent("files_open_file", null)
    findNavController().navigate(
      GlobalDirections.fileViewerFragment(file.id, "files_fragment")
    )
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    ViewUtils.setupToolbar(
      this,
      binding.appBar.toolbar,
      featureFlag.isFlagEnabled(Flag.Homescreen)
    )
    binding.appBar.appBarLayout.setStatusBarForeground(
      MaterialShapeDrawable.createWithElevationOverlay(context)
    )

    // With no item animator, list updates apply without change animations.
    recyclerView.itemAnimator = null

    // The load is requested before the observers below attach; LiveData still delivers the latest
    // value once they do.
    requestInitialLoad(savedInstanceState);

    viewModel.run {
      directoryResource.observe(viewLifecycleOwner) {
        handleResource(it)
      }

      items.observe(viewLifecycleOwner) {
        handleObjects(it)
      }

      account.observe(viewLifecycleOwner) {
        handleAccount(it)
      }
    }
  }

  /**
   * Swipe-to-refresh reloads through the view model, and the spinner follows the LOADING status in
   * handleResource.
   */
  override fun onRefresh() {
    viewModel.requestReload()
  }

  private fun handleResource(resource: Resource<*>?) {
    if (resource != null) {
      val dir = resource.data as Directory?
    }
    // The spinner shows only while the status is LOADING, and a null resource turns it off.
    refreshLayout.isRefreshing = (resource?.status == Resource.Status.LOADING)
    if (resource?.status == Resource.Status.ERROR) {
      showResourceError(resource)
    }
  }

  private fun handleObjects(objects: List<ContentComparable>) {
    // Three or more items switch to PREVENT_WHEN_EMPTY so the scroll state can be restored; 0 to 2
    // items keep PREVENT, for example a list of 2 holds restoration back.
    if (objects.size > 2) {
      adapter.setStateRestorationPolicy(StateRestorationPolicy.PREVENT_WHEN_EMPTY)
    } else {
      adapter.setStateRestorationPolicy(StateRestorationPolicy.PREVENT)
    }
    renderData(objects)
  }

  private fun handleAccount(account: Account?) {
    // The adapter gets the account first and reloads after, so the rows are redrawn with the new
    // account.
    adapter.setAccount(account)
    adapter.reload()
  }
}
