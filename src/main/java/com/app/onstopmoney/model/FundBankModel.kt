package com.app.onstopmoney.model

/**
 * A company bank account a load-wallet request can be paid into. Gson fills it from the server's JSON.
 */
data class FundBankModel(
    val id: String? = null,
    val name: String? = null,
    val account: String? = null,
    val ifsc: String? = null,
    val branch: String? = null,
)
