package com.ixretec.ixretec.activity

import kotlin.jvm.internal.FunctionAdapter
import androidx.navigation.ui.AppBarConfiguration

/**
 * Adapts a Kotlin function returning a Boolean to the AppBarConfiguration.OnNavigateUpListener interface.
 */
class BooleanFunctionAdapter(private val function: () -> Boolean) : AppBarConfiguration.OnNavigateUpListener, FunctionAdapter {
    /**
     * Calls the function.
     */
    override fun onNavigateUp() = function.invoke()

    /**
     * Returns the wrapped function.
     */
    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Equality and hashCode both use the wrapped function, so two adapters around the same
     * function are equal and hash alike.
     */
    override fun equals(other: Any?): Boolean {
        // Equal when both wrap an equal function
        return other is AppBarConfiguration.OnNavigateUpListener && other is FunctionAdapter && this.getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
