/*
 * Creates unattached HomeServicesChildItemBinding rows, which is the binding type that
 * ServiceItemBinder casts to, for the sub-service icon grid in ActivityServiceList.
 */
package com.app.onstopmoney.ui.services

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.HomeServicesChildItemBinding

internal object ServiceItemFactory : (ViewGroup) -> HomeServicesChildItemBinding {
    override fun invoke(parent: ViewGroup): HomeServicesChildItemBinding = inflate(parent)

    private fun inflate(parent: ViewGroup): HomeServicesChildItemBinding {
        return HomeServicesChildItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }
}
