package app.di

import android.os.Bundle
import android.os.Parcelable
import com.ixretec.ixretec.R
import com.ixretec.ixretec.auth.MfaVerifyReason
import java.io.Serializable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

/**
 * Global actions
 **/
class GlobalDirections {

    /**
     * Nested classes are private, so callers reach them only as NavDirections through the Factory
     * functions below. Both ids default to null.
     */
    private class GroupFragmentAction (
            val communityId: String? = null,
            val quicklistId: String? = null,
        ) : NavDirections {
        override val actionId: Int = R.id.action_global_group_fragment
        /**
         * Builds a new Bundle on every read, so changes a caller makes to it never reach later
         * reads. A null id is still written under its key with a null value.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("communityId", this.communityId)
                result.putString("quicklistId", this.quicklistId)
                return result
            }
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // Only instances of the very same class compare equal; another action class with equal
            // fields never matches.
            if (javaClass != other?.javaClass) return false

            other as GroupFragmentAction

            if (communityId != other.communityId) return false
            return quicklistId == other.quicklistId
        }
        override fun hashCode(): Int {
            // Kotlin's hashCode on a nullable value gives 0 for null, so with both ids null this
            // is 0 * 31 + 0 = 0. Fields are combined in the same order equals checks them.
            var result = communityId.hashCode()
            result = 31 * result + quicklistId.hashCode()
            return result
        }
        override fun toString(): String =
            "ActionGlobalGroupFragment(communityId=$communityId, quicklistId=$quicklistId)"
    }

    private class AccountFragmentAction (
        val accountId: String,
    ) : NavDirections {
        override val actionId: Int = R.id.action_global_account_fragment
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("accountId", this.accountId)
                return result
            }
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as AccountFragmentAction

            return accountId == other.accountId
        }

        override fun hashCode(): Int =  accountId.hashCode()

        override fun toString(): String =
            "ActionGlobalAccountFragment(accountId=$accountId)"
    }

    private class CompanyFragmentAction (
        val entityId: String,
    ) : NavDirections {
        override val actionId: Int = R.id.action_global_company_fragment
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("entityId", this.entityId)
                return result
            }
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as CompanyFragmentAction

            return entityId == other.entityId
        }

        override fun hashCode(): Int = entityId.hashCode()
        override fun toString(): String =
            "ActionGlobalCompanyFragment(entityId=$entityId)"
    }

    private class FileViewerFragmentAction (
        val fileId: String,
        val origin: String?,
    ) : NavDirections {
        override val actionId: Int = R.id.action_global_file_viewer_fragment
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("fileId", this.fileId)
                result.putString("origin", this.origin)
                return result
            }
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as FileViewerFragmentAction

            if (fileId != other.fileId) return false
            return origin == other.origin
        }
        override fun hashCode(): Int {
            var result = fileId.hashCode()
            // origin may be null and then adds 0; with fileId "a" (hash 97) and origin null the
            // result is 97 * 31 = 3007.
            result = 31 * result + origin.hashCode()
            return result
        }
        override fun toString(): String =
            "ActionGlobalFileViewerFragment(fileId=$fileId, origin=$origin)"
    }

    private class CustomServiceFragmentAction (
            val serviceId: String,
            val communityId: String,
            val origin: String?,
    ) : NavDirections {
        override val actionId: Int = R.id.action_global_custom_service_fragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("serviceId", this.serviceId)
                result.putString("communityId", this.communityId)
                result.putString("origin", this.origin)
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as CustomServiceFragmentAction

            if (serviceId != other.serviceId) return false
            if (communityId != other.communityId) return false
            // serviceId, communityId and origin must all match; a null origin equals only another
            // null origin.
            if (origin != other.origin) return false

            return true
        }

        override fun hashCode(): Int {
            var result = serviceId.hashCode()
            result = 31 * result + communityId.hashCode()
            result = 31 * result + origin.hashCode()
            return result
        }
        override fun toString(): String =
                "ActionGlobalCustomServiceFragment(serviceId=$serviceId, communityId=$communityId, origin=$origin)"
    }

    private class MfaVerifyPromptAction (
        val reason: MfaVerifyReason,
    ) : NavDirections {
        override val actionId: Int = R.id.action_global_mfa_verify_prompt
        override val arguments: Bundle
            /**
             * The declared type does not show Parcelable or Serializable, so the casts below are
             * only reached after the runtime class check confirms the interface.
             */
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                // Parcelable is tested first, so a type implementing both interfaces is stored as
                // Parcelable. An enum is Serializable, so it takes the second branch.
                if (Parcelable::class.java.isAssignableFrom(MfaVerifyReason::class.java)) {
                    result.putParcelable("reason", this.reason as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(MfaVerifyReason::class.java)) {
                    result.putSerializable("reason", this.reason as Serializable)
                } else {
                    // The check looks at the class, not the instance, so if it fails it fails on
                    // every read of arguments, not when the action is built.
                    throw UnsupportedOperationException(
                        MfaVerifyReason::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                return result
            }
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as MfaVerifyPromptAction

            return reason == other.reason
        }

        override fun hashCode(): Int = reason.hashCode()
        override fun toString(): String =
            "ActionGlobalMfaVerifyPrompt(reason=$reason)"
    }

    private class ReplyActionsBottomSheetAction (
        val replyId: String,
    ) : NavDirections {
        override val actionId: Int = R.id.action_global_reply_actions_bottom_sheet_dialog
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("replyId", this.replyId)
                return result
            }
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as ReplyActionsBottomSheetAction

            return replyId == other.replyId
        }

