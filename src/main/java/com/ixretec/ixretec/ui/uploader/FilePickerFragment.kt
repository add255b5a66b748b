/*
 * Lets the user pick files from the system photo picker, the document picker or the camera, and
 * lists the chosen ones in a RecyclerView. Settings come from the create bundle or from XML
 * attributes in onInflate. onCreate reads them and builds the adapter, and onViewCreated wires the
 * list, the add button and the observer. Every picker result goes into SelectedFilesViewModel,
 * whose files LiveData drives the adapter, the button visibility and the external listener.
 * Tapping an item removes it, and the pending camera URI survives recreation through saved state.
 */
package com.ixretec.ixretec.ui.uploader

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.TypedArray
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast

import androidx.annotation.StringRes
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.google.firebase.crashlytics.FirebaseCrashlytics

import app.files.SelectedFile
import app.files.SelectedFilesViewModel
import viewextensions.hide
import viewextensions.show
import views.viewBinding

import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts.OpenDocument
import androidx.activity.result.contract.ActivityResultContracts.OpenMultipleDocuments
import androidx.activity.result.contract.ActivityResultContracts.PickMultipleVisualMedia
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission
import androidx.activity.result.contract.ActivityResultContracts.TakePicture

import com.ixretec.ixretec.R
import com.ixretec.ixretec.databinding.FragmentImagePickerBinding

import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

class FilePickerFragment : Fragment(R.layout.fragment_image_picker) {

    /**
     * Passed to the adapter; in onCreate its one implementation removes the tapped file from the
     * view model.
     */
    interface OnFileClickListener {
        fun onFileClick(file: SelectedFile)
    }

    /**
     * Called from the files observer with the whole current list on every change, not with what
     * was added or removed.
     */
    interface OnFilesChangedListener {
        fun onFilesChanged(files: List<SelectedFile>)
    }

    /**
     * LINEAR follows PickerOrientation, while GRID always uses two columns and ignores
     * orientation.
     */
    enum class LayoutManager {
        LINEAR,
        GRID
    }

    enum class PickerOrientation {
        VERTICAL,
        HORIZONTAL
    }

    companion object {
        /**
         * Packs the settings into arguments so they survive recreation; onCreate reads back these
         * same keys, so a key renamed here must be renamed there too.
         */
        fun create(
            layout: LayoutManager,
            orientation: PickerOrientation,
            imagesOnly: Boolean,
            allowMultiple: Boolean,
            @StringRes buttonTxt: Int? = null,
            itemLayout: SelectedFileAdapter.LayoutType = SelectedFileAdapter.LayoutType.FILE_ITEM,
            initialFiles: ArrayList<SelectedFile> = arrayListOf()
        ): FilePickerFragment {
            val bundle = Bundle().apply {
                putSerializable("layout", layout)
                putSerializable("orientation", orientation)
                putSerializable("imagesOnly", imagesOnly)
                putSerializable("allowMultiple", allowMultiple)
                putSerializable("initialFiles", initialFiles)
                // buttonTxt is only written when given, so onCreate's getInt falls back to the
                // default R.string.txt_add_file.
                buttonTxt?.let {
                    putInt("buttonTxt", it)
                }
                putSerializable("itemLayout", itemLayout)
            }
            return FilePickerFragment().apply {
                arguments = bundle
            }
        }
    }

    /**
     * viewModels() scopes the view model to this fragment, so the selection survives configuration
     * changes but is not shared with the host.
     */
    private val viewModel: SelectedFilesViewModel by viewModels()
    /**
     * Assigned in onCreate; setFiles and setUris read its itemCount, so calling them before
     * onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: SelectedFileAdapter
    private var listener: OnFilesChangedListener? = null
    private var imagesOnly: Boolean = false
    private val binding: FragmentImagePickerBinding by viewBinding(FragmentImagePickerBinding::bind)
    /**
     * Target the camera writes into; it is set before TakePicture launches and saved in
     * onSaveInstanceState because the fragment may be recreated while the camera is in front.
     */
    private var cameraImageUri: Uri? = null
    /**
     * Defaults that onInflate may overwrite from XML and that onCreate overwrites whenever
     * arguments exist.
     */
    private var layoutManager = LayoutManager.LINEAR
    private var orientation = PickerOrientation.HORIZONTAL
    private var allowMultiple = true

    @StringRes
    private var buttonTextRes: Int = R.string.txt_add_file
    private var itemLayout = SelectedFileAdapter.LayoutType.FILE_ITEM

    /**
     * Snapshot of the LiveData, or an empty list while nothing has been posted.
     */
    val selectedFiles: List<SelectedFile>
        get() = viewModel.files.value ?: emptyList()

    /** Pre-load files without persisting permissions. */
    fun setFiles(files: List<SelectedFile>) {
        // In single-selection mode files are merged only into an empty list; for example, with
        // allowMultiple false and one item shown, the call is ignored. In multi mode every call
        // merges.
        if (allowMultiple || adapter.itemCount == 0) {
            viewModel.mergeFiles(files)
        }
    }

