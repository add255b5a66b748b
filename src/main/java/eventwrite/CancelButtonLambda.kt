package eventwrite

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.res.stringResource
import com.ixretec.ixretec.R

public object CancelButtonLambda {
	/**
	 * Extension on RowScope, so it can only run inside that receiver, as cancelButtonComposable does.
	 */
	@Composable
	    public fun RowScope.Content() {
        // Button label text with all styling left at its defaults
        androidx.compose.material.Text(
            stringResource(R.string.phone_verification_cancel), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
            currentComposer, 0, 0, 131070
        )
    }
}
