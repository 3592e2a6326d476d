/*
 * Collects feedback text and submits it through MainViewModel along with the stored user id,
 * closing the screen once the response passes AppUtils.checkResponse.
 */
package cn.zenlavel.footprintmap.ui.mine

import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import cn.zenlavel.footprintmap.R
import cn.zenlavel.footprintmap.base.BaseActivity
import cn.zenlavel.footprintmap.storage.BaseStorage
import cn.zenlavel.footprintmap.vm.MainViewModel
import cn.zenlavel.footprintmap.util.AppUtils
import cn.zenlavel.footprintmap.util.clickNoRepeat
import kotlinx.android.synthetic.main.activity_feedback.*

class FeedbackActivity : BaseActivity() {

    private val viewModel by viewModels<MainViewModel>()

    override fun onInflaterViewId() = R.layout.activity_feedback
    override fun onBindView(view: View?) {
        baseTitleBarView.setTitle(getString(R.string.mine_about_feedback))

        btn_submit.clickNoRepeat {
            // Only a zero-length text is rejected; whitespace-only input is still submitted.
            if (TextUtils.isEmpty(edt_content.text.toString())) {
                AppUtils.showToast(this, "请输入您的建议")
                return@clickNoRepeat
            }
            showLoading()
            // The stored user id must be non-null, or the !! throws before any request is sent.
            viewModel.submitFeedback(
                edt_content.text.toString(),
                BaseStorage.getUserId()!!
            ) { resp ->
                hideLoading()
                // Loading is hidden before this check, so it also disappears on failure; in that
                // case the screen stays open with the text kept.
                if (AppUtils.checkResponse(this, resp)) {
                    AppUtils.showToast(this, "感谢您的反馈")
                    finish()
                }
            }
        }
    }
}
