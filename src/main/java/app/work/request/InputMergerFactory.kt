package app.work.request

import androidx.work.InputMerger

/**
 * Creates an [InputMerger] from its class name; null when none can be made.
 */
abstract class InputMergerFactory {
    abstract fun ofType(className: String): InputMerger?
}
