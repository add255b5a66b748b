package com.ixretec.ixretec.ui.discounts

import android.net.Uri
import app.datetime.DateTimeHelper
import com.google.android.material.textfield.TextInputLayout
import com.ixretec.ixretec.R
import java.time.LocalDate
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import servicejobs.click
import servicejobs.shownViews
import start.HostRunner
import start.Phone
import start.SignedInApp

/** J52 and J53 from the signed-in start: the Discounts service (srv-1) opened by its deep link, where Jane may submit discounts. */
@RunWith(HostRunner::class)
@Config(sdk = [35])
class DiscountJobsTest {
    private val app = SignedInApp(SEED)

    @Before fun start() = app.start()
    @After fun stop() = app.stop()

    @Test
    fun aDiscountOpenedFromTheListIsMarkedFavourite() {
        app.nav.navigate(Uri.parse("exampleapp://communities/com-1/services/discounts/srv-1?origin=services_list"))
        app.await("10% off coffee")

        click("10% off coffee")
        app.await("Corner Cafe")
        click(com.ixretec.ixretec.R.id.favorite)

        Phone.until("the favourite mark") { app.backend.get("services/srv-1/discounts/favorites") != null }
    }

    @Test
    fun aSubmittedDiscountIsConfirmedStoredAndListedInMyDiscounts() {
        app.nav.navigate(Uri.parse("exampleapp://communities/com-1/services/discounts/srv-1?origin=services_list"))
        app.await("My discounts")

        click(R.id.fabAddDiscount)
        fill(R.id.discountTitleLayout, "Two for one")
        fill(R.id.discountDescriptionLayout, "Any loaf")
        fill(R.id.discountExpireDateLayout, LocalDate.now().plusDays(30).format(DateTimeHelper.shortDateFormatter))
        click(R.id.saveDiscountBtn)

        app.await(app.app.getString(R.string.discount_submitted))
        Phone.until("the submission stored") { app.backend.get("services/srv-1/discount_submissions").asJsonArray.size() == 1 }
        click("My discounts")
        app.await("Two for one")
    }

    private fun fill(layout: Int, text: String) {
        (shownViews().first { it.id == layout } as TextInputLayout).editText!!.setText(text)
    }

    companion object {
        const val SEED = """{"communities/com-1/channels/mytimeline/timeline": [],
            "communities/com-1/services": [{"id": "srv-1", "name": "Discounts", "icon": "discount", "service_type": "discounts",
              "community_id": "com-1", "order": 1, "pinned": true, "permissions": ["discount.discount.create"]}],
            "services/srv-1/discounts": [
              {"id": "d-1", "service_id": "srv-1", "title": "10% off coffee", "discount": "10%", "description": "On every cup.",
               "from_member": {"id": "cmp-2", "name": "Corner Cafe"}, "is_favorite": false}]}"""
    }
}
