package network

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.app.onstopmoney.R
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import utils.JsonUtils
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit

/**
 * The one Retrofit instance of the app. The base URL comes from the string resource base_url
 * (set by [init]) and can be changed with [setBaseUrl]. Retrofit callbacks run on the main thread.
 */
object RetrofitClient {
    private const val DEFAULT_BASE_URL = "http://127.0.0.1:8800/"

    private var baseUrl: String = DEFAULT_BASE_URL
    private var retrofit: Retrofit? = null

    /**
     * Every Retrofit callback is posted to the main looper, so it may touch views.
     */
    private val mainExecutor = Executor { Handler(Looper.getMainLooper()).post(it) }

    /**
     * Built once and shared by every Retrofit instance, even after a base URL change.
     */
    val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .build()
    }

    @JvmStatic
    fun init(context: Context) {
        setBaseUrl(context.getString(R.string.base_url))
    }

    @JvmStatic
    @Synchronized
    fun setBaseUrl(url: String) {
        baseUrl = if (url.endsWith("/")) url else "$url/"
        // The next getInstance builds with the new URL. Instances taken earlier keep the old one.
        retrofit = null
    }

    @JvmStatic
    fun getBaseUrl(): String = baseUrl

    /**
     * Synchronized with setBaseUrl, so a rebuild never runs against a half-set URL.
     */
    @JvmStatic
    @Synchronized
    fun getInstance(): Retrofit = retrofit ?: Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(client)
        .callbackExecutor(mainExecutor)
        .addConverterFactory(GsonConverterFactory.create(JsonUtils.getGson()))
        .build()
        .also { retrofit = it }
}
