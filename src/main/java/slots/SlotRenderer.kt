package slots

import android.widget.TextView
import app.datetime.DateTimeHelper
import com.ixretec.ixretec.api.model.BookableSlot
import viewextensions.show

/**
 * Shows one free period of a bookable in its slot view: the date with its start and end time.
 */
object SlotRenderer {
    fun bind(view: TextView, slot: BookableSlot) {
        view.text = DateTimeHelper.formatDateRange(view.context, slot.startDate, slot.endDate)
        view.show()
    }
}
