/*
 * Shows one directory level, taking its id and parent id from navigation arguments and passing
 * them to the view model. Opening a directory navigates to another instance of this screen, and
 * opening a file goes to the file viewer. The loaded directory's name becomes the toolbar title.
 */
package com.ixretec.ixretec.ui.files

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.di.GlobalDirections
import com.ixretec.ixretec.api.model.Directory
import com.ixretec.ixretec.api.model.File
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.util.HtmlUtils

/**
 * Shows a sub-directory's contents.
 */
class SubDirectoryFragment : SubDirectoryHiltFragment() {
    val navArgs: SubDirectoryFragmentArgs by navArgs()

    override fun openDirectory(dir: Directory) {
        // The current directory's id becomes the child's parent id, or null if it has not loaded
        // yet.
        findNavController().navigate(
            SubDirectoryFragmentDirections.actionSubDirectoryFragmentSelf(
                dir.id,
                viewModel.directoryResource.value?.data?.id
            )
        )
    }

    override fun openFile(file: File) {
        findNavController().navigate(
            GlobalDirections.fileViewerFragment(
                fileId = file.id,
                origin = "directory"
            )
        )
    }

    override fun requestInitialLoad(savedInstanceState: Bundle?) {
        // Forces a reload only on first creation, not when the fragment is restored from saved
        // state.
        viewModel.requestDirectory(
            navArgs.directory,
            navArgs.parentDirectory,
            reload = savedInstanceState == null
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.directoryResource.observe(viewLifecycleOwner) { resource ->
            applyDirectoryTitle(resource)
        }
    }

    private fun applyDirectoryTitle(resource: Resource<Directory>?) {
        // Leaves the title unchanged while the directory has no data.
        val directoryName = resource?.data?.name ?: return
        val titleHtml = HtmlUtils.htmlWithBullets(directoryName)
        binding.appBar.toolbar.title = titleHtml
    }
}
