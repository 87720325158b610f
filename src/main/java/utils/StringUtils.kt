package utils

import pref.AppPref
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.TextView
import network.RetrofitClient
import org.json.JSONObject
import java.util.Locale

/** Text helpers: empty checks, amounts, status and transaction-type labels. */
object StringUtils {

    /** True for null, blank, or the text "null". */
    @JvmStatic
    fun isEmpty(value: CharSequence?): Boolean =
        value == null || value.isBlank() || value.toString() == "null"

    /** True when every field holds text. */
    @JvmStatic
    fun areNonEmpty(vararg fields: TextView): Boolean = fields.none { isEmpty(it.text) }

    /** True when every field holds text; each empty one shows "Required". */
    @JvmStatic
    fun validateFields(vararg fields: TextView): Boolean {
        var valid = true
        for (field in fields) {
            // Every field is checked without stopping at the first, so each empty one is marked.
            if (isEmpty(field.text)) {
                field.error = "Required"
                // Only the first empty field takes focus. Later ones still get their error.
                if (valid) field.requestFocus()
                valid = false
            }
        }
        return valid
    }

    /** Removes the signed-in session (token and login flag). */
    @JvmStatic
    fun clearSession() {
        // Only these two keys are removed here.
        AppPref.remove("token")
        AppPref.remove("user_logged_in")
    }

    /** "₹ 12.50" for "12.5"; text that is not a number comes back as it is. */
    @JvmStatic
    fun formatAmount(amount: String?): String {
        // Null gives "", "abc" comes back as "abc", and " 7 " gives "₹ 7.00".
        val number = amount?.trim()?.toDoubleOrNull() ?: return amount ?: ""
        // Locale.US keeps a dot as the decimal point whatever the device locale. 1234.5 gives "₹
        // 1234.50", with no grouping.
        return "\u20b9 " + String.format(Locale.US, "%.2f", number)
    }

    /**
     * A null status is false. " SUCCESS " counts as success.
     */
    @JvmStatic
    fun isSuccess(status: String?): Boolean = status?.trim().equals("success", ignoreCase = true)

    /**
     * A missing key gives "". A JSON null gives "null", which isEmpty treats as empty.
     */
    @JvmStatic
    fun getStatus(json: JSONObject): String = json.optString("status")

    @JvmStatic
    fun getMessage(json: JSONObject): String = json.optString("message")

    /** The name of an AEPS or mATM transaction type code (BE, CW, MS, AP); other text as it is. */
    @JvmStatic
    fun getTxnTypeLabel(type: String?): String = when (type?.trim()?.uppercase(Locale.ROOT)) {
        "BE", "BALANCEENQUIRY", "BALANCE_ENQUIRY" -> "Balance Enquiry"
        "CW", "CASHWITHDRAWAL", "CASH_WITHDRAWAL" -> "Cash Withdrawal"
        "MS", "MINISTATEMENT", "MINI_STATEMENT" -> "Mini Statement"
        "AP", "AADHAARPAY", "AADHAAR_PAY" -> "Aadhaar Pay"
        // Only null gives "". Blank text falls through to else and comes back unchanged.
        null -> ""
        else -> type
    }

    /** "NA" for an empty value, else its text. */
    @JvmStatic
    fun toDisplayText(value: Any?): String = if (isEmpty(value?.toString())) "NA" else value.toString()

    /** A full image address: a relative path is taken from the server's base URL. */
    @JvmStatic
    fun toImageUrl(path: String?): String = when {
        // "/img/a.png" becomes base URL + "img/a.png". Only the path's leading slash is removed,
        // so the base URL must end with "/".
        isEmpty(path) -> ""
        // The !! cannot throw, because isEmpty already returned true for null.
        path!!.startsWith("http://") || path.startsWith("https://") -> path
        else -> RetrofitClient.getBaseUrl() + path.trimStart('/')
    }

    /** Opens [url] in a browser or viewer. */
    @JvmStatic
    fun openLink(url: String, activity: Activity) {
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: Exception) {
            // Reached when no app handles the link. The failure is only logged.
            logger.AppLogger.log("No app opens $url")
        }
    }
}
