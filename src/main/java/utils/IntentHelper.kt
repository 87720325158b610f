package utils

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens the dialer and the mail composer. */
object IntentHelper {

    /** The dialer with [number] filled in. */
    @JvmStatic
    fun dial(context: Context, number: String?) {
        // ACTION_DIAL only fills in the number, so no call permission is needed. Null opens an
        // empty dialer.
        context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + (number ?: ""))))
    }

    /** A mail composer to [to] with [subject] and [body]. */
    @JvmStatic
    fun composeEmail(context: Context, to: Array<String?>, subject: String?, body: String?) {
        // The bare "mailto:" keeps the choice to mail apps; the recipients go in EXTRA_EMAIL.
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
            .putExtra(Intent.EXTRA_EMAIL, to)
            .putExtra(Intent.EXTRA_SUBJECT, subject)
            .putExtra(Intent.EXTRA_TEXT, body)
        // A chooser is shown even if a default mail app is set.
        context.startActivity(Intent.createChooser(intent, "Send email"))
    }
}
