package pritelio.mobile.sdk.data

/**
 * The envelope of every SDK server reply (status, message, data) and of the result the SDK returns to
 * its caller. For matm/init, data is the base64 of the agent JSON.
 */
data class XSDKBaseModel(
    val status: String? = null,
    val message: String? = null,
    val data: String? = null
)
