package utils

import android.os.SystemClock
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.app.onstopmoney.R
import com.bumptech.glide.Glide

/** View helpers for Java and Kotlin; the same jobs as the extension functions in this package. */
object ViewUtils {
    /**
     * A tap within 800 ms of the last accepted tap is dropped.
     */
    private const val DEBOUNCE_MS = 800L

    @JvmStatic
    fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    @JvmStatic
    fun hide(view: View) {
        view.visibility = View.GONE
    }

    @JvmStatic
    fun setVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** The trimmed text of [field]. */
    @JvmStatic
    fun getText(field: TextView): String = field.text?.toString()?.trim().orEmpty()

    /**
     * Whitespace-only text counts as empty.
     */
    @JvmStatic
    fun isEmpty(field: TextView): Boolean = getText(field).isEmpty()

    /** Loads [url] with Glide; a placeholder shows while loading and when it fails. */
    @JvmStatic
    fun loadImage(view: ImageView, url: String?) {
        Glide.with(view).load(url).placeholder(R.drawable.ic_placeholder).error(R.drawable.ic_placeholder).into(view)
    }

    @JvmStatic
    fun setTextColorRes(view: TextView, colorRes: Int) {
        view.setTextColor(ContextCompat.getColor(view.context, colorRes))
    }

    /** The primary border on a focused input, the grey one otherwise. */
    @JvmStatic
    fun setHighlighted(view: View, highlighted: Boolean) {
        view.setBackgroundResource(
            if (highlighted) R.drawable.bg_primary_radius_semi_border else R.drawable.bg_gray_radius_semi_border
        )
    }

    @JvmStatic
    fun onFocusChange(view: View, listener: (Boolean) -> Unit) {
        // This replaces any focus listener already set on the view.
        view.setOnFocusChangeListener { _, hasFocus -> listener(hasFocus) }
    }

    @JvmStatic
    fun setTextWatcher(field: TextView, listener: (CharSequence) -> Unit) {
        // Watchers accumulate: calling this twice on one field runs both listeners.
        field.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // The listener gets the whole current text after every edit. A null Editable
                // arrives as "".
                listener(s ?: "")
            }
        })
    }

    /** [listener] gets the position of each selection. */
    @JvmStatic
    fun onItemSelected(spinner: Spinner, listener: (Int) -> Unit) {
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // This also fires for the initial selection when the spinner is laid out, not only
                // on user taps.
                listener(position)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    @JvmStatic
    fun setOnClick(view: View, listener: (View) -> Unit) {
        // This replaces any click listener already set on the view.
        view.setOnClickListener { listener(it) }
    }

    /** A click listener that ignores a second tap within a short time. */
    @JvmStatic
    fun setDebouncedClick(view: View, action: () -> Unit) {
        // Starting far in the past lets the first tap through. Half of MIN_VALUE keeps now - last
        // from overflowing, which MIN_VALUE itself would do.
        var last = Long.MIN_VALUE / 2
        view.setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            if (now - last >= DEBOUNCE_MS) {
                // Only accepted taps move the window, so ignored taps do not extend the block.
                last = now
                action()
            }
        }
    }
}
