package com.ixretec.ixretec.ui.login

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.ixretec.ixretec.R

/**
 * The sign-in screen before signing in: one button that opens the login page, which turns into a
 * spinner while the login runs.
 */
@Composable
fun InitialsLoginContent(isLoading: Boolean, onLoginClicked: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        if (isLoading) {
            CircularProgressIndicator()
        } else {
            Button(onClick = onLoginClicked) {
                Text(stringResource(R.string.login_sign_in))
            }
        }
    }
}

/**
 * Shown when the user is already signed in: continue into the app or sign out.
 */
@Composable
fun AlreadyLoggedInContent(onLogoutClicked: () -> Unit, onContinueClicked: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(stringResource(R.string.login_already_signed_in))
        Button(onClick = onContinueClicked) {
            Text(stringResource(R.string.generic_continue))
        }
        OutlinedButton(onClick = onLogoutClicked) {
            Text(stringResource(R.string.logout))
        }
    }
}
