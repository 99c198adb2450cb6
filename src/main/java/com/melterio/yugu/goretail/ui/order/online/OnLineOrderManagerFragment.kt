/*
 * Inflates its view binding and hands it to the base through setViewBinding. In initData it adds a
 * single OnLineOrderListFragment into the binding's frame layout using the child fragment manager.
 */
package com.melterio.yugu.goretail.ui.order.online

import base.fragment.BaseVMVBFragment
import com.melterio.yugu.goretail.databinding.FragmentOnlineOrderManageBinding

class OnLineOrderManagerFragment : BaseVMVBFragment<FragmentOnlineOrderManageBinding>() {

    override fun createViewBinding(): FragmentOnlineOrderManageBinding {
        val binding = FragmentOnlineOrderManageBinding.inflate(layoutInflater)
        setViewBinding(binding)
        return viewBinding
    }

    override fun initData() {
        super.initData()
        childFragmentManager.beginTransaction()
            .add(viewBinding.frameLayout.id, OnLineOrderListFragment())
            .commit()
    }



}
