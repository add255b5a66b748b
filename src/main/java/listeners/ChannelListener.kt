package listeners

import android.view.View
import androidx.navigation.findNavController
import com.ixretec.ixretec.ui.homescreen.HomescreenDirections

/**
 * Opens the chat channel list from the home screen's chat button.
 */
object ChannelListener {
    fun create(view: View): () -> Unit = {
        view.findNavController().navigate(HomescreenDirections.actionToNavChat())
    }
}
