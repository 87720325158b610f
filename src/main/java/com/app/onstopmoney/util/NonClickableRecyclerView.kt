package com.app.onstopmoney.util

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/** A RecyclerView that takes no touches, so taps reach the row that holds it. */
class NonClickableRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    /**
     * Returning false from both means the list neither scrolls nor hands taps to its own rows.
     * Touches go to the parent row.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(e: MotionEvent?): Boolean = false

    override fun onInterceptTouchEvent(e: MotionEvent?): Boolean = false
}
