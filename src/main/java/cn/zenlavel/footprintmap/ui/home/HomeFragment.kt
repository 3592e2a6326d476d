/*
 * Builds the home screen: a ViewPager2 of track lists tied to a tab strip, a row of shortcut
 * labels that open other screens, and a banner loaded through MainViewModel. onBindView sets up
 * the pages and click handlers, while setData fills the banner once the request answers. Which
 * pages and shortcuts appear depends on AppUtils.isHuawei, AppUtils.isPad, the stored user name
 * and whether the device has a pressure sensor.
 */
package cn.zenlavel.footprintmap.ui.home

import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.widget.ViewPager2
import cn.zenlavel.footprintmap.R
import cn.zenlavel.footprintmap.base.BaseActivity
import cn.zenlavel.footprintmap.base.BaseFragment
import cn.zenlavel.footprintmap.base.BaseViewPager2Adapter
import cn.zenlavel.footprintmap.model.BannerModel
import cn.zenlavel.footprintmap.storage.BaseStorage
import cn.zenlavel.footprintmap.utils.ImageAdapter
import cn.zenlavel.footprintmap.vm.MainViewModel
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.youth.banner.Banner
import com.youth.banner.indicator.CircleIndicator
import com.lxj.xpopup.XPopup
import cn.zenlavel.footprintmap.util.AppUtils
import cn.zenlavel.footprintmap.util.ImageUtils

/**
 * 主页
 */
class HomeFragment : BaseFragment() {

    /**
     * Scoped to the host activity, so the banner data comes from the view model that the activity
     * shares.
     */
    private val mainViewModel by activityViewModels<MainViewModel>()

    override fun onInflaterViewId(): Int = R.layout.fragment_home

    override fun onBindView(view: View) {
        //初始化首页Tab
        val fragmentList = ArrayList<Fragment>()
        // titles is filled in step with fragmentList, and the mediator below reads
        // titles[position] for each page, so the two lists must stay the same length.
        val titles = ArrayList<String>()
        // On devices that AppUtils.isHuawei accepts, only HuaWeiHomeFragment is shown, with a
        // blank title and no tab strip.
        if (AppUtils.isHuawei(activity)) {
            requireView().findViewById<TabLayout>(R.id.toolbar_tab).visibility = View.GONE
            fragmentList.add(HuaWeiHomeFragment())
            titles.add("")
        } else {
            fragmentList.add(TrackListFragment.newInstance(TrackListFragment.RECOMMEND_TYPE))
            titles.add("最新")

            //未设置昵称时只显示“最新”，并隐藏Tab
            if (TextUtils.isEmpty(BaseStorage.getUserName())) {
                requireView().findViewById<TabLayout>(R.id.toolbar_tab).visibility = View.GONE
            } else {
                fragmentList.add(TrackListFragment.newInstance(TrackListFragment.USER_TYPE))
                titles.add(BaseStorage.getUserName() ?: "")
            }
        }
        val adapter = BaseViewPager2Adapter(requireActivity() as BaseActivity, fragmentList)
        requireView().findViewById<ViewPager2>(R.id.viewPager).adapter = adapter
        // Every branch yields one or two pages, so all pages stay alive offscreen and the limit is
        // never zero.
        requireView().findViewById<ViewPager2>(R.id.viewPager).offscreenPageLimit = fragmentList.size
        requireView().findViewById<TabLayout>(R.id.toolbar_tab).tabMode = TabLayout.MODE_AUTO
        //绑定Tab和viewPager2
        TabLayoutMediator(requireView().findViewById<TabLayout>(R.id.toolbar_tab), requireView().findViewById<ViewPager2>(R.id.viewPager),
            { tab, position ->
                tab.text = titles[position]
            }).attach()

        ImageUtils.onClick(requireView().findViewById<TextView>(R.id.routeTv)) {
            //统计事件
            AppUtils.onEventValue("home_route", "首页-制作路线")

            startActivity(Intent(activity, MakeRouteActivity::class.java))
        }

        ImageUtils.onClick(requireView().findViewById<TextView>(R.id.pkTv)) {
            //统计事件
            AppUtils.onEventValue("home_pk", "首页-足迹PK")
            startActivity(Intent(activity, PkListActivity::class.java))
        }

        ImageUtils.onClick(requireView().findViewById<TextView>(R.id.chinaTv)) {
            // On tablets the popup is skipped and the map opens directly with type 1, the same
            // value openMapType uses for position 0.
            if (AppUtils.isPad(activity)) {
                val mapIntent = Intent(activity, LightUpMapActivity::class.java)
                mapIntent.putExtra("type", 1)
                startActivity(mapIntent)
            } else {
                XPopup.Builder(activity)
                    .asCenterList("", arrayOf("点亮中国", "点亮世界")) { position, _ ->
                        openMapType(position)
                    }.show()
            }
        }

        ImageUtils.onClick(requireView().findViewById<TextView>(R.id.friendTv)) {
            //统计事件
            AppUtils.onEventValue("home_friend", "首页-好友地图")
            startActivity(Intent(activity, FriendActivity::class.java))
        }

        ImageUtils.onClick(requireView().findViewById<TextView>(R.id.altitudeTv)) {
            //统计事件
            AppUtils.onEventValue("home_altitude", "首页-海拔高度")
            startActivity(Intent(activity, AltitudeActivity::class.java))
        }

        //如果不支持气压传感器
        val sensorManage = requireActivity().getSystemService(Context.SENSOR_SERVICE) as SensorManager
        // getDefaultSensor returns null when the device has no pressure sensor, and the altitude
        // shortcut is then hidden.
        if (sensorManage.getDefaultSensor(Sensor.TYPE_PRESSURE) == null) {
            requireView().findViewById<TextView>(R.id.altitudeTv).visibility = View.GONE
        }

        // Tablets lose the PK shortcut as well.
        if (AppUtils.isPad(requireActivity())) {
            requireView().findViewById<TextView>(R.id.pkTv).visibility = View.GONE
        }
    }

    /**
     * 打开点亮地图
     * @param position Int
     */
    private fun HomeFragment.openMapType(position: Int) {
        val intent = Intent(activity, LightUpMapActivity::class.java)
        // The position comes from the two-item popup: 0 maps to type 1 and 1 maps to type 2; any
        // other value starts the activity with no type extra.
        when (position) {
            0 -> {
                //统计事件
                AppUtils.onEventValue("home_china", "首页-点亮中国")
                intent.putExtra("type", 1)
            }
            1 -> {
                //统计事件
                AppUtils.onEventValue("home_world", "首页-点亮世界")
                intent.putExtra("type", 2)
            }
        }
        startActivity(intent)
    }

    override fun setData() {
        mainViewModel.getBannerList {
            // If checkResponse rejects the response, the banner is left unconfigured.
            if (!AppUtils.checkResponse(activity, it)) {
                return@getBannerList
            }
            val list = it.data!!
            // An empty list also leaves the banner untouched, so no adapter or indicator is set.
            if (list.isNotEmpty()) {
                requireView().findViewById<Banner<BannerModel, ImageAdapter>>(R.id.banner)?.setAdapter(ImageAdapter(requireActivity(), list))
                //设置循环时间
                requireView().findViewById<Banner<BannerModel, ImageAdapter>>(R.id.banner)?.setLoopTime(5000)

                //设置生命周期监听和指示器
                requireView().findViewById<Banner<BannerModel, ImageAdapter>>(R.id.banner)?.addBannerLifecycleObserver(this)
                    ?.setIndicator(CircleIndicator(this.activity))
            }
        }
    }
}
