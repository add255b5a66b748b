package com.ixretec.ixretec.api.model

/**
 * A new factor and what the authenticator app needs to add it (the otpauth URI of the QR code).
 */
data class AuthFactorEnrollment(
    val factor: AuthFactor?,
    val enrollmentParams: EnrollmentParams,
) {
    /** The id of the factor being enrolled, which the verification names. */
    val id: String get() = factor!!.id

    data class EnrollmentParams(
        val qrCodeUri: String,
        val secret: String? = null,
        val recoveryCodes: List<String>? = null,
    )
}
