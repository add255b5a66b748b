package eventwrite

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ixretec.ixretec.R

public object CancelButtonLambda {
	/**
	 * Extension on RowScope, so it can only run inside that receiver, as cancelButtonComposable does.
	 */
	@Composable
	    public fun RowScope.Content() {
        // Button label text with all styling left at its defaults
        androidx.compose.material.Text(stringResource(R.string.phone_verification_cancel))
    }
}
