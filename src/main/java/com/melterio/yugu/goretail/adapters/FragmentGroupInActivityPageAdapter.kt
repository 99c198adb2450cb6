/*
 * Feeds a ViewPager2 from a fixed list of fragments built by the caller: the page count is the
 * list size, and each position returns the fragment at that index.
 */
package com.melterio.yugu.goretail.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class FragmentGroupInActivityPageAdapter(fragmentList: List<Fragment>, val activity: FragmentActivity) :
    FragmentStateAdapter(activity) {


    // 简单使用，构建好 fragment 的 list 集合传入即可
    private val fragmentList: List<Fragment> = fragmentList

    override fun getItemCount(): Int {
        return fragmentList.size
    }

    override fun createFragment(position: Int): Fragment {
        return fragmentList.get(position)
    }


}
