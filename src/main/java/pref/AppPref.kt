package pref

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's one preference store. [com.app.onstopmoney.App] calls [init] at start; the login
 * writes the user's keys (user_logged_in, user_id, user_name, user_mobile, address, token,
 * supportemail, supportnumber) and the screens read them.
 */
object AppPref {
    const val PREF_NAME = "onstopmoney_pref"
    const val PREF_USERNAME = "user_name"

    private var prefs: SharedPreferences? = null

    @JvmStatic
    fun init(context: Context) {
        // The application context is kept, so no activity is held by this object.
        prefs = context.applicationContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
    }

    /**
     * Every read and write fails with IllegalStateException until init has run.
     */
    private fun store(): SharedPreferences =
        prefs ?: error("AppPref.init was not called")

    /** The stored text of [key], or "" when nothing is stored. */
    @JvmStatic
    fun getString(key: String): String = store().getString(key, "") ?: ""

    @JvmStatic
    fun put(key: String, value: String?) {
        // apply writes in the background. A null value removes the key.
        store().edit().putString(key, value).apply()
    }

    @JvmStatic
    fun remove(key: String) {
        store().edit().remove(key).apply()
    }

    @JvmStatic
    fun clear() {
        // Removes every key, the login keys included.
        store().edit().clear().apply()
    }
}
