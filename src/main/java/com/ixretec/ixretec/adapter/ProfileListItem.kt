/*
 * Turns API models for accounts, companies, communities, households and member accounts into
 * serializable rows for the profile chooser, using the companion's factory functions. Each row
 * holds an id, display text, an image and a TYPE. areIdsEqual and areContentsEqual let list
 * diffing tell a row that stayed the same item apart from one whose shown content changed. Account
 * rows also carry subtitleCreator, a lambda that builds a fuller description of all company
 * functions when called; it is @Transient, so serialization skips it.
 */
package com.ixretec.ixretec.adapter

import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.AccountSearchResult
import com.ixretec.ixretec.api.model.Company
import com.ixretec.ixretec.api.model.CommunityEntity
import com.ixretec.ixretec.api.model.CompanyFunction
import com.ixretec.ixretec.api.model.CompanySearchResult
import com.ixretec.ixretec.api.model.Contact
import com.ixretec.ixretec.api.model.EntityType
import com.ixretec.ixretec.api.model.File
import com.ixretec.ixretec.api.model.MemberAccount
import com.ixretec.ixretec.api.model.PagedSearchResult
import com.ixretec.ixretec.api.model.Role
import com.ixretec.ixretec.api.utils.ContentComparable
import java.io.Serializable

/**
 * Represents an item in the profile chooser. Instances can be created from the API views, like Account or Company
 * through the factory methods of the companion object.
 */
data class ProfileListItem @JvmOverloads constructor(
    val id: String,
    val title: String?,
    val subtitle: String?,
    val thirdLine: String? = null,
    val roles: List<Role> = listOf(),
    val image: File?,
    val profileType: TYPE,
    override var indexInResponse: Int = 0,
    @Transient val subtitleCreator: (() -> String)? = null,
    val companyId: String? = null,
    val isChecked: Boolean = false,
    val canUnCheck: Boolean = true,
    val contact: Contact? = null
) : ContentComparable, PagedSearchResult, Serializable {

    /**
     * Only id, title, subtitle, image and companyId count here, so a change in thirdLine, roles,
     * isChecked, canUnCheck or contact alone is not seen as a content change. If the other image
     * is null, the images match only when this image is null too.
     */
    override fun areContentsEqual(other: ContentComparable?): Boolean {
        return (other is ProfileListItem &&
                other.id == this.id &&
                other.title == this.title &&
                other.subtitle == this.subtitle &&
                (other.image?.areContentsEqual(this.image) ?: (this.image == null)) &&
                other.companyId == this.companyId)
    }

    /**
     * Identity rests on id alone, so the same account shown under two different companies counts
     * as the same item.
     */
    override fun areIdsEqual(other: ContentComparable?): Boolean =
        other != null && other is ProfileListItem && other.id == id

    enum class TYPE {
        COMPANY, HOUSEHOLD, ACCOUNT
    }

    companion object {
        /**
         * Functions whose company the account can't resolve are dropped, and the rest are joined
         * with joinToString's default ", " separator; for example, Manager at A plus an empty
         * function at B gives "A - Manager, B".
         */
        private fun describeFunctions(account: Account): String {
            return account.functions.filter { account.getCompany(it.companyId) != null }
                .joinToString(transform = {
                    describeFunction(account, it)
                })
        }

        private fun describeFunction(account: Account, companyFunction: CompanyFunction): CharSequence {
            var s = account.getCompany(companyFunction.companyId)?.name
            // A null or empty function adds nothing, so the text is just the company name.
            if (!companyFunction.function.isNullOrEmpty()) {
                s += " - ${companyFunction.function}"
            }
            return s ?: ""
        }

        fun fromAccount(account: Account, company: Company?): ProfileListItem {
            return ProfileListItem(
                id = account.id,
                title = account.name,
                subtitle = company?.let {
                    // The subtitle is set only when a company is passed, as "Name - Function" or
                    // just the name; with a null company, as from search results, it stays null.
                    val functionTitle = account.getFunctionForCompany(it.id)
                    if (functionTitle.isNullOrEmpty()) {
                        it.name
                    } else {
                        "${it.name} - $functionTitle"
                    }
                },
                subtitleCreator = { describeFunctions(account) },
                image = account.image,
                profileType = TYPE.ACCOUNT, companyId = company?.id
            )
        }

        fun fromAccountSearchResult(accountSearchResult: AccountSearchResult): ProfileListItem {
            return fromAccount(accountSearchResult.account, null)
        }

        fun fromCompany(company: Company): ProfileListItem {
            return ProfileListItem(
                id = company.id,
                title = company.name,
                subtitle = company.addressLine,
                image = company.logoResourceSquare,
                profileType = if (company.entityType == EntityType.HOUSEHOLD) TYPE.HOUSEHOLD else TYPE.COMPANY
            )
        }

        /** A community shows as the company it is. */
        fun fromCommunity(community: CommunityEntity): ProfileListItem = fromCompany(community)

        fun fromCompanySearchResult(companySearchResult: CompanySearchResult): ProfileListItem {
            return fromCompany(companySearchResult.company)
        }

        fun fromMemberAccount(account: MemberAccount, company: Company?): ProfileListItem {
            return ProfileListItem(
                id = account.id,
                title = account.name,
                subtitle = account.getFunctionForCompany(company?.id) ?: account.function,
                roles = account.getRolesForCompany(company?.id),
                image = account.image,
                profileType = TYPE.ACCOUNT, companyId = company?.id,
                contact = account.contact
            )
        }
    }
}
