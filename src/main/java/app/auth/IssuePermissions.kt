/*
 * Decides whether an account may perform an issue action. A missing account or issue denies it.
 * CREATE is checked against the service's permission list, and any other action against the
 * issue's own list. A missing list or service also denies.
 */
package app.auth

import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.IssueV2
import com.ixretec.ixretec.api.model.Service
import com.ixretec.ixretec.auth.IssueAction

class IssuePermissions {

    companion object {

        fun isActionPermitted(action: IssueAction, service: Service?, account: Account?, issue: IssueV2?): Boolean {
            if (account == null) {
                return false
            }

            if (issue == null) {
                return false
            }

            if (action == IssueAction.CREATE) {
                return (service?.permissions?.contains(action.action) == true)
            }

            return (issue.permissions?.contains(action.action) == true)
        }

    }

}
