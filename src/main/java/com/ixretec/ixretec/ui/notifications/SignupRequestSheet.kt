/*
 * Shows one pending signup request in a sheet and lets the user accept it with chosen roles and
 * rights, or decline it. newInstance stores the request id, and onCreate builds the role adapter
 * before onViewCreated attaches it to the list. After the view resumes, a coroutine loads the
 * request and its roles through the activity-shared NotificationsViewModel, fills the account and
 * company views, and wires both buttons. Each send path observes a Resource stream: loading shows
 * the loader, an error hides it, and success dismisses the sheet.
 */
package com.ixretec.ixretec.ui.notifications

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.AssignRole
import com.ixretec.ixretec.api.model.SignupRequest
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.mvp.ResourceObserver
import com.ixretec.ixretec.util.HtmlUtils
import com.ixretec.ixretec.util.Profile
import databinding.SignupRequestSheetBinding
import views.ViewUtils

class SignupRequestSheet : BaseSheetFragment() {

    private lateinit var binding: SignupRequestSheetBinding

    private lateinit var roleAdapter: RoleAdapter

    companion object {

        /**
         * The id goes under the key "id", which onViewCreated reads with a non-null assertion, so
         * a sheet built without this factory throws there.
         */
        fun newInstance(requestId: String): SignupRequestSheet {
            return SignupRequestSheet().apply {
                arguments = bundleOf(
                    "id" to requestId
                )
            }
        }
    }

    /**
     * Scoped to the host activity, so this sheet shares the instance with the activity and any
     * other fragment that uses it.
     */
    private val viewModel: NotificationsViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Built in onCreate, so the same adapter is reused if only the view is recreated.
        roleAdapter = RoleAdapter(requireContext())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,  savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        binding = SignupRequestSheetBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The loader stays visible until the roles have been fetched.
        binding.loader.show()
        binding.rolesList.adapter = roleAdapter
        binding.rolesList.layoutManager = LinearLayoutManager(requireContext())

        // The block is suspended while the view lifecycle is below RESUMED, and it is cancelled
        // when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            // If no request is found, the sheet closes and the block ends before any view is
            // filled.
            val signupRequest: SignupRequest = viewModel.getSignupRequest(requireArguments().getString("id")!!) ?: run {
                dismiss()
                return@launchWhenResumed
            }

            val account = signupRequest.account
            if (account != null) {
                Profile.load(requireContext(), account, binding.userLogo, Profile.Size.SMALL)
                binding.userName.text = HtmlUtils.htmlWithBullets(account.name)
                // The phone row appears only for a non-blank contact phone, and that check is why
                // the later non-null assertion holds.
                if (!account.contact?.phone.isNullOrBlank()) {
                    ViewUtils.show(binding.userPhone)
                    binding.userPhone.text = HtmlUtils.htmlWithBullets("<b>" + getString(com.ixretec.ixretec.R.string.GBL_Contact_civility) + " | </b> " + account.contact?.phone!!)
                } else {
                    ViewUtils.hide(binding.userPhone)
                }

                // The contact email wins, and the account email is the fallback. For example, a
                // null contact email with the account email set shows the account email.
                val email = account.contact?.email ?: account.email
                if (!email.isNullOrBlank()) {
                    ViewUtils.show(binding.userEmail)
                    binding.userEmail.text = HtmlUtils.htmlWithBullets("<b>" + getString(com.ixretec.ixretec.R.string.GBL_Email) + " | </b> " + email)
                } else {
                    ViewUtils.hide(binding.userEmail)
                }

                val companyCode = signupRequest.toCompany.id
                // The position is looked up for the id of the target company, not for the account
                // as a whole.
                var function  = account.getFunctionForCompany(companyCode)
                if (!function.isNullOrBlank()) {
                    ViewUtils.show(binding.userFunction)
                    binding.userFunction.text = HtmlUtils.htmlWithBullets("<b>" + getString(com.ixretec.ixretec.R.string.GBL_Position) + " | </b> " + function!!)
                } else {
                    ViewUtils.hide(binding.userFunction)
                }
            }

            val company = signupRequest.toCompany
            Profile.load(requireContext(), company, binding.companyLogo, Profile.Size.SMALL)
            binding.companyName.text = HtmlUtils.htmlWithBullets(company.name)
            binding.companyAddress.text = company.addressLine

            // Starts as USER. The accept lambda captures this variable, so it sends whatever the
            // listener last stored when the button is clicked.
            var right: Account.RightsEnum = Account.RightsEnum.USER
            binding.requestDescription.text = getString(com.ixretec.ixretec.R.string.SIGNUP_Request_4, HtmlUtils.htmlWithBullets(account?.name.orEmpty()), HtmlUtils.htmlWithBullets(company.name))
            // The administrate button maps to MANAGER and validate maps to SPECTATOR. Every other
            // checked id, the user button included, maps to USER.
            binding.rightsGroup.setOnCheckedChangeListener { _, i ->
                when (i) {
                    R.id.view_rights_administrate -> {
                        right = Account.RightsEnum.MANAGER
                    }
                    R.id.view_rights_validate -> {
                        right = Account.RightsEnum.SPECTATOR
                    }
                    R.id.view_rights_user -> {
                        right = Account.RightsEnum.USER
                    }
                    else -> {
                        right = Account.RightsEnum.USER
                    }
                }
            }

            // Fetched after the profile views are filled. An empty result hides the whole role
            // selection group.
            val roles = viewModel.getRolesForRequest(signupRequest)
            binding.loader.hide()
            if (roles.isNotEmpty()) {
                ViewUtils.show(binding.selectRoleGroup)
                binding.selectRoleDescription.text = getString(com.ixretec.ixretec.R.string.SIGNUP_Select_Role_2, HtmlUtils.htmlWithBullets(account?.name.orEmpty()), HtmlUtils.htmlWithBullets(company.name))
                roleAdapter.setItems(roles)
            } else {
                ViewUtils.hide(binding.selectRoleGroup)
            }

            binding.acceptButton.setOnClickListener {
                sendWithRoles(signupRequest, roleAdapter.getSelectedRoles(), right)
            }

            binding.declineButton.setOnClickListener {
                sendWithoutRoles(signupRequest)
            }
        }
    }

    private fun sendWithoutRoles(signupRequest: SignupRequest) {
        // The fragment itself is the lifecycle owner here, and each click starts a new request
        // with its own observer.
        viewModel.rejectSignupRequest(signupRequest).observe(this,  object : ResourceObserver<Any?>() {

            override fun onError(resource: Resource<Any?>) {
                binding.loader.hide()
            }

            override fun onLoading(resource: Resource<Any?>) {
                binding.loader.show()
            }

            override fun onSuccess(resource: Resource<Any?>) {
                dismiss()
            }

        })
    }

    private fun sendWithRoles(signupRequest: SignupRequest, roles: List<AssignRole>, rights: Account.RightsEnum) {
        // Sends the roles selected in the adapter at click time, together with the chosen right.
        viewModel.assignRoles(signupRequest, roles, rights).observe(this, object : ResourceObserver<Any?>() {

            override fun onError(resource: Resource<Any?>) {
                binding.loader.hide()
            }

            override fun onLoading(resource: Resource<Any?>) {
                binding.loader.show()
            }

            override fun onSuccess(resource: Resource<Any?>) {
                dismiss()
            }
        })
    }

}
