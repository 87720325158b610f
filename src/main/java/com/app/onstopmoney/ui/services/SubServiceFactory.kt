/*
 * Creates unattached SideMenuItemBinding rows for the category list in ActivityServiceList, whose
 * binder casts each row binding to that type.
 */
package com.app.onstopmoney.ui.services

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.SideMenuItemBinding

internal object SubServiceFactory:Function1<ViewGroup, SideMenuItemBinding>{
    override fun invoke(parent: ViewGroup): SideMenuItemBinding = inflate(parent)

    private fun inflate(parent: ViewGroup): SideMenuItemBinding{
       return SideMenuItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

}
