/*
 * Stand-in for the observeOnce extension imported from com.birjuvachhani.locus (locus-android, not served):
 * only the member the app calls. It hands the LiveData's next value (or its current one, if set) to the
 * callback once, then stops observing.
 */
package com.birjuvachhani.locus

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

fun <T> LiveData<T>.observeOnce(onChanged: (T) -> Unit) {
    observeForever(object : Observer<T> {
        override fun onChanged(value: T) {
            removeObserver(this)
            onChanged(value)
        }
    })
}
