package common

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.filter.BanFilters
import com.ixretec.ixretec.api.model.BanType

/**
 * The ban filters being edited in the storeban filter dialog, before they are applied to the list.
 */
class FiltersViewModel : ViewModel() {
    private val _filters = MutableLiveData(BanFilters())
    val filters: LiveData<BanFilters> get() = _filters

    fun setFilters(filters: BanFilters) {
        _filters.value = filters
    }

    fun resetFilters() {
        _filters.value = BanFilters()
    }

    /** Adds or removes one ban type; an unchanged selection emits nothing. */
    fun setBanTypeChecked(banType: BanType, checked: Boolean) {
        val current = _filters.value ?: BanFilters()
        val banTypes = if (checked) current.banTypes + banType else current.banTypes - banType
        if (banTypes != current.banTypes) {
            _filters.value = current.withBanTypes(banTypes)
        }
    }
}
