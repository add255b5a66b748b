/*
 * Shows the login layout and adds no behavior of its own.
 */
package com.ixretec.ixretec.ui.login

import androidx.fragment.app.Fragment
import com.ixretec.ixretec.R

class LoggingOutFragment: Fragment(R.layout.fragment_login)
