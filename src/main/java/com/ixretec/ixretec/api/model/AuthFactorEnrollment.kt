package com.ixretec.ixretec.api.model

/**
 * A new factor and what the authenticator app needs to add it (the otpauth URI of the QR code).
 */
data class AuthFactorEnrollment(
    val factor: AuthFactor?,
    val enrollmentParams: EnrollmentParams,
) {
    data class EnrollmentParams(
        val qrCodeUri: String,
        val secret: String? = null,
    )
}
