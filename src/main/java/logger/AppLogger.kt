package logger

import android.util.Log

/** Debug log of the app, under one tag. */
object AppLogger {
    private const val TAG = "AgentApp"

    @JvmStatic
    fun log(message: String?) {
        // A null message is logged as the text "null".
        Log.d(TAG, message ?: "null")
    }
}
