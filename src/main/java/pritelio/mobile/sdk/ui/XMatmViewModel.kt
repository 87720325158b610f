/*
 * Drives the mATM flow against the backend. init sends merchant and location data to "matm/init",
 * decodes the returned payload into an XMatmAgent and publishes it on initRes. updateTxn adds
 * reference, version, MAC and device fields to the caller's map and posts it to "matm/update".
 * isLoading is set to true synchronously and cleared when the call finishes. Failures surface on
 * errorMessage through onError.
 */
package pritelio.mobile.sdk.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import pritelio.mobile.sdk.data.XMatmAgent
import pritelio.mobile.sdk.data.XSDKBaseModel
import pritelio.mobile.sdk.network.service.ApiInterface
import kotlinx.coroutines.launch
import network.RetrofitClient
import org.json.JSONObject
import parsing.DataUtils
import utils.SdkUtils

class XMatmViewModel : ViewModel() {
    val errorMessage = MutableLiveData<String>()
    val isLoading = MutableLiveData<Boolean>()
    val initRes = MutableLiveData<XMatmAgent>()
    val matmTxnUpdateRes = MutableLiveData<XSDKBaseModel>()

    /**
     * amount defaults to "0" when the caller supplies none.
     */
    fun init(mc: String, latitude: String, longitude: String, phone: String, txnType: String, clientRefId: String, amount: String = "0") {
        isLoading.value = true
        val params: MutableMap<String, String> = mutableMapOf(
            Pair("sdkVer", "1.1.9"),
            Pair("merchantCode", mc),
            Pair("latitude", latitude),
            Pair("longitude", longitude),
            Pair("merchantPhone", phone),
            Pair("routeType", "sdk"),
            Pair("txnType", txnType),
            Pair("clientRefId", clientRefId),
            Pair("amount", amount),
            Pair("reference", SdkUtils.getReference())
        )
        viewModelScope.launch {
            val response = RetrofitClient.getInstance().create(ApiInterface::class.java).postData("matm/init", params)
            response.onSuccess {
                isLoading.postValue(false)
                try {
                    // A status other than "SUCCESS" becomes an error. Prefixing with "" turns a
                    // null message into the text "null" instead of throwing.
                    if (it.status == "SUCCESS") {
                        // The data field is decoded first, then round-tripped through JSONObject
                        // before Gson maps it to XMatmAgent. Any decode or parse exception is
                        // routed to the generic message below.
                        val agentJson = DataUtils.decode(it.data)
                        val mType = object : TypeToken<XMatmAgent?>() {}.type
                        val regResponse: XMatmAgent = DataUtils.gson.fromJson(
                            JSONObject(agentJson).toString(), mType
                        )
                        initRes.postValue(regResponse)
                    } else {
                        onError("" + it.message)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    onError("#Something went wrong")
                }
            }
            response.onFailure {
                onError("" + it.localizedMessage)
            }
        }
    }

    /**
     * Uses setValue for both fields, so it must be called on the main thread, unlike the postValue
     * calls elsewhere.
     */
    fun onError(message: String) {
        errorMessage.value = message
        isLoading.value = false
    }

    fun updateTxn(map: MutableMap<String, String>, deviceId: String, result: XSDKBaseModel) {
        isLoading.value = true
        // Writes into the caller's map in place, so these keys are visible to the caller
        // afterwards.
        map["reference"] = SdkUtils.getReference()
        map["sdkVer"] = "1.1.9"
        map["macAddress"] = SdkUtils.getMacAddress()
        map["imsi"] = deviceId
        viewModelScope.launch {
            val response = RetrofitClient.getInstance().create(ApiInterface::class.java).postData("matm/update", map)
            response.onSuccess {
                isLoading.postValue(false)
                matmTxnUpdateRes.postValue(result)
            }
            response.onFailure {
                onError("" + it.localizedMessage)
                // The caller's result is posted on both success and failure. An observer of
                // matmTxnUpdateRes therefore always receives an update, and it carries the
                // caller's original result rather than the server response.
                matmTxnUpdateRes.postValue(result)
            }
        }
    }
}
