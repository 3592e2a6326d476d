/*
 * Shows a centered popup that blocks the login screen until the user decides on the privacy terms.
 * Rejecting closes the popup and finishes the host activity. Accepting records consent, calls
 * App.initSdk and then runs the caller's callback, in that order. Two substrings of the agreement
 * text are colored and made clickable, each opening a different page in WebActivity.
 */
package cn.zenlavel.footprintmap.ui.login

import android.app.Activity
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import cn.zenlavel.footprintmap.R
import cn.zenlavel.footprintmap.app.App
import cn.zenlavel.footprintmap.storage.BaseStorage
import cn.zenlavel.footprintmap.utils.WebActivity
import com.lxj.xpopup.core.CenterPopupView
import cn.zenlavel.footprintmap.util.UrlConfig
import cn.zenlavel.footprintmap.util.clickNoRepeat

/**
 * description ：隐私协议弹窗
 */

class PrivacyAgreementDialog(
    val activity: Activity,
    val callback: () -> Unit
) : CenterPopupView(activity) {

    override fun getImplLayoutId() = R.layout.login_privacy_agreement_dialog

    override fun onCreate() {
        super.onCreate()
        // Blocks cancelling on the underlying dialog as well, so only the two buttons can close
        // it.
        dialog.let {
            it.setCancelable(false)
            it.setCanceledOnTouchOutside(false)
        }
        // Declining finishes the host activity; no consent is stored, so the popup appears again
        // on the next launch.
        findViewById<View>(R.id.tv_no).clickNoRepeat {
            dialog.dismiss()
            activity.finish()
        }
        findViewById<View>(R.id.tv_yes).clickNoRepeat {
            dialog.dismiss()
            // Consent is saved and the SDKs are initialized before the callback runs, so work
            // started by the callback runs after initialization.
            BaseStorage.setAgreePrivacy()
            (activity.application as App).initSdk()
            callback()
        }
        val tvContent = findViewById<TextView>(R.id.tv_content)
        val content = activity.getString(R.string.login_privacy_agreement_content)
        val contentOne = activity.getString(R.string.login_privacy_agreement_one)
        val contentTwo = activity.getString(R.string.login_privacy_agreement_two)
        setAgreementText(tvContent, content, contentOne, contentTwo)
    }

    /**
     * Finds each link by its first occurrence in content and turns that range into a colored,
     * clickable span. For example, with content "Read P and T", contentOne "P" and contentTwo "T",
     * the ranges are 5..6 and 11..12. The spans are added only when content contains contentOne;
     * otherwise the plain text is shown.
     */
    private fun setAgreementText(
        tv: TextView,
        content: String,
        contentOne: String,
        contentTwo: String
    ) {
        val builder = SpannableStringBuilder(content)
        if (content.contains(contentOne)) {
            val oneStart = content.indexOf(contentOne)
            val twoStart = content.indexOf(contentTwo)
            val oneEnd = oneStart + contentOne.length
            val twoEnd = twoStart + contentTwo.length
            // The color spans are EXCLUSIVE_INCLUSIVE, so text inserted at a link's end would take
            // its color. The click spans below are EXCLUSIVE_EXCLUSIVE.
            builder.setSpan(
                ForegroundColorSpan(Color.argb(255, 200, 16, 46)),
                oneStart,
                oneEnd,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )
            builder.setSpan(
                ForegroundColorSpan(Color.argb(255, 200, 16, 46)),
                twoStart,
                twoEnd,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )

            val oneClick: ClickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    WebActivity.start(activity, UrlConfig.getPrivacyUrl(activity))
                }

                // Keeps the default link styling from super but removes the underline.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                }
            }
            val twoClick: ClickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    WebActivity.start(activity, UrlConfig.getAgreementUrl(activity))
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                }
            }
            builder.setSpan(
                oneClick,
                oneStart,
                oneEnd,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            builder.setSpan(
                twoClick, twoStart, twoEnd,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        tv.text = builder
        // Without LinkMovementMethod the TextView would not send taps to the ClickableSpans.
        tv.movementMethod = LinkMovementMethod.getInstance()
    }
}
