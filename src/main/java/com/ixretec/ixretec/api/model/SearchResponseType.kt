package com.ixretec.ixretec.api.model

enum class SearchResponseType(val value: String) {

    /**
     * Search for companies.
     */
    COMPANIES("company"),

    /**
     * Search for households.
     */
    HOUSEHOLD("household"),

    /**
     * Search for accounts.
     */
    ACCOUNTS("account"),

    /**
     * Search for all types.
     */
    BOTH("company,account,household");

    /**
     * Returns the wire value instead of the constant name, so BOTH becomes
     * "company,account,household".
     */
    override fun toString(): String {
        return value
    }
}
