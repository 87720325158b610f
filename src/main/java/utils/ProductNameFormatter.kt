package utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import base.BaseFragment
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Product names for display, plus the small jobs the screens hand it: running work off the main
 * thread and copying text to the clipboard.
 */
object ProductNameFormatter {
    /**
     * With a single thread, tasks run one at a time in the order they were handed in.
     */
    private val worker: ExecutorService = Executors.newSingleThreadExecutor()

    /** The product the app was started for (set by the main screen). */
    @JvmStatic
    var productName: String = ""

    /** "mobile_recharge" or "MOBILE RECHARGE" as "Mobile Recharge". */
    @JvmStatic
    fun format(name: String): String? = name.replace('_', ' ').trim().split(Regex("\\s+"))
        .joinToString(" ") { word ->
            word.lowercase(Locale.ROOT).replaceFirstChar { it.titlecase(Locale.ROOT) }
        }

    /** Runs [task] on a background thread. */
    @JvmStatic
    fun execute(task: () -> Any?) {
        // The task's return value is dropped. It runs off the main thread, so it must not touch
        // views.
        worker.execute { task() }
    }

    /** Copies [text] and shows [message]. */
    @JvmStatic
    fun copyToClipboard(fragment: BaseFragment, text: String?, message: String) {
        val clipboard = fragment.requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Null text is copied as an empty string rather than the word "null".
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text ?: ""))
        fragment.showToast(message, 1)
    }
}
