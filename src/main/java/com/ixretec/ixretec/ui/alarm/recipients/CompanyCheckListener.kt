/*
 * Callbacks that company recipient rows use to report checking, unchecking and avatar taps.
 */
package com.ixretec.ixretec.ui.alarm.recipients

import com.ixretec.ixretec.api.model.Company

interface CompanyCheckListener {

    fun onCompanySelected(item: Company)

    fun onCompanyClicked(item: Company)

    fun onCompanyDeselected(item: Company)
}
