package pritelio.mobile.sdk.ui

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import parsing.DataUtils
import pritelio.mobile.sdk.data.XSDKBaseModel
import pritelio.mobile.sdk.network.service.ApiInterface

/**
 * Posts the params as a JSON object to an SDK server path. The reply, or the failure (no network, an
 * HTTP error, a reply that is not JSON), comes back as a kotlin.Result. It is an extension rather than
 * a default method of ApiInterface because Retrofit cannot call interface default methods on API 24-25.
 */
suspend fun ApiInterface.postData(path: String, params: Map<String, String>): Result<XSDKBaseModel> = runCatching {
    // Sent as one flat JSON object of string values, e.g. {"a":"1"}.
    val body = DataUtils.gson.toJson(params).toRequestBody("application/json".toMediaType())
    // The body is read once into a string. Parse errors and HTTP errors end up in the failed
    // Result, not thrown.
    DataUtils.gson.fromJson(post(path, body).string(), XSDKBaseModel::class.java)
}
