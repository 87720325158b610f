/*
 * Shows a two-pane service picker, with a category list from WalletViewModel.services and a grid
 * of sub-service icons for the selected category. loadData observes services and then fetches
 * them. Each emission builds a new category adapter whose selection starts at the first row.
 * Tapping a category moves the highlight, updates the title and replaces the icon adapter.
 */
package com.app.onstopmoney.ui.services

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import adapter.BaseAdapter
import com.app.onstopmoney.R
import com.app.onstopmoney.base.BaseActivity
import com.app.onstopmoney.model.ServiceModel
import app.databinding.FragmentHomeBinding
import app.databinding.SideMenuItemBinding
import app.payment.WalletViewModel
import utils.ViewUtils

class ActivityServiceList : BaseActivity() {

    private lateinit var viewModel: WalletViewModel
    private val binding: FragmentHomeBinding by lazy(LazyThreadSafetyMode.NONE) {
        FragmentHomeBinding.inflate(layoutInflater)
    }

    private fun showServiceIcons(list: List<ServiceModel>) {
        binding.rvSubServices.setAdapter(
            BaseAdapter<ServiceModel>().apply {
                setItems(list)
                setBinder(ServiceItemBinder)
                setInflater(ServiceItemFactory)
            }
        )

    }

    private fun showCategories(list: List<ServiceModel>) {
        // Captured by the binder and click lambdas, so each adapter has one shared selection; it
        // resets to 0 whenever a new list arrives.
        var selectedPos = 0

        val serviceAdapter = BaseAdapter<ServiceModel>().apply {
            setItems(list)
            setBinder { item, pos, viewBinding ->
                val rvBinding = viewBinding as SideMenuItemBinding

                rvBinding.tvProductName.setText(item.serviceName)
                // Only the selected row shows its corner and marker images and the deep primary
                // text colour.
                ViewUtils.setVisible(rvBinding.ivBottomCorner, selectedPos == pos)
                ViewUtils.setVisible(rvBinding.ivTopCorner, selectedPos == pos)
                ViewUtils.setVisible(rvBinding.appCompatImageView2, selectedPos == pos)

                if (selectedPos == pos)
                    ViewUtils.setTextColorRes(rvBinding.tvProductName, R.color.colorPrimary_Deep)
                else
                    ViewUtils.setTextColorRes(rvBinding.tvProductName, R.color.white)

                rvBinding.layoutItem.setOnClickListener {
                    this@ActivityServiceList.binding.tvServiceTitle.setText(item.serviceName)
                    // The old row is notified before selectedPos changes and the new one after, so
                    // both rebind; moving from 0 to 3 redraws rows 0 and 3.
                    notifyItemChanged(selectedPos)
                    selectedPos = pos
                    notifyItemChanged(selectedPos)

                    // A category with no sub-services still replaces the adapter, so the previous
                    // category's icons are cleared.
                    if (item.subService.isNullOrEmpty())
                        showServiceIcons(ArrayList())
                    else
                        showServiceIcons(item.subService)
                }


            }
            setInflater(SubServiceFactory)

        }

        binding.rvServices.setAdapter(serviceAdapter)

        // Initial icons and title are shown only when the first category has sub-services;
        // otherwise both keep their earlier content.
        val subService = list.firstOrNull()?.subService
        if (!subService.isNullOrEmpty()) {
            binding.tvServiceTitle.setText(list[0].serviceName)
            showServiceIcons(subService)
        }

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun loadData() {

        observeViewModel(viewModel, true)
        viewModel.services.observe(this) { list ->
            showCategories(list)
        }

        viewModel.fetchServices()
    }


    override fun initViewModel() {
        viewModel = ViewModelProvider(this)[WalletViewModel::class.java]
    }

    // This screen has no listeners of its own.
    override fun setListeners() {

    }

    override fun handleBack(): Boolean {
        goBack()
        return false
    }


}