        override fun hashCode(): Int = replyId.hashCode()
        override fun toString(): String =
            "ActionGlobalReplyActionsBottomSheetDialog(replyId=$replyId)"
    }

    private class SwitchEnvironmentBottomSheetAction (
        val origin: String? = null,
    ) : NavDirections {
        override val actionId: Int = R.id.action_global_switch_environment_bottom_sheet
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("origin", this.origin)
                return result
            }
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as SwitchEnvironmentBottomSheetAction

            return origin == other.origin
        }

        override fun hashCode(): Int = origin.hashCode()
        override fun toString(): String =
            "ActionGlobalSwitchEnvironmentBottomSheet(origin=$origin)"
    }

    private data class WalkThroughAction(val origin: String?) : NavDirections {
        override val actionId: Int = R.id.action_global_walk_through
        override val arguments: Bundle
            get() = Bundle().apply { putString("origin", origin) }
    }

    /**
     * defaultAction and actionOnly carry only an action id and put no arguments.
     */
    companion object Factory {
        fun defaultAction(): NavDirections = ActionOnlyNavDirections(R.id.action_global_default)
        fun actionOnly(): NavDirections = ActionOnlyNavDirections(R.id.action_global_only)
        fun groupFragment(communityId: String?, quicklistId: String?): NavDirections = GroupFragmentAction(communityId, quicklistId)
        fun accountFragment(accountId: String): NavDirections = AccountFragmentAction(accountId)
        fun companyFragment(entityId: String): NavDirections = CompanyFragmentAction(entityId)
        fun fileViewerFragment(fileId: String, origin: String?): NavDirections = FileViewerFragmentAction(fileId, origin)
        fun customServiceFragment(serviceId: String, communityId: String, origin: String?): NavDirections = CustomServiceFragmentAction(serviceId, communityId, origin)
        fun mfaVerifyPrompt(reason: MfaVerifyReason): NavDirections = MfaVerifyPromptAction(reason)
        fun replyActionsBottomSheet(replyId: String): NavDirections = ReplyActionsBottomSheetAction(replyId)
        /**
         * origin defaults to null both here and in the class, so callers may omit it.
         */
        fun switchEnvironmentBottomSheet(origin: String? = null): NavDirections = SwitchEnvironmentBottomSheetAction(origin)
        /** The digital-key walkthrough, told where it was opened from. */
        fun actionWithOrigin(origin: String?): NavDirections = WalkThroughAction(origin)
        /** Opens (or starts) the one-to-one chat with a user. */
        fun toChatUserRedirect(args: com.ixretec.ixretec.ui.chat.ChatUserRedirectFragmentArgs): NavDirections =
            object : NavDirections {
                override val actionId: Int = R.id.action_global_chat_user_redirect
                override val arguments: Bundle = Bundle().apply { putString("userId", args.userId) }
            }
    }
}
