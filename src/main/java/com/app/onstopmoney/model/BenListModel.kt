package com.app.onstopmoney.model

/**
 * The remitter whose beneficiaries payout/transaction fetched. Gson fills it from the server's JSON.
 */
data class BenListModel(
    val mobile: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val beneList: List<BeneListItem>? = null,
)
