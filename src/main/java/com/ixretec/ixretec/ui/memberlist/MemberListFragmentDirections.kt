/*
 * Builds navigation actions that lead from the member list to the account, company and group
 * screens. The outer constructor and every action class are private, so the companion's factory
 * functions are the only way to get a NavDirections. Each action pairs a fixed action id from R
 * with an arguments Bundle built from the ids it stores. Value-style equals and hashCode make two
 * actions with the same ids compare equal.
 */
package com.ixretec.ixretec.ui.memberlist

import android.os.Bundle
import androidx.navigation.NavDirections
import com.ixretec.ixretec.R

class MemberListFragmentDirections private constructor() {
    companion object {
        fun toAccountFragment(accountId: String): NavDirections = ActionToAccountFragment(accountId)
        fun toCompanyFragment(entityId: String): NavDirections = ActionToCompanyFragment(entityId)
        /**
         * Both ids default to null, so the group screen can be reached with either id, both or
         * neither.
         */
        fun toGroupFragment(communityId: String? = null, quicklistId: String? = null): NavDirections = ActionToGroupFragment(communityId, quicklistId)
    }

    private class ActionToAccountFragment(private val accountId: String) : NavDirections {
        override val actionId: Int = R.id.action_member_list_fragment_to_account_fragment

        override val arguments: Bundle
            get() {
                // A new Bundle is built on every read, so a caller that changes the returned
                // Bundle does not change the action.
                val result = Bundle()
                result.putString("accountId", this.accountId)
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || javaClass != other.javaClass) return false

            other as ActionToAccountFragment

            if (accountId != other.accountId) return false

            return true
        }

        override fun hashCode(): Int {
            return accountId.hashCode()
        }

        override fun toString(): String {
            return "ActionMemberListFragmentToAccountFragment(accountId=$accountId)"
        }
    }

    private class ActionToCompanyFragment(private val entityId: String) : NavDirections {
        override val actionId: Int = R.id.action_member_list_fragment_to_company_fragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("entityId", this.entityId)
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || javaClass != other.javaClass) return false
            other as ActionToCompanyFragment
            if (entityId != other.entityId) return false
            return true
        }

        override fun hashCode(): Int {
            return entityId.hashCode()
        }

        override fun toString(): String {
            return "ActionMemberListFragmentToCompanyFragment(entityId=$entityId)"
        }
    }

    private class ActionToGroupFragment(
        private val communityId: String? = null,
        private val quicklistId: String? = null,
    ) : NavDirections {

        override val actionId: Int = R.id.action_member_list_fragment_to_group_fragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("communityId", communityId)
                // Both keys are always written, null values included, so the receiving side finds
                // the keys present even when an id was not given.
                result.putString("quicklistId", quicklistId)
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || javaClass != other.javaClass) return false
            other as ActionToGroupFragment
            if (communityId != other.communityId) return false
            if (quicklistId != other.quicklistId) return false
            return true
        }

        override fun hashCode(): Int {
            // Null ids hash as 0 and the values are combined with the usual 31 multiplier. For
            // example, communityId null and quicklistId "x" give 31 * 0 + 120 = 120.
            var result = communityId?.hashCode() ?: 0
            result = 31 * result + (quicklistId?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "ActionMemberListFragmentToGroupFragment(communityId=$communityId, quicklistId=$quicklistId)"
        }
    }
}
