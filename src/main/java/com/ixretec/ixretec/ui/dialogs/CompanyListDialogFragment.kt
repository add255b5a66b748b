/*
 * Shows a themed alert dialog listing profile entries for a message, a reply or a survey, with a
 * title chosen by list type, an optional description and a single close button. The companion
 * factories fill the argument bundle, and onCreateDialog reads it before anything else. It then
 * fills the list from one source: a passed-in list if there is one, otherwise data loaded through
 * the activity-scoped view model for the message or the reply. Loading callbacks show and hide the
 * progress bar and push non-null data into the adapter.
 */
package com.ixretec.ixretec.ui.dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.ixretec.ixretec.R
import com.ixretec.ixretec.adapter.ProfileItemClickListener
import com.ixretec.ixretec.adapter.ProfileListAdapter
import com.ixretec.ixretec.adapter.ProfileListItem
import com.ixretec.ixretec.api.model.Message
import com.ixretec.ixretec.api.model.Reply
import com.ixretec.ixretec.api.model.Survey
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.mvp.ResourceObserver
import com.ixretec.ixretec.util.HtmlUtils
import databinding.CompanyListBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import views.ViewUtils

class CompanyListDialogFragment : HiltDialogFragmentBase() {
    /**
     * Available types of companies list.
     */
    enum class ListType {
        SURVEY_SUBMISSIONS,
        SURVEY_SUBMISSIONS_USERS,
        LIKES,
        VOTES,
        ATTENDS,
        REPLIES,
        QUICKLIST,
        SURVEY_ANSWERS_COMPANIES,
        SURVEY_ANSWERS_USERS
    }

    /**
     * Set first thing in onCreateDialog; the title getter reads it, so evaluating the title before
     * that throws UninitializedPropertyAccessException.
     */
    private lateinit var listType: ListType
    private lateinit var adapter: ProfileListAdapter
    private var message: Message? = null
    private var survey: Survey? = null
    private var companies: ArrayList<ProfileListItem>? = null
    private var reply: Reply? = null
    private var description: String? = null
    /**
     * Read with Bundle.getInt, which yields 0 for an absent key, so after onCreateDialog this is
     * never null; message and reply dialogs always end up with 0.
     */
    private var count: Int? = null
    /**
     * Scoped to the host activity, so the same view model instance is returned across recreations
     * of this dialog.
     */
    private val viewModel: CompanyListViewModel by activityViewModels()

    /**
     * The title depends on the listType, so it is computed lazily,
     * once the listType has been read from the arguments.
     */
    private val titleProvider: () -> String = { title }

    /**
     * Recomputed on every read from the current listType and arguments; QUICKLIST and the two
     * survey-answer types depend on message and count being set, and SURVEY_SUBMISSIONS falls
     * through to the else branch.
     */
    private val title: String
        get() {
            return when (listType) {
                // Needs a non-null message, so QUICKLIST only works with newMessageInstance; a
                // public target with a null name gives an empty title.
                ListType.QUICKLIST -> if (message!!.targets.isPrivate) getString(R.string.message_private) else message!!.targets.name ?: ""
                ListType.SURVEY_SUBMISSIONS_USERS -> getString(R.string.dialog_title_who_is_interested)
                ListType.LIKES -> getString(R.string.dialog_title_who_is_interested)
                ListType.ATTENDS -> getString(R.string.dialog_title_who_attend)
                ListType.VOTES -> getString(R.string.dialog_title_who_is_interested)
                ListType.REPLIES -> getString(R.string.dialog_title_who_is_interested)
                // count fills the format argument, so a survey dialog created with a null count
                // shows 0 here.
                ListType.SURVEY_ANSWERS_COMPANIES, ListType.SURVEY_ANSWERS_USERS -> getString(R.string.dialog_title_survey_who_have_answer, count)
                else -> getString(R.string.message_private)
            }
        }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bundle = requireArguments()
        // The cast throws if "type" is missing, which is why every factory stores it.
        listType = bundle.getSerializable("type") as ListType
        message =
            if (bundle.containsKey("message")) bundle.getSerializable("message") as Message else null
        survey =
            if (bundle.containsKey("survey")) bundle.getSerializable("survey") as Survey else null
        companies =
            if (bundle.containsKey("companies")) bundle.getSerializable("companies") as ArrayList<ProfileListItem> else null
        reply =
            if (bundle.containsKey("reply")) bundle.getSerializable("reply") as Reply else null
        description = bundle.getString("description")
        count = bundle.getInt("count")
        // Both the builder and the inflated layout use this wrapper, so they share the
        // CC_AlertDialog style.
        val contextThemeWrapper = ContextThemeWrapper(context, R.style.CC_AlertDialog)
        val builder = MaterialAlertDialogBuilder(contextThemeWrapper)

        // initialize adapter
        adapter = ProfileListAdapter(
            requireContext(), ProfileItemClickListener.create(
                findNavController()
            )
        )
        // Inflated with no parent because the builder attaches the view to the dialog.
        val v = LayoutInflater.from(contextThemeWrapper).inflate(R.layout.company_list, null)
        val binding = CompanyListBinding.bind(v)
        binding.recyclerView.adapter = adapter
        builder.setView(v)

