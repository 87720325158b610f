package utils

import android.app.DatePickerDialog
import android.content.Context
import android.widget.TextView
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** Date formats of the app: the server's, the form's and the display's. */
object DateUtils {
    /**
     * Locale.US keeps digits, month names and AM/PM in English whatever the device locale.
     */
    private const val SERVER = "yyyy-MM-dd HH:mm:ss"

    /** Date and time on receipts, e.g. "05 Mar 2024, 02:30 PM". */
    @JvmStatic
    val SHOWING_DATE_FORMAT4: SimpleDateFormat
        get() = SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.US)

    /** The date a user types or picks, e.g. "05-03-2024". */
    @JvmStatic
    fun getDisplayDateFormat(): SimpleDateFormat = SimpleDateFormat("dd-MM-yyyy", Locale.US)

    /** The date the server takes, e.g. "2024-03-05". */
    @JvmStatic
    fun getRequestDateFormat(): SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)

    /** The server's timestamps, e.g. "2024-03-05 14:30:00". */
    @JvmStatic
    fun inputFormat(): SimpleDateFormat = SimpleDateFormat(SERVER, Locale.US)

    @JvmStatic
    fun displayDateFormat(): SimpleDateFormat = SimpleDateFormat("dd MMM yyyy", Locale.US)

    @JvmStatic
    fun displayTimeFormat(): SimpleDateFormat = SimpleDateFormat("hh:mm a", Locale.US)

    /** [value] read with [from] and written with [to]; text [from] cannot read comes back as it is. */
    @JvmStatic
    fun convert(from: SimpleDateFormat, to: SimpleDateFormat, value: String?): String {
        // Null and empty come back as "", not as the input.
        if (value.isNullOrEmpty()) return ""
        return try {
            // convert(inputFormat(), displayDateFormat(), "2024-03-05 14:30:00") gives "05 Mar
            // 2024". parse reads from the start and may ignore trailing text.
            from.parse(value)?.let { to.format(it) } ?: value
        } catch (e: ParseException) {
            value
        }
    }

    /** A date picker that writes the picked date into [field] in the display format. */
    @JvmStatic
    fun pickDate(context: Context, field: TextView) {
        val calendar = Calendar.getInstance()
        // The picker opens on today. Its zero-based month goes straight into Calendar.set.
        DatePickerDialog(context, { _, year, month, day ->
            calendar.set(year, month, day)
            field.text = getDisplayDateFormat().format(calendar.time)
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show()
    }
}
