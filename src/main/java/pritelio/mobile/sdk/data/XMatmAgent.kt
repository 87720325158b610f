package pritelio.mobile.sdk.data

/**
 * The agent and transaction the SDK server verified on matm/init (decoded from its data field).
 */
data class XMatmAgent(
    val agentName: String? = null,
    val merchantCode: String? = null,
    val clientRefId: String? = null,
    val terminalId: String? = null,
    val bankName: String? = null
)
