package pritelio.mobile.sdk.network.service

import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * The mATM SDK server's calls: a JSON body posted to a path under the base URL. postData (in
 * pritelio.mobile.sdk.ui) wraps this call into a kotlin.Result.
 */
interface ApiInterface {
    @POST
    suspend fun post(@Url path: String, @Body body: RequestBody): ResponseBody
}
