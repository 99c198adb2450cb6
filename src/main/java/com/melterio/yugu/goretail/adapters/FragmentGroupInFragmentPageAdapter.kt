package com.melterio.yugu.goretail.adapters

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * Fragment pages are tied to the host fragment's lifecycle (its child fragment manager), for a
 * ViewPager2 inside a fragment.
 */
class FragmentGroupInFragmentPageAdapter(fragmentList: List<Fragment>, val fragment: Fragment) :
    FragmentStateAdapter(fragment) {

    private val fragmentList: List<Fragment> = fragmentList

    override fun getItemCount(): Int {
        return fragmentList.size
    }

    override fun createFragment(position: Int): Fragment {
        // The position indexes the list directly, so the list must match getItemCount.
        return fragmentList[position]
    }
}
