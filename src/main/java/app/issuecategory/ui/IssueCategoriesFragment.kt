/*
 * Shows issue categories as a list the user descends by tapping categories with children and
 * climbs with the back control, optionally with a checkbox per row. onCreate builds the adapter
 * from the arguments before onViewCreated attaches it. The view model then drives the screen: its
 * categories fill the adapter, its current category toggles the back control, its title labels it,
 * and its selection goes to the selection listener. Taps reach the view model for every category
 * and the toggle listener only for leaves, while checkbox changes reach only the toggle listener.
 */
package app.issuecategory.ui

import b6.BaseFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.appcompat.content.res.AppCompatResources
import views.ViewUtils
import views.viewBinding
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.IssueCategory
import com.ixretec.ixretec.databinding.IssueCategoriesRecyclerLayoutBinding
import com.ixretec.ixretec.mvp.Resource
import java.io.Serializable
import java.util.LinkedList

class IssueCategoriesFragment : Hilt_IssueCategoriesFragment() {

    private val viewModel: IssueCategoriesViewModel by viewModels()
    private val binding by viewBinding(IssueCategoriesRecyclerLayoutBinding::bind)
    private lateinit var adapter: IssueCategoryAdapter
    private var listener: CategoryToggleListener? = null
    private var selectionListener: CategoriesListener? = null

    interface CategoryToggleListener {
        fun onCategorySelected(category: IssueCategory)
        fun onCategoryUnselected(category: IssueCategory) {}
    }

    interface CategoriesListener {
        fun onCategoriesChanged(categories: List<IssueCategory>)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val selectable = requireArguments().getBoolean("isSelectable", false)
        adapter = IssueCategoryAdapter(requireContext(), selectable, { handleCategoryClick(it) }, { category, isChecked ->
            handleCheckChange(category, isChecked)
        })
        // The key must match the one written in newInstance; when it is absent the cast yields
        // null and nothing is pre-checked.
        val initialSelection = requireArguments().getSerializable("initalSelection") as MutableSet<IssueCategory>?
        if (initialSelection != null) {
            // Only ids are copied, because the adapter decides each checkbox by id membership;
            // duplicate ids collapse in the set.
            adapter.selectedIds.addAll(initialSelection.map { it.id })
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflating through a clone wrapped in this theme styles the layout the same whatever the
        // host activity's theme is.
        val cic = inflater.cloneInContext(ContextThemeWrapper(activity, R.style.Theme_App_DayNight_NoActionBar))
        return cic.inflate(R.layout.issue_categories_recycler_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        val dr = AppCompatResources.getDrawable(requireContext(), R.drawable.ic_arrow_back_24dp)
        binding.categoryBack.setCompoundDrawablesWithIntrinsicBounds(dr, null, null, null)
        binding.categoryBack.setOnClickListener {
            handleBackClick(it)
        }
        // Passes whether this is a fresh creation rather than a restore after recreation.
        viewModel.load(savedInstanceState == null)
        // Observers are bound to the view lifecycle, so they stop when the view is destroyed while
        // the fragment itself lives on.
        viewModel.categories.observe(viewLifecycleOwner, ::updateCategories)
        viewModel.currentCategory.observe(viewLifecycleOwner, ::updateBackButton)
        viewModel.title.observe(viewLifecycleOwner, ::updateTitle)
        viewModel.selection.observe(viewLifecycleOwner, ::updateSelection)
    }

    fun setListener(listener: CategoryToggleListener?) {
        this.listener = listener
    }

    fun setSelectionListener(listener: CategoriesListener?) {
        this.selectionListener = listener
    }

    private fun handleCategoryClick(category: IssueCategory) {
        // Leaves count as picks for the listener; categories with children only reach the view
        // model.
        if (!category.hasChildren) {
            listener?.onCategorySelected(category)
        }
        viewModel.selectCategory(category)
    }

    private fun handleCheckChange(category: IssueCategory, isChecked: Boolean) {
        if (isChecked) {
            listener?.onCategorySelected(category)
        } else {
            listener?.onCategoryUnselected(category)
        }
    }

    private fun handleBackClick(view: View) {
        viewModel.goBack()
    }

    private fun updateCategories(resource: Resource<List<IssueCategory>>?) {
        // A null resource, or one without data, leaves the rows already shown in place.
        resource?.data?.let { adapter.setItems(it) }
    }

    private fun updateBackButton(category: IssueCategory?) {
        // A non-null current category means the list is below the top level, so going back is
        // offered; null hides it.
        if (category != null) {
            ViewUtils.show(binding.categoryBack)
        } else {
            ViewUtils.hide(binding.categoryBack)
        }

    }

    private fun updateTitle(title: CharSequence?) {
        binding.categoryBack.text = title
    }

    private fun updateSelection(selection: LinkedList<IssueCategory>) {
        selectionListener?.onCategoriesChanged(selection.toList())
    }

    companion object {

        /**
         * Both arguments are optional; the set is stored as a Serializable, so a set whose class
         * isn't Serializable makes this cast throw ClassCastException.
         */
        fun newInstance(isSelectable: Boolean = false, initialSelection: Set<IssueCategory>? = null): IssueCategoriesFragment {
            val fragment = IssueCategoriesFragment()
            val args = Bundle()
            args.putBoolean("isSelectable", isSelectable)
            if (initialSelection != null) {
                args.putSerializable("initalSelection", initialSelection as Serializable)
            }
            fragment.arguments = args
            return fragment
        }
    }

}
