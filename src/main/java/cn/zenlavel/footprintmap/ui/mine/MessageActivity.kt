/*
 * Builds a two-tab message screen: a ViewPager2 holds two MessageFragment pages, type 0 and type
 * 1, and a TabLayout labels them "点赞" and "评论". The tab labels and the fragments are matched by
 * list position. The back icon calls onBackPressed.
 */
package cn.zenlavel.footprintmap.ui.mine

import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import cn.zenlavel.footprintmap.R
import cn.zenlavel.footprintmap.base.BaseActivity
import cn.zenlavel.footprintmap.base.BaseViewPager2Adapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import cn.zenlavel.footprintmap.util.clickNoRepeat

/**
 * 消息列表页
 *
 */
class MessageActivity : BaseActivity() {


    override fun onBindView(view: View?) {
        findViewById<ImageView>(R.id.iv_back).clickNoRepeat {
            onBackPressed()
        }
        val fragments = ArrayList<Fragment>()
        val tabTitles = ArrayList<String>()
        fragments.add(MessageFragment.newInstance(0))
        fragments.add(MessageFragment.newInstance(1))
        tabTitles.add("点赞")
        tabTitles.add("评论")

        val adapter = BaseViewPager2Adapter(this, fragments)
        findViewById<ViewPager2>(R.id.viewPager).adapter = adapter
        // The limit equals the page count (2), so the pager keeps both fragments alive instead of
        // recreating one when the user swipes away.
        findViewById<ViewPager2>(R.id.viewPager).offscreenPageLimit = fragments.size
        findViewById<TabLayout>(R.id.tabLayout).tabMode = TabLayout.MODE_AUTO
        // The mediator reads tabTitles at the same index as the fragments list, so both lists must
        // keep the same order and length.
        TabLayoutMediator(findViewById<TabLayout>(R.id.tabLayout), findViewById<ViewPager2>(R.id.viewPager)) { tab: TabLayout.Tab, position: Int ->
            tab.text = tabTitles[position]
        }.attach()

    }

    override fun onInflaterViewId() = R.layout.activity_message

}
