package com.app.onstopmoney.model

/**
 * A pay mode of a load-wallet request. Gson fills it from the server's JSON.
 */
data class TransferMode(
    val name: String? = null,
)
