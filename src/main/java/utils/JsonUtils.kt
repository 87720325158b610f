package utils

import com.google.gson.Gson
import org.json.JSONObject

/** JSON helpers on the app's one Gson. */
object JsonUtils {
    /**
     * Created on first use and shared by every caller. Gson is thread-safe, so one instance serves
     * all threads.
     */
    private val gsonInstance: Gson by lazy { Gson() }

    @JvmStatic
    fun getGson(): Gson = gsonInstance

    @JvmStatic
    fun toJson(value: Any?): String = gsonInstance.toJson(value)

    /** The text of [key], or "" when it is absent or null. */
    @JvmStatic
    fun getString(json: JSONObject, key: String): String =
        if (json.isNull(key)) "" else json.optString(key)
}
