/*
 * Holds one composable lambda, created once with the object, that draws the orders drawable as an
 * icon.
 */
package app.homescreen.components

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.ixretec.ixretec.R

object HeroSingletons {
    val content: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_orders),
            contentDescription = "Environment Switch"
        )
    }
}
