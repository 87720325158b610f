/*
 * Creates one unattached ReportRowBinding per row for the recharge report list, which passes this
 * object to BaseAdapter as its row inflater.
 */
package com.app.onstopmoney.ui.report

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.ReportRowBinding

internal object RechargeCellFactory : Function1<ViewGroup, ReportRowBinding> {
    override fun invoke(parent: ViewGroup): ReportRowBinding = inflate(parent)

    fun inflate(parent: ViewGroup): ReportRowBinding{
        return ReportRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }
}
