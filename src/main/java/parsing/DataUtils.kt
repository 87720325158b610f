package parsing

import android.util.Base64
import com.google.gson.Gson

/**
 * Parsing helpers of the mATM SDK: the Gson instance and the decoding of the init payload, which
 * the SDK server sends as the base64 of a JSON object.
 */
object DataUtils {
    val gson = Gson()

    /**
     * Text that is not base64 makes Base64.decode throw IllegalArgumentException.
     */
    fun decode(data: String?): String = String(Base64.decode(data, Base64.DEFAULT), Charsets.UTF_8)
}