    /** Register a listener for selection changes. */
    fun setListener(listener: OnFilesChangedListener?) {
        this.listener = listener
    }

    /** Pre-fill files from URIs (without persisting permissions). */
    fun setUris(uris: List<Uri>) {

        // Applied only while the adapter shows nothing, whatever allowMultiple is, so a later call
        // after files exist does nothing.
        if (adapter.itemCount == 0)
            viewModel.addFiles(uris)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only instances made through create carry arguments, and the casts expect every key
        // create writes; with null arguments the onInflate or default values stay.
        arguments?.also {
            imagesOnly = it.getBoolean("imagesOnly")
            allowMultiple = it.getBoolean("allowMultiple")
            layoutManager = it.getSerializable("layout") as LayoutManager
            orientation = it.getSerializable("orientation") as PickerOrientation
            buttonTextRes = it.getInt("buttonTxt", buttonTextRes)
            itemLayout =
                it.getSerializable("itemLayout") as SelectedFileAdapter.LayoutType
        }

        // Built before the view exists so that setFiles and setUris can consult it; it outlives
        // view recreation and is reattached in onViewCreated.
        adapter = SelectedFileAdapter(requireContext(),
            layoutType = itemLayout, object : OnFileClickListener {
                override fun onFileClick(file: SelectedFile) {
                    viewModel.removeFile(file)
                }
            })
        // Restores the pending camera URI so that a photo finished during recreation is still
        // added by cameraLauncher.
        cameraImageUri = savedInstanceState?.getParcelable("currentCameraImage")

    }


    /**
     * Runs before onCreate when the fragment is declared in a layout; it only sets layoutManager
     * and orientation.
     */
    override fun onInflate(context: Context, attrs: AttributeSet, savedInstanceState: Bundle?) {
        super.onInflate(context, attrs, savedInstanceState)
        val styledAttributes: TypedArray =
            context.obtainStyledAttributes(attrs, R.styleable.FilePickerView)
        val layoutManagerName = styledAttributes.getInteger(
            R.styleable.FilePickerView_layoutManager,
            1
        )
        // A value of 1 gives LINEAR and anything else GRID; the default 1 therefore gives LINEAR.
        layoutManager = if (layoutManagerName == 1) {
            LayoutManager.LINEAR
        } else {
            LayoutManager.GRID
        }
        val orientationIndex = styledAttributes.getInteger(
            R.styleable.FilePickerView_orientation,
            2
        )
        // A value of 1 gives VERTICAL and anything else HORIZONTAL; the default 2 therefore gives
        // HORIZONTAL.
        orientation = if (orientationIndex == 1) {
            PickerOrientation.VERTICAL
        } else {
            PickerOrientation.HORIZONTAL
        }
        // Releases the TypedArray; it must not be read after this.
        styledAttributes.recycle()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("currentCameraImage", cameraImageUri)
    }

    @SuppressLint("SimpleDateFormat")
    @Throws(IOException::class)
    private fun createImageFile(): File {
        // createTempFile adds a random part between this prefix and ".jpg", so two shots in the
        // same second still get distinct names.
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val imageFileName = "JPEG_" + timeStamp + "_"
        // getExternalFilesDir can return null, and createTempFile then falls back to the default
        // temporary directory.
        val storageDir: File? = requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        return File.createTempFile(
            imageFileName,
            ".jpg",
            storageDir
        )
    }

    private fun launchCamera() {
        // If creating the file fails, the exception is only printed and photoFile stays null, so
        // the camera is silently not launched.
        var photoFile: File? = null
        try {
            photoFile = createImageFile()
        } catch (ex: IOException) {
            ex.printStackTrace()
        }
        photoFile?.also {
            // Turns the file into a content URI the camera app can write to; getUriForFile throws
            // IllegalArgumentException if no FileProvider is configured for this authority.
            cameraImageUri = FileProvider.getUriForFile(
                requireContext(),
                "com.chainelsbv.ixretec.multi.fileprovider",
                it
            )
            cameraLauncher.launch(cameraImageUri)
        }


    }

    private fun launchContentPicker() {
        // MIME filter for OpenDocument: images only when imagesOnly is set, otherwise any type.
        val pickerIntent = if (imagesOnly) "image/*" else "*/*"
        if (allowMultiple) multiFileLauncher.launch(arrayOf(pickerIntent))
        else singleFileLauncher.launch(arrayOf(pickerIntent))

    }

    /**
     * Opens the system photo picker, which without imagesOnly offers images and videos, not
     * arbitrary files; unlike OpenDocument results, these URIs get no persistable grant.
     */
    private fun launchDocumentPicker() {
        val pickerIntent = if (imagesOnly) {
            PickVisualMedia.ImageOnly
        } else {
            PickVisualMedia.ImageAndVideo
        }
        if (allowMultiple) multiDocumentLauncher.launch(PickVisualMediaRequest(pickerIntent))
        else singleDocumentLauncher.launch(PickVisualMediaRequest(pickerIntent))

    }

