package com.app.onstopmoney.model

/**
 * A bank account of the user that funds can be settled to. Gson fills it from the server's JSON.
 */
data class UserBank(
    val bankName: String? = null,
    val accountNumber: String? = null,
    val ifsc: String? = null,
    val status: String? = null,
)
