/*
 * Loads affiliate products through the base class's getRequest and publishes the results as
 * LiveData. One list holds a department's products and one value holds a single product's details.
 * Screens observe getProducts or getProductDetails and call the matching fetch; each response
 * replaces the previous value.
 */
package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import base.BaseApiViewModel
import com.app.onstopmoney.model.AFProduct
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Affiliate products: the products of a category (the screen's depId) and one product's details.
 */
class AffiliateViewModel : BaseApiViewModel() {

    private val productList = MutableLiveData<List<AFProduct>>()
    private val details = MutableLiveData<AFProduct>()

    fun getProducts(): LiveData<List<AFProduct>> = productList

    fun getProductDetails(): LiveData<AFProduct> = details

    fun fetchProducts(depId: String) {
        getRequest("api/android/user/affiliate/products?depId=$depId") {
            // Reads the "data" array and maps it with Gson into a list of AFProduct. A response
            // without "data" makes getJSONArray throw, so no value is posted.
            productList.value = Gson().fromJson<List<AFProduct>>(
                it.getJSONArray("data").toString(), object : TypeToken<List<AFProduct>>() {}.type
            )
        }
    }

    fun fetchProductDetails(productId: String) {
        getRequest("api/android/user/affiliate/productDetails?productId=$productId") {
            // Here "data" is a single object, mapped straight to one AFProduct.
            details.value = Gson().fromJson(it.getJSONObject("data").toString(), AFProduct::class.java)
        }
    }
}
