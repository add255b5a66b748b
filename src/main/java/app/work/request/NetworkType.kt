package app.work.request

/**
 * Different network types that constraint work.
 */
enum class NetworkType {
    /**
     * A network is not required for the work to run.
     */
    NOT_REQUIRED,

    /**
     * Any working network connection is required for the work to run.
     */
    CONNECTED,

    /**
     * An unmetered network connection is required for the work to run.
     */
    UNMETERED,

    /**
     * A non-roaming network connection is required for the work to run.
     */
    NOT_ROAMING,

    /**
     * A metered network connection is required for the work to run.
     */
    METERED,

    /**
     * A temporarily unmetered network connection is required for the work to run.
     */
    TEMPORARILY_UNMETERED
}
