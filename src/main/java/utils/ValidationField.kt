package utils

import android.app.Activity
import android.widget.TextView
import android.widget.Toast
import com.app.onstopmoney.base.BaseActivity

/**
 * A form field with its label and kind: every kind must hold text; "mobile" must be 10 digits.
 */
class ValidationField(val field: TextView, val label: String, val kind: String = "text") {

    /** The message for this field's first failed check, or null when it passes. */
    fun check(): String? {
        // Text is trimmed first, so spaces alone count as empty.
        val text = field.text?.toString()?.trim().orEmpty()
        return when {
            text.isEmpty() -> "Please enter $label"
            // Exactly ten digits with nothing else: "+919876543210" and "98765 43210" both fail.
            kind == "mobile" && !text.matches(Regex("\\d{10}")) -> "Please enter valid $label"
            else -> null
        }
    }

    companion object {
        /** True when all fields pass; else the first failure is shown and its field focused. */
        @JvmStatic
        fun validate(fields: MutableList<ValidationField>, activity: Activity): Boolean {
            for (f in fields) {
                // The loop stops at the first failing field, so only one message is shown.
                val message = f.check() ?: continue
                f.field.requestFocus()
                // A BaseActivity shows its own toast. Any other activity gets a plain short one.
                if (activity is BaseActivity) activity.showToast(message, 2)
                else Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
                return false
            }
            return true
        }
    }
}
