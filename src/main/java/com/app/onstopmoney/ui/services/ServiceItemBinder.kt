/*
 * Binds one ServiceModel into a HomeServicesChildItemBinding, loading the icon from iconUrl and
 * showing the service name. Each row gets a click listener routed to onIconClick, which does
 * nothing. The cast requires rows made by ServiceItemFactory.
 */
package com.app.onstopmoney.ui.services

import android.view.View
import androidx.viewbinding.ViewBinding
import com.app.onstopmoney.model.ServiceModel
import app.databinding.HomeServicesChildItemBinding
import utils.ViewUtils

internal object ServiceItemBinder : (ServiceModel, Int, ViewBinding) -> Unit {
    override fun invoke(item: ServiceModel, position: Int, binding: ViewBinding) {
        (binding as HomeServicesChildItemBinding).apply {

            ViewUtils.loadImage(imgIcon, item.iconUrl)
            tvServiceMore.setText(item.serviceName)
            root.setOnClickListener {
                onIconClick(it)
            }
        }
    }

    // Taps on a service icon are not handled.
    private fun onIconClick(view: View) {

    }
}
