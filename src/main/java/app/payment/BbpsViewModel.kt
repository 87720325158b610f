/*
 * Exposes two LiveData fed by base-class requests. fetchProviders posts the data array of a
 * providers GET, and payBill posts the data object of a pay POST.
 */
package app.payment

import androidx.lifecycle.MutableLiveData
import base.BaseApiViewModel
import org.json.JSONObject

/**
 * Bill payment (BBPS): the providers of a category, and paying a bill.
 */
class BbpsViewModel : BaseApiViewModel() {
    val providers = MutableLiveData<List<JSONObject>>()
    val billResult = MutableLiveData<JSONObject>()

    fun fetchProviders(category: String) {
        getRequest("api/android/user/bbps/providers?category=$category") { response ->
            val data = response.getJSONArray("data")
            // Copies the JSONArray into a List by index; an empty array posts an empty list.
            providers.postValue((0 until data.length()).map { data.getJSONObject(it) })
        }
    }

    fun payBill(body: JSONObject) {
        postRequest("api/android/user/bbps/pay", body) { response ->
            billResult.postValue(response.getJSONObject("data"))
        }
    }
}
