/*
 * Supplies fixed composable slot contents for the file viewer screen: icons for the back and share
 * actions, and a body that centers an empty-state message. Each value is a stateless lambda held
 * in an object, so a scaffold receives the same instance on every recomposition. Icons take their
 * tint from MaterialTheme colors, while the body background comes from IxretecTheme colors, so
 * both themes must be provided above the call site.
 */
package fileviewer

import com.ixretec.ixretec.R

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.ixretec.compose.IxretecTheme
import app.ixretec.compose.EmptyState

/**
 * Composable lambdas used by the file viewer screen.
 */
object FileViewerComposables {

    /**
     * Draws the back-arrow drawable with a fixed English content description and gives the same
     * output as backButtonLambda.
     */
    val backIconLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.arrow_back_24),
            contentDescription = "Back",
            tint = MaterialTheme.colors.onSurface,
        )
    }

    /**
     * Applies the scaffold's inner padding after fillMaxSize, so the content stays clear of the
     * bars. Because background follows padding in the chain, the color fills only the padded area.
     */
    val bodyLambda: @Composable (PaddingValues) -> Unit = { padding ->
        Box(
            modifier =
                Modifier
                    .fillMaxSize()
                    .padding(padding)
                    .background(IxretecTheme.colors.background),
            contentAlignment = Alignment.Center,
        ) {
            // The icon is passed as a literal resource id, while the title and subtitle are
            // resolved from string resources at composition time.
            EmptyState(
                iconRes = 2131231300,
                title = stringResource(R.string.file_viewer_empty_text),
                subtitle = stringResource(R.string.file_viewer_empty_icon_description),
                content = null,
            )
        }
    }

    /**
     * Uses the app's share drawable, and its description refers to sharing the file url.
     */
    val shareIconLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.share_24),
            contentDescription = "Share file url",
            tint = MaterialTheme.colors.onSurface,
        )
    }

    val backButtonLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.arrow_back_24),
            contentDescription = "Back",
            tint = MaterialTheme.colors.onSurface,
        )
    }

    val emptyTextLambda: @Composable () -> Unit = {
        Text(text = "")
    }

    /**
     * Unlike shareIconLambda, this draws the built-in Material filled Share vector rather than the
     * app drawable.
     */
    val shareTextLambda: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Share,
            contentDescription = "Share file url",
            tint = MaterialTheme.colors.onSurface,
        )
    }
}
