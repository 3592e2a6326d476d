/*
 * Shows a one-time guide before the city-picking flow, tracked by the stored flag "new_year_help",
 * which defaults to true. start opens the guide while the flag is true and OldYearActivity
 * otherwise. setData clears the flag once the guide is set up, so the guide shows only once, even
 * if the user leaves without tapping OK.
 */
package cn.zenlavel.footprintmap.ui.home.year

import android.app.Activity
import android.content.Intent
import cn.zenlavel.footprintmap.R
import cn.zenlavel.footprintmap.base.BaseActivity
import cn.zenlavel.footprintmap.storage.BaseStorage
import cn.zenlavel.footprintmap.util.clickNoRepeat
import kotlinx.android.synthetic.main.activity_new_year_help.*

/**
 * <pre>
 *     @desc   : 新年足迹引导页，只在首次进入时显示
 * </pre>
 */
class NewYearHelpActivity : BaseActivity() {

    override fun onInflaterViewId(): Int {
        return R.layout.activity_new_year_help
    }

    override fun setData() {
        super.setData()
        okTv.clickNoRepeat {
            startActivity(Intent(this, OldYearActivity::class.java))
            // Finishing the guide takes it off the back stack, so Back from OldYearActivity skips
            // it.
            finish()
        }
        BaseStorage.putBoolean("new_year_help", false)
    }

    companion object {
        fun start(activity: Activity) {
            if (BaseStorage.getBoolean("new_year_help", true)) {
                activity.startActivity(Intent(activity, NewYearHelpActivity::class.java))
            } else {
                activity.startActivity(Intent(activity, OldYearActivity::class.java))
            }
        }
    }

}
