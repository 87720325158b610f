/*
 * Shows the affiliate customers fetched through WalletViewModel, together with an amount, a
 * category filter row and buttons that send each customer a reminder. After the view is created,
 * the fragment subscribes to the customer summary and then requests data with the current
 * statusFilter. Pull to refresh and category clicks make the same request, and every emission
 * rebuilds the list. The categories list and statusFilter belong to the fragment instance, so they
 * outlive a view that is made again, and the filter row is rebuilt from them.
 */
package app.home

import pref.AppPref
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import adapter.BaseAdapter
import base.BaseFragment
import com.app.onstopmoney.R
import com.app.onstopmoney.model.AFFCustomer
import com.app.onstopmoney.model.BaseModel
import app.databinding.AffiliateCustomerBinding
import app.databinding.ItemAffiliateCustomerBinding
import app.databinding.ItemPlanTypeBinding
import share.ShareUtils
import utils.hide
import utils.show
import app.payment.WalletViewModel

class AffiliateCustomerFragment : BaseFragment() {

    companion object {
        fun newInstance(): AffiliateCustomerFragment {
            return AffiliateCustomerFragment()
        }
    }

    private lateinit var binding: AffiliateCustomerBinding
    private lateinit var viewModel: WalletViewModel
    /**
     * Holds an ALL entry followed by one entry per distinct sellEarnId. It is filled only from the
     * first non-empty result.
     */
    private val categories = arrayListOf<BaseModel>()
    /**
     * Starts empty, which matches the value of the ALL entry, and is passed to every fetch.
     */
    private var statusFilter = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = AffiliateCustomerBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The provider is scoped to this fragment, so the view model and its data survive a view
        // that is made again.
        viewModel = ViewModelProvider(this)[WalletViewModel::class.java]
        // The observer is registered before the first fetch.
        observeCustomers()
        setupRefresh()
    }

    private fun setupRefresh() {
        binding.swipeRefresh.setOnRefreshListener {
            viewModel.fetchCustomerDetails(statusFilter)
        }
    }

    private fun observeCustomers() {
        observeLoading(viewModel)
        // Bound to viewLifecycleOwner, so updates stop once the view is destroyed. The amount
        // arrives as a string and the customers as a list.
        viewModel.getCustomerSummary().observe(viewLifecycleOwner) { (amount, customers) ->
            binding.swipeRefresh.isRefreshing = false
            // The refresh spinner is stopped before this branch, so an empty result also ends a
            // refresh.
            if (customers.isNullOrEmpty()) {
                binding.tvNoData.show()
                binding.rvList.hide()
            } else {
                binding.tvNoData.hide()
                binding.rvList.show()
                //1 time set In memory
                if (categories.isEmpty()) {
                    //Category
                    val items = linkedMapOf<String?, String?>()
                    categories.add(BaseModel("", "ALL"))
                    // The linked map keeps first-seen order and lets the first customer with each
                    // id supply its label. For example, ids A, B, A give ALL, A, B.
                    customers.forEach { customer ->
                        if (items[customer.sellEarnId] == null) {
                            items[customer.sellEarnId] = customer.sellEarnName
                            categories.add(BaseModel(customer.sellEarnId, customer.sellEarnName))
                        }
                    }
                }
                // The filter row is set up once for each view: a view made again for this fragment
                // gets it from the categories kept in memory.
                if (binding.rvCustomerType.adapter == null) {
                    // A size over 2 means ALL plus at least two categories. With one category the
                    // size is 2, and both the row and the amount stay hidden.
                    if(categories.size>2){//if more than 1 category
                        showCategories()
                        binding.rvCustomerType.show()
                        binding.tvAmount.show()
                    }
                    else{
                        binding.rvCustomerType.hide()
                        binding.tvAmount.hide()
                    }
                }
                // A blank amount is shown as ₹0.
                binding.tvAmount.text="₹${amount.ifBlank { "0" }}"
                // A new adapter is made on every emission, so the rows always match the latest
                // result.
                showCustomers(customers)
            }
        }
        viewModel.fetchCustomerDetails(statusFilter)
    }

    private fun showCategories() {
        // Restores the highlight from statusFilter, which is the ALL row at position 0 at first.
        var selectedPos = categories.indexOfFirst { it.status == statusFilter }
        val catAdapter = BaseAdapter<BaseModel>()
        catAdapter.setItems(categories)
        catAdapter.setBinder { item, i, viewBinding ->
            val row = viewBinding as ItemPlanTypeBinding
            row.tvMessage.text = item.message
            if (selectedPos == i) {
                row.container.setBackgroundResource(R.drawable.bg_primary_radius_semi_border)
            } else {
                row.container.setBackgroundResource(com.mosambee.lib.R.color.white)
            }
            // Repaints the old and new rows, then fetches with the new filter. All rows of this
            // adapter share selectedPos.
            row.root.setOnClickListener {
                catAdapter.notifyItemChanged(selectedPos)
                selectedPos = i
                catAdapter.notifyItemChanged(i)
                statusFilter = item.status
                viewModel.fetchCustomerDetails(statusFilter)
            }
        }
        catAdapter.setInflater { ItemPlanTypeBinding.inflate(LayoutInflater.from(it.context), it, false) }
        binding.rvCustomerType.adapter = catAdapter
    }

    private fun showCustomers(customers: List<AFFCustomer>) {
        val adapter = BaseAdapter<AFFCustomer>()
        adapter.setItems(customers)
        adapter.setBinder { item, i, viewBinding ->
            val row = viewBinding as ItemAffiliateCustomerBinding
            row.tvName.text = item.name
            row.tvCommission.text = "₹" + item.merchantExpectComm
            // Each of these three views formats createdAt from the input format into a display
            // format.
            row.tvCreatedAt.text = utils.DateUtils.convert(utils.DateUtils.inputFormat(), utils.DateUtils.displayDateFormat(), item.createdAt)
            row.tvUpdatedAt.text = utils.DateUtils.convert(utils.DateUtils.inputFormat(), utils.DateUtils.displayTimeFormat(), item.createdAt)
            row.tvDate.text = utils.DateUtils.convert(utils.DateUtils.inputFormat(), utils.DateUtils.displayTimeFormat(), item.createdAt)
            row.tvSellEarnName.text = item.sellEarnName
            row.ivSms.setOnClickListener {
                sendReminder(item, 2)
            }
            row.ivWhatsapp.setOnClickListener {
                sendReminder(item, 1)
            }
        }
        adapter.setInflater { ItemAffiliateCustomerBinding.inflate(LayoutInflater.from(it.context), it, false) }
        binding.rvList.adapter = adapter
    }

    /**
     * A type of 1, from the ivWhatsapp button, uses the share helper. Any other value, such as 2
     * from ivSms, sends an SMS.
     */
    private fun sendReminder(customer: AFFCustomer, type: Int) {
        // The saved username signs the end of the message.
        val userName = AppPref.getString(AppPref.PREF_USERNAME)
        val message = StringBuilder().apply {
            append("Hi ", customer.name, "\n")
            append("Your ", customer.sellEarnName, " application is incomplete.", " Please use the below link to complete the application.\n")
            append(customer.link).append("\n")
            append("IF you have any questions or need assistance , please do not hesitate to reach out.\n")
            append("Your Financial Adviser.\n")
            append(userName)
        }
        if (type == 1) {
            ShareUtils.shareMessage(requireActivity(), "${customer.mobile}", message.toString())
        } else {
            //Send SMS
            val smsIntent = Intent(Intent.ACTION_SENDTO)
            // ACTION_SENDTO with an smsto URI and the sms_body extra opens a messaging app with
            // the text filled in. The message is not sent by this code.
            smsIntent.data = Uri.parse("smsto:${customer.mobile}")
            smsIntent.putExtra("sms_body", message.toString())
            startActivity(smsIntent)
        }
    }

}
