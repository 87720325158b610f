/*
 * Most functions forward calls on views, strings and lists to the shared helper objects. The few
 * with bodies of their own handle visibility, dimming, logging of dropped exceptions and the "NA"
 * check.
 */
package utils

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.annotation.ColorRes
import logger.AppLogger

// Kotlin forms of the ViewUtils, StringUtils, JsonUtils and NavigationUtils helpers.

fun View.show() = ViewUtils.show(this)

fun View.hide() = ViewUtils.hide(this)

fun View.setVisible(visible: Boolean) = ViewUtils.setVisible(this, visible)

/** Visible, or invisible while keeping its space. */
fun View.visibleOrInvisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.INVISIBLE
}

fun View.onDebounceClick(action: () -> Unit) = ViewUtils.setDebouncedClick(this, action)

/** [block] gets whether the view is enabled now. */
fun View.observeEnabled(block: (Boolean) -> Unit) = block(isEnabled)

/** Enables or disables [view], dimming it while disabled. */
fun setEnabledState(view: View, enabled: Boolean) {
    view.isEnabled = enabled
    // A disabled view is drawn at half opacity, and enabling it restores full opacity.
    view.alpha = if (enabled) 1f else 0.5f
}

fun ImageView.loadImage(url: String?) = ViewUtils.loadImage(this, url)

fun TextView.setTextColorRes(@ColorRes colorRes: Int) = ViewUtils.setTextColorRes(this, colorRes)

fun EditText.text(): String = ViewUtils.getText(this)

/**
 * The length is that of the text ViewUtils.getText returns.
 */
fun EditText.textLength(): Int = text().length

fun EditText.isEmpty(): Boolean = ViewUtils.isEmpty(this)

fun EditText.addTextWatcher(block: (CharSequence) -> Unit) = ViewUtils.setTextWatcher(this, block)

fun Spinner.onItemSelected(listener: (Int) -> Unit) = ViewUtils.onItemSelected(this, listener)

/** Runs [block], logging and dropping any exception. */
fun runSafely(block: () -> Unit) {
    // Only Exception is caught, so Errors such as OutOfMemoryError still propagate.
    try {
        block()
    } catch (e: Exception) {
        // Only the exception's toString is logged, not its stack trace.
        AppLogger.log("runSafely: $e")
    }
}

fun isEmpty(value: CharSequence?): Boolean = StringUtils.isEmpty(value)

fun String?.isEmptyValue(): Boolean = StringUtils.isEmpty(this)

/** True for an empty value or "NA". */
fun String?.isNA(): Boolean = StringUtils.isEmpty(this) || this.equals("NA", ignoreCase = true)

fun String?.isSuccess(): Boolean = StringUtils.isSuccess(this)

fun formatAmount(amount: String): String = StringUtils.formatAmount(amount)

/**
 * Without this JVM name, this extension and the top-level formatAmount would both compile to
 * formatAmount(String) in this file's class and clash.
 */
@JvmName("formatAmountOf")
fun String.formatAmount(): String = StringUtils.formatAmount(this)

fun txnTypeLabel(type: String?): String = StringUtils.getTxnTypeLabel(type)

fun toJson(value: Any?): String = JsonUtils.toJson(value)

/**
 * Java callers see this function as listToJson(List).
 */
@JvmName("listToJson")
fun <T> List<T>.toJson(): String = JsonUtils.toJson(this)

fun Activity.navigate(cls: Class<*>, extras: Bundle) = NavigationUtils.openActivity(this, cls, extras)
