package app.quadero

import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.Company

/**
 * A copy of this account with the given current company and company list; the stored account is
 * left unchanged.
 */
internal fun Account.copy(currentCompanyId: String?, companies: List<Company>?): Account =
    Account(
        id, name, firstName, lastName, email, locale, rights, visibility, timeZone, currentCompanyId,
        communities, companies, image, contact, function, functions, signupRequest, privacy,
        permissions, roles, hasMFAEnabled, hasChatEnabled
    ).also { it.activeGroup = activeGroup }
