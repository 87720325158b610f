/*
 * Routes every request through send. send enqueues the Retrofit call, toggles loading when
 * showLoader is set, and sorts the reply by HTTP code and then by the JSON status. getRequest,
 * getRequestWithTag and postRequest differ only in the call they build and in how the parsed JSON
 * reaches the caller's callback. A request may be started from any thread.
 */
package base

import pref.AppPref
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import network.RetrofitClient
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * Base of the app's view models: sends GET and POST calls to the server with the stored token and
 * hands the response JSON to the callback only when its status is "success". A "failed" (or any
 * other) status posts the message to [errorMessage]; HTTP 401 posts it to [sessionExpired].
 * Callbacks run on the main thread.
 */
abstract class BaseApiViewModel : ViewModel() {

    /** A server response whose status is "success". */
    fun interface JsonCallback {
        @Throws(JSONException::class)
        fun onResponse(json: JSONObject)
    }

    /** A "success" response together with the tag the request was sent with. */
    fun interface TagCallback {
        @Throws(JSONException::class)
        fun onResponse(json: JSONObject, tag: String)
    }

    interface ApiService {
        @GET
        fun get(@Url url: String, @Header("Authorization") auth: String): Call<ResponseBody>

        @POST
        fun post(@Url url: String, @Header("Authorization") auth: String, @Body body: RequestBody): Call<ResponseBody>
    }

    val loading = MutableLiveData<Boolean>()
    val errorMessage = MutableLiveData<String>()
    val sessionExpired = MutableLiveData<String>()

    private fun service(): ApiService = RetrofitClient.getInstance().create(ApiService::class.java)

    /**
     * Reads the token on each call, so a token stored after sign-in applies to the next request.
     */
    private fun auth(): String = "Bearer " + AppPref.getString("token")

    fun getRequest(
        url: String,
        showLoader: Boolean = true,
        silent: Boolean = false,
        tag: String? = null,
        callback: JsonCallback
    ) {
        send(service().get(url, auth()), showLoader, silent) { callback.onResponse(it) }
    }

    fun getRequestWithTag(
        url: String,
        showLoader: Boolean = true,
        silent: Boolean = false,
        tag: String,
        callback: TagCallback
    ) {
        send(service().get(url, auth()), showLoader, silent) { callback.onResponse(it, tag) }
    }

    fun postRequest(
        url: String,
        body: JSONObject,
        showLoader: Boolean = true,
        silent: Boolean = false,
        tag: String? = null,
        callback: JsonCallback
    ) {
        val requestBody = body.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
        send(service().post(url, auth(), requestBody), showLoader, silent) { callback.onResponse(it) }
    }

    private fun send(call: Call<ResponseBody>, showLoader: Boolean, silent: Boolean, onSuccess: (JSONObject) -> Unit) {
        // update is used because send may run off the main thread, for example from
        // PayoutViewModel's executor. The Retrofit callbacks below run on the main thread and set
        // values directly.
        if (showLoader) loading.update(true)
        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                if (showLoader) loading.value = false
                // A non-2xx reply has a null body and carries its text in errorBody. With neither,
                // text is empty and the parse below yields null.
                val text = (response.body() ?: response.errorBody())?.string().orEmpty()
                val json = try {
                    JSONObject(text)
                } catch (e: JSONException) {
                    null
                }
                // A missing or empty message field falls back to the HTTP reason phrase. For
                // example, {"status":"failed"} on a 400 with reason Bad Request gives Bad Request.
                val message = json?.optString("message").orEmpty().ifEmpty { response.message() }
                when {
                    // 401 is checked before every other branch and ignores silent, so even a
                    // silent call reports an expired session.
                    response.code() == 401 -> sessionExpired.value = message.ifEmpty { "Session expired" }
                    json == null -> if (!silent) errorMessage.value = "Invalid response from server"
                    // Only the status field decides success, compared case-insensitively, so
                    // SUCCESS also passes; codes other than 401 are not checked.
                    json.optString("status").equals("success", ignoreCase = true) -> try {
                        onSuccess(json)
                    } catch (e: JSONException) {
                        if (!silent) errorMessage.value = e.message
                    }
                    else -> if (!silent) errorMessage.value = message.ifEmpty { "Something went wrong" }
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                // Runs when the call got no HTTP response at all, such as on a network or I/O
                // failure.
                if (showLoader) loading.value = false
                if (!silent) errorMessage.value = t.message ?: "Network error"
            }
        })
    }

    /** Sets the value on the main thread, posts it from any other. */
    protected fun <T> MutableLiveData<T>.update(value: T) {
        // setValue on the main thread takes effect at once; postValue from another thread is
        // applied later on the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) this.value = value else postValue(value)
    }
}
