/*
 * Fragment base that runs the BaseView hooks across the fragment lifecycle: onLayoutBefore in
 * onCreate, inflation of onInflaterViewId in onCreateView and onBindView in onViewCreated. setData
 * runs on the first onResume only. Umeng page timing is paired as onPageStart in onResume and
 * onPageEnd in onPause, keyed by the class name.
 */
package cn.zenlavel.footprintmap.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import cn.zenlavel.footprintmap.R
import com.lxj.xpopup.impl.LoadingPopupView
import com.umeng.analytics.MobclickAgent
import com.lxj.xpopup.XPopup
import cn.zenlavel.footprintmap.view.BaseView

open class BaseFragment : Fragment(), BaseView {
    /**
     * This is never reset, so setData runs once per fragment instance even if its view is
     * recreated.
     */
    private var isFirstLoad = true
    private var loadingPopup: LoadingPopupView? = null

    fun showLoading() {
        loadingPopup =
            XPopup.Builder(activity).dismissOnBackPressed(false).dismissOnTouchOutside(false)
                .asLoading(getString(R.string.base_loading))
                .show() as LoadingPopupView
    }

    fun hideLoading() {
        if (null != loadingPopup) {
            loadingPopup!!.dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //在界面未初始化之前调用的初始化窗口
        onLayoutBefore()
    }

    override fun onLayoutBefore() {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Subclasses must return a real layout id. attachToRoot is false because the fragment
        // manager adds the view to the container.
        return inflater.inflate(onInflaterViewId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onBindView(view)
    }

    /**
     * 首次进入可见状态时才加载数据
     */
    override fun onResume() {
        super.onResume()
        //友盟统计页面停留时间
        MobclickAgent.onPageStart(javaClass.name)
        if (isFirstLoad) {
            setData()
            isFirstLoad = false
        }
    }

    override fun onPause() {
        super.onPause()
        //友盟统计页面停留时间
        MobclickAgent.onPageEnd(javaClass.name)
    }

    override fun onInflaterViewId(): Int {
        return 0
    }

    override fun setData() {}
    override fun onBindView(view: View) {}
}
