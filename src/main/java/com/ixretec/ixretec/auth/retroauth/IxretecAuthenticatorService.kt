/*
 * Android service that returns an AccountAuthenticator's binder to clients. The authenticator is
 * created in onCreate, which runs before onBind, so the lateinit field is set when binding
 * happens.
 */
package com.ixretec.ixretec.auth.retroauth

import android.app.Service
import android.content.Intent
import android.os.IBinder
import app.account.AccountAuthenticator

class IxretecAuthenticatorService : Service() {
	// Instance field that stores the authenticator object
	private lateinit var mAuthenticator: AccountAuthenticator

	override fun onBind(intent: Intent?): IBinder = mAuthenticator.iBinder

	override fun onCreate() {
		mAuthenticator = AccountAuthenticator(applicationContext)
	}

}
