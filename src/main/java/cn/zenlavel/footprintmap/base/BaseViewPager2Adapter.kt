package cn.zenlavel.footprintmap.base

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * ViewPager2 的 Fragment 适配器
 */
class BaseViewPager2Adapter(activity: BaseActivity, private val fragments: List<Fragment>) :
    FragmentStateAdapter(activity) {

    override fun getItemCount(): Int {
        return fragments.size
    }

    // Positions whose held instance has been handed out
    private val created = HashSet<Int>()

    override fun createFragment(position: Int): Fragment {
        // The held instance the first time; a page the pager recreates gets a fresh instance of the
        // same class with the same arguments. The position must be below fragments.size.
        val fragment = fragments[position]
        if (created.add(position)) return fragment
        return fragment.javaClass.getDeclaredConstructor().newInstance().apply { arguments = fragment.arguments }
    }

}
