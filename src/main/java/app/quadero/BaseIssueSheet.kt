/*
 * Base bottom sheet for acting on one issue. onCreate reads the issue id and internal flag from
 * the arguments, then onViewCreated asks the view model to load that issue and observes the result
 * with the sheet itself as observer, so subclasses react by overriding onChanged.
 */
package app.quadero

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.ixretec.ixretec.api.model.IssueV2
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.mvp.ResourceObserver
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class BaseIssueSheet : BottomSheetDialogFragment(), Observer<Resource<IssueV2>> {
    var voidResult: ResourceObserver<Void>? = null

    lateinit var issueId: String
    var isInternal: Boolean? = null
        private set

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if the arguments hold no issueId string.
        issueId = arguments?.getString("issueId")!!
        isInternal = arguments?.getBoolean("isInternal")
    }

    protected val viewModel:IssueActionViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.requestIssue(issueId)
        viewModel.issueResult.observe(viewLifecycleOwner, this)
    }

    override fun onChanged(t: Resource<IssueV2>) {}


}