    private fun showSourceSheet() {
        showBottomSheet()
    }
    private fun showBottomSheet() {
        // Inflated with a null parent because the dialog supplies its own container.
        val sheetView = LayoutInflater.from(requireContext()).inflate(R.layout.bottomsheet_source_picker, null, false)
        val dialog = BottomSheetDialog(requireContext()).apply {
            setContentView(sheetView)
        }

        // Each button starts its source and dismisses the sheet; results come back later through
        // the registered launcher callbacks. The documents button opens the photo picker, and the
        // gallery button opens OpenDocument.
        sheetView.findViewById<MaterialButton>(R.id.btnDocuments).setOnClickListener {
            launchDocumentPicker()
            dialog.dismiss()
        }

        sheetView.findViewById<MaterialButton>(R.id.btnCamera).setOnClickListener {
            onCameraClicked()
            dialog.dismiss()
        }

        sheetView.findViewById<MaterialButton>(R.id.btnGallery).setOnClickListener {
            launchContentPicker()
            dialog.dismiss()
        }

        dialog.show()
    }
    private fun onCameraClicked() {
        launchCamera()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Reattaches the adapter from onCreate to the new view each time the view is recreated.
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = when (layoutManager) {
            LayoutManager.LINEAR -> {
                val orientationLayout =
                    if (orientation == PickerOrientation.VERTICAL) LinearLayoutManager.VERTICAL else LinearLayoutManager.HORIZONTAL
                LinearLayoutManager(context, orientationLayout, false)
            }

            LayoutManager.GRID -> {
                // Two fixed spans; orientation is not applied in grid mode.
                GridLayoutManager(context, 2)
            }
        }
        binding.imagePicker.text = getString(buttonTextRes)
        binding.imagePicker.setOnClickListener {
            showSourceSheet()
        }

        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so the
        // binding is never touched after that.
        viewModel.files.observe(viewLifecycleOwner) { list ->
            adapter.submitList(list)

            // In single-selection mode the picker button is hidden once a file is chosen
            if (list.isNotEmpty() && !allowMultiple) {
                binding.imagePicker.hide()
            } else {
                binding.imagePicker.show()
            }
            // The listener gets every emission, including an empty list after the last file is
            // removed.
            listener?.onFilesChanged(list)
        }


    }

    private val cameraPermissionLauncher = registerForActivityResult(
        RequestPermission()
    ) { isGranted: Boolean ->
        if (isGranted) {
            launchCamera()
        }
    }
    private val storagePermissionLauncher = registerForActivityResult(
        RequestPermission()
    ) { isGranted: Boolean ->
        if (isGranted) {
            launchDocumentPicker()
        }
    }

    /**
     * TakePicture reports only success; the image is at cameraImageUri, which is why that field
     * must survive recreation.
     */
    private val cameraLauncher = registerForActivityResult(
        TakePicture()
    ) { isSuccess: Boolean ->
        if (isSuccess) {
            cameraImageUri?.let { uri -> viewModel.addFile(uri) }
        }
    }
    /**
     * A null result means the user cancelled, and nothing is added. Errors from addFile show a
     * toast only while a context is still attached and are recorded to Crashlytics.
     */
    private val singleDocumentLauncher =
        registerForActivityResult(PickVisualMedia()) { result ->
            result?.also { uri ->
                try {
                    viewModel.addFile(uri)

                } catch (e: Throwable) {
                    context?.also {
                        Toast.makeText(
                            it,
                            R.string.problem_loading_files,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
        }
    /**
     * On cancel the callback receives an empty list, and addFiles is still called with it.
     */
    private val multiDocumentLauncher =
        registerForActivityResult(PickMultipleVisualMedia()) { result ->
            try {
                viewModel.addFiles(result)
            } catch (e: Throwable) {
                context?.also {
                    Toast.makeText(
                        it,
                        R.string.problem_loading_files,
                        Toast.LENGTH_SHORT
                    ).show()
                }
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    /**
     * Takes a persistable read grant before adding so the URI stays readable after a restart; if
     * the grant throws a SecurityException, the file is not added.
     */
    private val singleFileLauncher =
        registerForActivityResult(OpenDocument()) { result ->
            result?.also { uri ->
                try {
                    requireContext().contentResolver.takePersistableUriPermission(
                        uri,
                        Intent.FLAG_GRANT_READ_URI_PERMISSION
                    )
                    viewModel.addFile(uri)
                } catch (e: Throwable) {
                    context?.also {
                        Toast.makeText(
                            it,
                            R.string.problem_loading_files,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
        }
    private val multiFileLauncher =
        registerForActivityResult(OpenMultipleDocuments()) { result ->

            try {
                // Grants are taken one by one before adding, so if one throws, none of the batch
                // is added, while the grants already taken stay in place.
                result.forEach {
                    requireContext().contentResolver.takePersistableUriPermission(
                        it,
                        Intent.FLAG_GRANT_READ_URI_PERMISSION
                    )
                }
                viewModel.addFiles(result)
            } catch (e: Throwable) {
                context?.also {
                    Toast.makeText(
                        it,
                        R.string.problem_loading_files,
                        Toast.LENGTH_SHORT
                    ).show()
                }
                FirebaseCrashlytics.getInstance().recordException(e)

            }
        }
}
