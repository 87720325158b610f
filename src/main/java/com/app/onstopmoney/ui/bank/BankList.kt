/*
 * Shows a searchable list of banks loaded through PayoutViewModel from the local database and
 * hands the tapped bank back to the calling screen. initData must run before observeBanks, because
 * the view model and DAO are lateinit and would throw if read unset. Each time the banks LiveData
 * emits, populateAdapter builds a fresh adapter whose search watcher filters that emitted list. A
 * row tap returns RESULT_OK with bankId and bankName and finishes.
 */
package com.app.onstopmoney.ui.bank

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import app.databinding.ItemBankListBinding
import app.databinding.SelectBankBinding
import app.payment.PayoutViewModel
import adapter.BaseAdapter
import com.app.onstopmoney.base.BaseActivity
import com.app.onstopmoney.database.AppDatabase
import com.app.onstopmoney.model.BankModel
import dao.BankListDao
import utils.addTextWatcher
import utils.observeEnabled
import utils.setEnabledState
import utils.text

class BankList : BaseActivity() {
    /**
     * Inflated once, on first access in onCreate, without synchronisation.
     */
    private val viewBinding: SelectBankBinding by lazy(LazyThreadSafetyMode.NONE) {
        SelectBankBinding.inflate(layoutInflater)
    }

    private var selectedPosition = -1
    private lateinit var viewModel: PayoutViewModel
    private lateinit var bankDao: BankListDao

    override fun onCreate(savedInstance: Bundle?) {
        super.onCreate(savedInstance)
        setContentView(viewBinding.root)
    }


    override fun initData() {
        viewModel = ViewModelProvider(this)[PayoutViewModel::class.java]
        bankDao = AppDatabase.getInstance(this).bankListDao
    }

    override fun bindListeners() {
        viewBinding.imgBack.setOnClickListener { goBack() }
        viewBinding.searchBank.observeEnabled { isEnabled ->
            setEnabledState(viewBinding.searchBank, isEnabled)
        }
    }

    override fun observeBanks() {
        observeViewModel(viewModel)
        // Every emission replaces the RecyclerView adapter with one built from the new list.
        viewModel.banks.observe(this) { banks -> populateAdapter(banks) }
        viewModel.loadBanks(bankDao)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun populateAdapter(list: List<BankModel>) {
        val adapter = BaseAdapter<BankModel>().apply {
            setItems(list)
            setInflater { ItemBankListBinding.inflate(LayoutInflater.from(it.context), it, false) }
            setBinder { item, _, vb ->
                (vb as ItemBankListBinding).apply {
                    tvName.text = item.bankName
                    root.run { setOnClickListener { onItemClick(item) } }
                }
            }
        }

        viewBinding.bankRecycler.apply {
            this.adapter = adapter
            isNestedScrollingEnabled = false
        }

        viewBinding.searchBank.apply {
            // Clearing the field means a newly built adapter starts out showing the full list.
            setText("")
            // Filter the banks by name as the user types
            addTextWatcher {
                selectedPosition = -1
                val query = viewBinding.searchBank.text()
                // Both sides are lowercased, so "hdf" matches "HDFC Bank", and an empty query
                // keeps every bank. A null bankName throws here.
                val filterList = list.filter {
                    it.bankName!!.lowercase()
                        .contains(query.lowercase(), ignoreCase = false)
                }
                adapter.setItems(filterList)
                // The whole item list is swapped, so a full refresh is used rather than item-level
                // notifications.
                adapter.notifyDataSetChanged()
            }
        }
    }

    private fun onItemClick(item: BankModel) {
        val intent = Intent().apply {
            // Both values are force-unwrapped, so a bank with a null id or name throws instead of
            // returning a result.
            putExtra("bankId", item.id!!)
            putExtra("bankName", item.bankName!!)
        }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

}
