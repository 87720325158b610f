package pritelio.mobile.sdk.data

/**
 * The agent and transaction the SDK server opened on matm/init (decoded from its data field).
 */
data class XMatmAgent(
    val merchantCode: String? = null,
    val merchantName: String? = null,
    val txnId: String? = null,
    val bankName: String? = null
)
