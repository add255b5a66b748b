package com.ixretec.ixretec.adapter

import android.view.View
import androidx.navigation.NavController
import app.di.GlobalDirections

/**
 * A listener that is being notified when the user clicks on a profile list item.
 */
fun interface ProfileItemClickListener {

    /**
     * Called when the item is clicked.
     * @param item The item that was clicked on.
     * @param sharedElement The element that should be used as shared element in the following motion
     */
    fun onClick(item: ProfileListItem, sharedElement: View)

    companion object FACTORY {
        /**
         * Creates a default ProfileItemClickListener that will navigate to the company and account profile pages.
         */
        fun create(navController: NavController): ProfileItemClickListener {
            // This listener navigates only and never uses sharedElement.
            return NavigationClickListener(navController)
        }

        private class NavigationClickListener(private val navController: NavController) :
            ProfileItemClickListener {
            override fun onClick(item: ProfileListItem, sharedElement: View) {
                when (item.profileType) {

                    ProfileListItem.TYPE.ACCOUNT -> {
                        // Only the item id is passed, so companyId is not used for navigation.
                        navController.navigate(
                            GlobalDirections.accountFragment(
                                accountId = item.id
                            )
                        )
                    }

                    // Households open the same company profile route as companies, keyed by the
                    // item id.
                    ProfileListItem.TYPE.COMPANY, ProfileListItem.TYPE.HOUSEHOLD -> {
                        navController.navigate(
                            GlobalDirections.companyFragment(
                                entityId = item.id
                            )
                        )
                    }
                }
            }
        }
    }
}
