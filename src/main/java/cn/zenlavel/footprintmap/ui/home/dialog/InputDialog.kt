/*
 * A bottom popup with one text field and a send button: non-empty text goes to the caller's
 * callback and the popup closes, while empty text only shows a toast.
 */
package cn.zenlavel.footprintmap.ui.home.dialog

import android.content.Context
import android.text.TextUtils
import cn.zenlavel.footprintmap.R
import com.lxj.xpopup.core.BottomPopupView
import kotlinx.android.synthetic.main.base_input_dialog.view.*
import cn.zenlavel.footprintmap.util.AppUtils
import cn.zenlavel.footprintmap.util.clickNoRepeat

class InputDialog(context: Context, val callback: (String) -> Unit) : BottomPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.base_input_dialog
    }

    // Sets up the input field and the send button
    override fun onCreate() {
        super.onCreate()
        // Focus is requested as soon as the popup is built, so the field can take typing without a
        // tap first.
        edtContent.isFocusable = true
        edtContent.isFocusableInTouchMode = true
        edtContent.requestFocus()
        sendTv.clickNoRepeat {
            // Only zero-length text is refused; a string of spaces passes through to the callback.
            if (TextUtils.isEmpty(edtContent.text.toString())) {
                AppUtils.showToast("请输入内容")
            } else {
                // The callback runs before dismissal, so the caller gets the text while the popup
                // is still open.
                callback(edtContent.text.toString())
                dialog.dismiss()
            }
        }
    }
}
