package app.messages.compose

import com.ixretec.ixretec.api.model.EventRegistration
import com.ixretec.ixretec.mvp.Resource
import kotlinx.coroutines.flow.FlowCollector
import androidx.navigation.NavController

class RegistrationsEmptyCollector(
    private val navController: NavController,
) : FlowCollector<Resource<List<EventRegistration>?>> {

    /**
     * Only a successful, non-null, empty list triggers navigateUp(); loading, errors and null data are
     * ignored.
     */
    override suspend fun emit(value: Resource<List<EventRegistration>?>) {
        if (value.status == Resource.Status.SUCCESS) {
            value.data?.let { list ->
                if (list.isEmpty()) navController.navigateUp()
            }
        }
    }
}
