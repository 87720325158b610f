/*
 * Stand-in for the observeOnce extension imported from com.birjuvachhani.locus (locus-android, not served):
 * only the member the app calls. It hands the LiveData's next value to the callback once, then stops
 * observing; a value already held (handed over while the observer attaches) is passed by, as the caller
 * waits for the answer of a request it has just sent.
 */
package com.birjuvachhani.locus

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

fun <T> LiveData<T>.observeOnce(onChanged: (T) -> Unit) {
    var attaching = true
    observeForever(object : Observer<T> {
        override fun onChanged(value: T) {
            if (attaching) return
            removeObserver(this)
            onChanged(value)
        }
    })
    attaching = false
}
