/*
 * Hosts the five main tabs in a ViewPager2 that only the bottom navigation drives, and opens the
 * VIP screen when another part of the app broadcasts "GO_TO_VIP_ACTION". onBindView wires the
 * pager and the menu. setData starts the first user-info and track loads on the activity's
 * MainViewModel and registers the receiver, which onDestroy unregisters.
 */
package cn.zenlavel.footprintmap

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import cn.zenlavel.footprintmap.base.BaseActivity
import cn.zenlavel.footprintmap.base.BaseViewPager2Adapter
import cn.zenlavel.footprintmap.databinding.ActivityMainBinding
import cn.zenlavel.footprintmap.ui.add.AddFragment
import cn.zenlavel.footprintmap.ui.home.HomeFragment
import cn.zenlavel.footprintmap.ui.map.MapFragment
import cn.zenlavel.footprintmap.ui.mine.MineFragment
import cn.zenlavel.footprintmap.ui.mine.VipActivity
import cn.zenlavel.footprintmap.ui.nearby.NearybyFragment
import cn.zenlavel.footprintmap.vm.MainViewModel

/**
 * 主页：ViewPager2 里的各标签页，由底部导航切换
 */
class MainActivity : BaseActivity() {
    private lateinit var binding: ActivityMainBinding
    /**
     * Scoped to this activity through viewModels, so it survives configuration changes.
     */
    private val mainViewModel by viewModels<MainViewModel>()

    // One page per bottom navigation item, in menu order
    private val pages: List<Fragment> = listOf(HomeFragment(), MapFragment(), AddFragment(), NearybyFragment(), MineFragment())

    // The VIP prompts elsewhere send "GO_TO_VIP_ACTION": open the VIP page
    private val vipReceiver = object : BroadcastReceiver() {
        // The intent's contents are ignored; any broadcast with this action opens a new
        // VipActivity.
        override fun onReceive(context: Context?, intent: Intent?) {
            startActivity(Intent(this@MainActivity, VipActivity::class.java))
        }
    }

    override fun onInflaterViewId() = R.layout.activity_main

    override fun onBindView(view: View?) {
        // Bound from the first child of the content frame, which must be the activity_main root
        // for bind to find its views.
        binding = ActivityMainBinding.bind(findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        // Swiping is off, so the page changes only through the navigation.
        binding.pager.isUserInputEnabled = false
        // Keeping every page alive means switching tabs never recreates a fragment;
        // coerceAtLeast(1) keeps the limit valid, since ViewPager2 rejects 0.
        binding.pager.offscreenPageLimit = pages.size.coerceAtLeast(1)
        binding.pager.adapter = BaseViewPager2Adapter(this, pages)
        // The tapped item's position in the menu is its page index. Items past the end of the page
        // list are ignored, and returning true marks the item as selected.
        binding.bottomNav.setOnItemSelectedListener { item ->
            val index = (0 until binding.bottomNav.menu.size()).first { binding.bottomNav.menu.getItem(it) == item }
            // smoothScroll false jumps straight to the page without animating through the pages
            // between.
            if (index < pages.size) binding.pager.setCurrentItem(index, false)
            true
        }
    }

    override fun setData() {
        // The first loads the pages observe
        mainViewModel.getUserInfo()
        mainViewModel.getMyTrack()
        // The receiver lives from setData until onDestroy, and registering here and unregistering
        // there keeps the two calls paired.
        LocalBroadcastManager.getInstance(this).registerReceiver(vipReceiver, IntentFilter("GO_TO_VIP_ACTION"))
    }

    override fun onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(vipReceiver)
        super.onDestroy()
    }
}
