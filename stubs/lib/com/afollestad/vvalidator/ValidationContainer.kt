// Stand-in for vvalidator (not served): what a form belongs to, giving it a context for its texts.
package com.afollestad.vvalidator

import android.content.Context

abstract class ValidationContainer(val context: Context)
