/*
 * Shows a two-pane affiliate catalogue: a side list of departments and a grid of categories for
 * the selected department. Departments are fetched through WalletViewModel, and each emission
 * rebuilds the side list. Tapping a department highlights it and refills the grid with its
 * categories. Tapping a category opens AffiliateProduct. onViewCreated must create the view model
 * before observeViewModel runs, because the observers and the fetch use it.
 */
package app.home

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import adapter.BaseAdapter
import base.BaseFragment
import app.databinding.FragmentHomeBinding
import app.databinding.HomeServicesChildItemBinding
import app.databinding.SideMenuItemBinding
import app.payment.WalletViewModel
import utils.loadImage
import utils.setTextColorRes
import utils.setVisible
import utils.visibleOrInvisible
import com.app.onstopmoney.R
import com.app.onstopmoney.model.AFDepartment
import com.app.onstopmoney.model.CategoryListItem
import com.app.onstopmoney.ui.affliate.AffiliateProduct

class AffiliateFragment : BaseFragment() {

    private lateinit var binding: FragmentHomeBinding
    private lateinit var viewModel: WalletViewModel

    companion object {
        fun newInstance() = AffiliateFragment()
    }

    /**
     * Builds a new adapter on every call, which replaces the grid's contents. A null list is
     * passed on to setItems as it is.
     */
    private fun showCategories(categories: List<CategoryListItem>?) {
        val rvAdapter = BaseAdapter<CategoryListItem>()
        rvAdapter.setItems(categories)
        rvAdapter.setBinder { listItem, position, b ->
            b as HomeServicesChildItemBinding
            b.imgIcon.loadImage("https://images.shop.example/media/${listItem.img}")
            b.tvServiceMore.text = listItem.label
            // The category's label is passed as "title" and its own id as "depId", both as
            // strings.
            b.root.setOnClickListener {
                val intent = Intent(requireActivity(), AffiliateProduct::class.java)
                intent.putExtra("title", "${listItem.label}")
                intent.putExtra("depId", "${listItem.id}")
                startActivity(intent)
            }
        }
        rvAdapter.setInflater { parent ->
            HomeServicesChildItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        }
        binding.rvSubServices.adapter = rvAdapter
    }

    private fun showDepartments(departments: List<AFDepartment>) {
        // Local state captured by the binder and click closures of this one adapter. Because a new
        // adapter is built on each emission, the highlight resets to the first department.
        var selectedPos = 0
        val rvAdapter = BaseAdapter<AFDepartment>()
        rvAdapter.setItems(departments)
        rvAdapter.setBinder { item, position, b ->
            b as SideMenuItemBinding
            b.tvProductName.text = item.label
            // The three decoration views and the text colour are all driven by the same position
            // check. A recycled row therefore always matches the current selection.
            b.ivBottomCorner.visibleOrInvisible(selectedPos == position)
            b.ivTopCorner.visibleOrInvisible(selectedPos == position)
            b.appCompatImageView2.visibleOrInvisible(selectedPos == position)
            if (selectedPos == position) {
                b.tvProductName.setTextColorRes(R.color.colorPrimary_Deep)
            } else {
                b.tvProductName.setTextColorRes(com.mosambee.lib.R.color.white)
            }

            b.layoutItem.setOnClickListener {
                binding.tvServiceTitle.text = item.label
                // Notifies the old position before reassigning and the new one after, so both rows
                // rebind. For example, moving from 0 to 2 redraws row 0 as plain and row 2 as
                // highlighted.
                rvAdapter.notifyItemChanged(selectedPos)
                selectedPos = position
                rvAdapter.notifyItemChanged(selectedPos)
                // A null or empty category list still calls showCategories with an empty list, so
                // the previous department's categories are cleared instead of left on screen.
                if (item.categoryList!==null && item.categoryList.isNotEmpty()) {
                    showCategories(item.categoryList)
                }else{
                    showCategories(ArrayList())
                }
            }
        }
        rvAdapter.setInflater { parent ->
            SideMenuItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        }
        binding.rvServices.adapter = rvAdapter
        // The first department is shown automatically only when it has categories. Otherwise the
        // title and grid keep whatever they held before.
        if (departments.isNotEmpty() && !departments[0].categoryList.isNullOrEmpty()) {
            binding.tvServiceTitle.text = departments[0].label
            showCategories(departments[0].categoryList)
        }
    }

    fun setupViews() {

    }

    fun observeViewModel() {
        observeBaseState(viewModel)
        viewModel.loading.observe(viewLifecycleOwner) {
            binding.progressBar.setVisible(it)
        }

        viewModel.departments.observe(viewLifecycleOwner) {
            showDepartments(it)
        }
        viewModel.fetchDepartments()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentHomeBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to this fragment, so the view model and its loading state survive configuration
        // changes.
        viewModel = ViewModelProvider(this)[WalletViewModel::class.java]
        observeViewModel()
        setupViews()
    }
}