        // set the title
        val title = HtmlUtils.htmlWithBullets(titleProvider())
        // Only QUICKLIST has a fallback: when no description was passed and the target is public,
        // the target's description is used instead.
        if (description == null) {
            if (listType == ListType.QUICKLIST) {
                if (!message!!.targets.isPrivate) {
                    description = message!!.targets.description
                }
            }
        }
        // if it is null or blank then hide the textview
        if (description.isNullOrBlank()) {
            ViewUtils.hide(binding.description)
        } else {
            binding.description.text = description
        }
        builder.setTitle(title)
        builder.setPositiveButton(R.string.global_close) { dialog: DialogInterface, _: Int -> dialog.dismiss() }
        // Sources are checked in order (companies, then message, then reply). If none is present,
        // no branch touches the progress bar and the list stays empty.
        if (companies != null) {
            // If a list of companies is passed as a parameter, we show it
            adapter.setItems(companies)
            ViewUtils.hide(binding.progressBar)
        } else if (message != null) {
            // If a message is passed as a parameter, we show the list of companies that meet the conditions
            viewModel.loadItems(listType, message!!, savedInstanceState == null)
                .observe(this, object : ResourceObserver<List<ProfileListItem?>?>() {
                    override fun onChanged(resource: Resource<List<ProfileListItem?>?>?) {
                        super.onChanged(resource)
                        if (resource != null) {
                            // The adapter is refreshed whenever data is non-null, whatever the
                            // resource status, so partial or cached data reaching this callback is
                            // shown as well.
                            if (resource.data != null) {
                                adapter.setItems(resource.data as List<ProfileListItem>)
                            }
                        }
                    }

                    override fun onSuccess(resource: Resource<List<ProfileListItem?>?>?) {
                        ViewUtils.hide(binding.progressBar)
                    }

                    override fun onLoading(resource: Resource<List<ProfileListItem?>?>?) {
                        ViewUtils.show(binding.progressBar)
                    }

                    override fun onError(resource: Resource<List<ProfileListItem?>?>?) {
                        ViewUtils.hide(binding.progressBar)
                    }
                })
        } else if (reply != null) {
            // If a reply is passed as a parameter, we show the list of companies that meet the conditions
            viewModel.loadReplyItems(listType, reply!!, savedInstanceState == null)
                .observe(this, object : ResourceObserver<List<ProfileListItem?>?>() {
                    override fun onChanged(resource: Resource<List<ProfileListItem?>?>?) {
                        super.onChanged(resource)
                        if (resource != null) {
                            if (resource.data != null) {
                                adapter.setItems(resource.data as List<ProfileListItem>)
                            }
                        }
                    }

                    override fun onSuccess(resource: Resource<List<ProfileListItem?>?>?) {
                        ViewUtils.hide(binding.progressBar)
                    }

                    override fun onLoading(resource: Resource<List<ProfileListItem?>?>?) {
                        ViewUtils.show(binding.progressBar)
                    }

                    override fun onError(resource: Resource<List<ProfileListItem?>?>?) {
                        ViewUtils.hide(binding.progressBar)
                    }
                })
        }
        return builder.create()
    }

    companion object {
        /**
         * Produces a dialog whose entries are loaded for the given message; no description or
         * count is stored.
         */
        fun newMessageInstance(message: Message, listType: ListType): CompanyListDialogFragment {
            val dialog = CompanyListDialogFragment()
            val bundle = Bundle()
            bundle.putSerializable("message", message)
            bundle.putSerializable("type", listType)
            dialog.arguments = bundle
            return dialog
        }

        /**
         * Produces a dialog whose entries are loaded for the given reply; the title then comes
         * only from listType.
         */
        fun newReplyInstance(reply: Reply, listType: ListType): CompanyListDialogFragment {
            val dialog = CompanyListDialogFragment()
            val bundle = Bundle()
            bundle.putSerializable("reply", reply)
            bundle.putSerializable("type", listType)
            dialog.arguments = bundle
            return dialog
        }

        /**
         * If entries is null, the companies branch is skipped, and with no message or reply stored
         * no load starts, so the list stays empty.
         */
        fun newSurveyInstance(
            survey: Survey, listType: ListType, entries: ArrayList<ProfileListItem>?,
            description: String?, count: Int?
        ): CompanyListDialogFragment {
            val dialog = CompanyListDialogFragment()
            val bundle = Bundle()
            bundle.putSerializable("survey", survey)
            bundle.putSerializable("companies", entries)
            bundle.putSerializable("type", listType)
            // Stored as a Serializable but read back with getString in onCreateDialog; a null
            // value leaves the description hidden unless the QUICKLIST fallback applies.
            bundle.putSerializable("description", description)
            // Left out when null, so onCreateDialog reads the getInt default of 0.
            if (count != null) {
                bundle.putInt("count", count)
            }
            dialog.arguments = bundle
            return dialog
        }
    }
}
