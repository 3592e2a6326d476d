/*
 * Shows the user's profile screen: name, avatar, VIP state, footprint counts, unread messages and
 * a WebView map of visited provinces. onBindView sets up the map and buttons, then observes two
 * LiveData sources on the activity-scoped MainViewModel. The user-info observer caches the profile
 * in BaseStorage and may prompt a WeChat re-login or visitor binding. The track observer counts
 * distinct places, fills share data, pushes it to the map and offers to sync cities found on the
 * device. Activity results and the sync dialog call getMyTrack or getUserInfo again, which re-run
 * these observers.
 */
package cn.zenlavel.footprintmap.ui.mine

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import cn.zenlavel.footprintmap.R
import cn.zenlavel.footprintmap.base.BaseFragment
import cn.zenlavel.footprintmap.model.UserModel
import cn.zenlavel.footprintmap.model.WebMapModel
import cn.zenlavel.footprintmap.storage.BaseStorage
import cn.zenlavel.footprintmap.ui.mine.dialog.BindAccountDialog
import cn.zenlavel.footprintmap.ui.mine.dialog.SyncTrackDialog
import cn.zenlavel.footprintmap.view.CircleImageView
import cn.zenlavel.footprintmap.vm.AddViewModel
import cn.zenlavel.footprintmap.vm.MainViewModel
import cn.zenlavel.footprintmap.vm.RankViewModel
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.wechat.friends.Wechat
import com.app.hubert.guide.NewbieGuide
import com.app.hubert.guide.model.GuidePage
import com.app.hubert.guide.model.RelativeGuide
import com.google.gson.Gson
import com.luck.picture.lib.thread.PictureThreadUtils
import com.lxj.xpopup.XPopup
import cn.zenlavel.footprintmap.ext.isSuccess
import cn.zenlavel.footprintmap.util.AppUtils
import cn.zenlavel.footprintmap.util.clickNoRepeat
import cn.zenlavel.footprintmap.util.loadImage
import cn.zenlavel.footprintmap.util.onEvent
import cn.zenlavel.footprintmap.util.onEventValue
import cn.zenlavel.footprintmap.ad.AdHelper
import cn.zenlavel.footprintmap.helper.AddressHelper
import cn.zenlavel.footprintmap.bridge.JsBridge

class MineFragment : BaseFragment() {

    /**
     * Activity-scoped, so the LiveData observed here is shared with the other screens of the same
     * activity.
     */
    private val mainViewModel: MainViewModel by activityViewModels()
    private val rankViewModel: RankViewModel by activityViewModels()
    /**
     * Both share fields stay empty until the first successful track response; the share button
     * passes whatever they hold at click time.
     */
    private var shareText = ""
    private var shareData = ""
    /**
     * Cleared after the first track response, so only later reloads (after a sync or a
     * track-screen result) report counts to the ranking.
     */
    private var isFirst = true
    /**
     * Guards autoSyncTrack so that only one address lookup runs at a time.
     */
    var isSyncing = false
    /**
     * Kept as a field so the add-tracks callback can dismiss the dialog after a successful upload.
     */
    var syncTrackDialog: SyncTrackDialog? = null

    override fun onInflaterViewId() = R.layout.fragment_mine

    override fun onBindView(view: View) {
        initMap()
        initClick()
        view.findViewById<TextView>(R.id.tv_name).text = BaseStorage.getUserName()
        view.findViewById<CircleImageView>(R.id.iv_avatar).loadImage(BaseStorage.getAvatar())

        mainViewModel.userInfoLiveData.observe(viewLifecycleOwner) { resp ->
            if (AppUtils.checkResponse(activity, resp)) {
                val user = resp.data
                // The user JSON is stored before the null check on the data, so it is written even
                // when the response carries no user.
                BaseStorage.setUserJson(Gson().toJson(user))
                checkWxId(user)
                checkIsVisitor(user)
                user?.let {
                    requireView().findViewById<TextView>(R.id.tv_name).text = it.name
                    requireView().findViewById<CircleImageView>(R.id.iv_avatar)
                        .loadImage(it.avatar)
                    BaseStorage.setAvatar(it.avatar)
                    BaseStorage.setUserName(it.name)
                    BaseStorage.setSex(it.sex)

                    // With VIP, the purchase entry is hidden and the badge is shown; otherwise the
                    // reverse.
                    BaseStorage.putBoolean("is_vip", it.isVip)
                    if (it.isVip) {
                        requireView().findViewById<RelativeLayout>(R.id.vipLay).visibility = View.GONE
                        requireView().findViewById<ImageView>(R.id.vipIv).visibility = View.VISIBLE
                    } else {
                        requireView().findViewById<RelativeLayout>(R.id.vipLay).visibility = View.VISIBLE
                        requireView().findViewById<ImageView>(R.id.vipIv).visibility = View.GONE
                    }
                }
            }
        }

        mainViewModel.trackLiveData.observe(viewLifecycleOwner) {
            if (AppUtils.checkResponse(activity, it)) {
                val list = it.data
                if (list != null) {
                    // LinkedHashSet drops repeats but keeps first-seen order, e.g. cities [A, B,
                    // A] become [A, B] with size 2; ArrayList is needed for
                    // putStringArrayListExtra.
                    val nations = ArrayList(LinkedHashSet(list.map { it.nation }))
                    val provinces = ArrayList(LinkedHashSet(list.map { it.province }))
                    val citys = ArrayList(LinkedHashSet(list.map { it.city }))
                    if (!isFirst) {
                        rankViewModel.addRank(
                            list.size,
                            nations.size,
                            provinces.size,
                            citys.size
                        ) { }
                    }
                    isFirst = false

                    requireView().findViewById<TextView>(R.id.tv_track_num).text =
                        list.size.toString()
                    requireView().findViewById<TextView>(R.id.tv_nation_num).text =
                        nations.size.toString()
                    requireView().findViewById<TextView>(R.id.tv_province_num).text =
                        provinces.size.toString()
                    requireView().findViewById<TextView>(R.id.tv_city_num).text =
                        citys.size.toString()

                    // The country count is added only when more than one nation is present, e.g. 1
                    // nation, 3 provinces and 5 cities give "3个省份5个城市".
                    if (nations.size > 1) {
                        mainViewModel.statusLiveData.value =
                            "${nations.size}个国家${provinces.size}个省份${citys.size}个城市"
                    } else {
                        mainViewModel.statusLiveData.value =
                            "${provinces.size}个省份${citys.size}个城市"
                    }

                    // Listeners are set again on every response so that each one captures the
                    // latest lists.
                    requireView().findViewById<TextView>(R.id.tv_track_num).clickNoRepeat {
                        val intent = Intent(activity, MyTrackActivity::class.java)
                        // A RESULT_OK from this screen comes back under SYNC_CODE and reloads the
                        // tracks.
                        startActivityForResult(intent, SYNC_CODE)
                        "mine_track".onEventValue("我的-足迹")
                    }
                    requireView().findViewById<TextView>(R.id.tv_nation_num).clickNoRepeat {
                        val intent = Intent(activity, TrackListActivity::class.java)
                        intent.putStringArrayListExtra("data", nations)
                        intent.putExtra("type", "nation")
                        startActivity(intent)
                        "mine_nation".onEventValue("我的-国家")
                    }
                    requireView().findViewById<TextView>(R.id.tv_province_num).clickNoRepeat {
                        val intent = Intent(activity, TrackListActivity::class.java)
                        intent.putStringArrayListExtra("data", provinces)
                        intent.putExtra("type", "province")
                        startActivity(intent)
                        "mine_province".onEventValue("我的-省份")
                    }
                    requireView().findViewById<TextView>(R.id.tv_city_num).clickNoRepeat {
                        val intent = Intent(activity, TrackListActivity::class.java)
                        intent.putStringArrayListExtra("data", citys)
                        intent.putExtra("type", "city")
                        startActivity(intent)
                        "mine_city".onEventValue("我的-城市")
                    }

                    shareText = getString(
                        R.string.mine_share_text,
                        BaseStorage.getUserName(),
                        nations.size,
                        provinces.size,
                        citys.size
                    )
                    val shareList = arrayListOf<WebMapModel>()
                    // Example: with 3 stored colours and 5 provinces, the indices run 1, 2, 3, 1,
                    // 2; with an empty colour list, every province gets 1.
                    val colorSize = BaseStorage.colorList.size
                    // level index starts again at 1 once it passes the stored count
                    var shareIndex = 1
                    for (item in provinces) {
                        shareList.add(WebMapModel(item, shareIndex))
                        shareIndex++
                        if (shareIndex > colorSize) {
                            shareIndex = 1
                        }
                    }
                    shareData = Gson().toJson(shareList)

                    // Runs one second later on the main thread; view? makes it a no-op if the
                    // fragment's view is gone by then.
                    Handler(Looper.getMainLooper()).postDelayed({
                        view?.findViewById<WebView>(R.id.webView)
                            ?.loadUrl("javascript:setData($shareData,1)")
                    }, 1000)
                    autoSyncTrack(citys)
                }
            }
        }
    }

    /**
     * Looks up addresses on the device, keeps only cities not yet tracked, and offers them in a
     * SyncTrackDialog; confirming plays an ad and then uploads them.
     */
    private fun autoSyncTrack(citys: List<String>) {
        if (isSyncing) return
        isSyncing = true
        activity?.let { act ->
            AddressHelper.getAddressList(act) { addresses, locationCount ->
                isSyncing = false
                if (act.isFinishing) return@getAddressList
                if (locationCount > 0) {
                    // A zero count leaves the previously stored location count untouched.
                    BaseStorage.setLocationCount(locationCount)
                }
                if (addresses.isEmpty()) return@getAddressList

                // All tracked city names are joined into one string and matched by substring, e.g.
                // old = "AB" removes an address whose city is "B".
                var old = ""
                citys.forEach {
                    old += it
                }
                // drop addresses whose city is already among the tracked ones
                val iterator = addresses.iterator()
                while (iterator.hasNext()) {
                    if (old.contains(iterator.next().city)) {
                        iterator.remove()
                    }
                }
                if (addresses.isEmpty()) return@getAddressList

                // The confirm action shows an ad; the upload runs only in the ad's success
                // callback.
                syncTrackDialog = SyncTrackDialog(act, addresses) {
                    AdHelper.showAd(act, 1, {
                        // Scoped to this fragment, unlike the shared view models above.
                        val addViewModel: AddViewModel by viewModels()
                        addViewModel.addTracks(Gson().toJson(addresses)) {
                            if (AppUtils.checkResponse(activity, it)) {
                                XPopup.Builder(activity)
                                    .asConfirm("提示", "已同步增加${addresses.size}个城市") {}
                                    .show()
                                // Reloading the tracks re-runs the track observer; since isFirst
                                // is already false, the new counts are sent to the ranking.
                                mainViewModel.getMyTrack()
                                syncTrackDialog?.dismiss()
                            }
                        }
                    }, {
                        // On ad failure only a toast appears and the dialog stays open, so the
                        // user can try again.
                        AppUtils.showToast(activity, "广告加载失败，请重新尝试")
                    })
                }
                // Touching outside does not close the dialog; it closes only through its own
                // controls or after a successful upload.
                XPopup.Builder(activity).dismissOnTouchOutside(false).asCustom(syncTrackDialog).show()
            }
        }

    }

    /**
     * A user with a visitor id but neither a union id nor a QQ id gets the binding dialog each
     * time user info arrives.
     */
    private fun checkIsVisitor(user: UserModel?) {
        user?.let {
            if (!TextUtils.isEmpty(user.visitor_id) && TextUtils.isEmpty(
                    user.union_id
                ) && TextUtils.isEmpty(user.qq_id)
            ) {
                "updateVisitor".onEvent()
                XPopup.Builder(activity).dismissOnTouchOutside(false)
                    .asCustom(BindAccountDialog(requireActivity(), user.visitor_id))
                    .show()
            }
        }
    }

    /**
     * Prompts a WeChat re-login when a union id exists and the version is empty or, with dots
     * removed, below 147. For example "1.4.6" becomes 146 and prompts, "1.4.7" does not, and a
     * non-numeric version throws inside the try, so nothing is shown.
     */
    private fun checkWxId(user: UserModel?) {
        user?.let {
            if (!TextUtils.isEmpty(user.union_id)) {
                if (TextUtils.isEmpty(user.version)) {
                    updateWxId(user.union_id)
                } else {
                    try {
                        val version = user.version.replace(".", "").toInt()
                        if (version < 147) {
                            updateWxId(user.union_id)
                        }
                    } catch (e: Exception) {
                    }
                }
            }
        }
    }

    /**
     * REQUEST_CODE comes from PersonActivity: RESULT_OK finishes the host activity, and result
     * code 1 reloads the name and avatar from BaseStorage. SYNC_CODE with RESULT_OK reloads the
     * tracks.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                activity?.finish()
            } else if (resultCode == 1) {
                requireView().findViewById<TextView>(R.id.tv_name).text = BaseStorage.getUserName()
                requireView().findViewById<CircleImageView>(R.id.iv_avatar)
                    .loadImage(BaseStorage.getAvatar())
            }
        } else if (requestCode == SYNC_CODE && resultCode == Activity.RESULT_OK) {
            mainViewModel.getMyTrack()
        }
    }

    /**
     * Unread count is comments plus likes; it is written only when positive, so a zero leaves the
     * label as it was. The guide and the rating prompt follow.
     */
    override fun setData() {
        mainViewModel.getMessageUnRead {
            if (AppUtils.checkResponse(activity, it)) {
                it.data?.let {
                    val count = it.commentNum + it.likeNum
                    if (count > 0) {
                        requireView().findViewById<TextView>(R.id.tv_message_num).text =
                            count.toString()
                    }
                }
            }
        }
        showGuide()
        showHaoPing()
    }

    private fun initClick() {
        // Sends the share fields as they are at click time, so they are empty if no track response
        // has arrived yet.
        requireView().findViewById<TextView>(R.id.tv_share).clickNoRepeat {
            val intent = Intent(activity, ShareActivity::class.java)
            intent.putExtra("data", shareData)
            intent.putExtra("text", shareText)
            startActivity(intent)
            "mine_share".onEventValue("我的-分享")
        }
        requireView().findViewById<TextView>(R.id.tv_person).clickNoRepeat {
            "mine_person".onEventValue("我的-个人中心")
            startActivityForResult(Intent(activity, PersonActivity::class.java), REQUEST_CODE)
        }
        requireView().findViewById<RelativeLayout>(R.id.vipLay).clickNoRepeat {
            "mine_vip".onEvent()
            // Uses the activity-result launcher; its callback below switches the view to VIP on
            // RESULT_OK.
            startActivityLauncher.launch(Intent(activity, VipActivity::class.java))
        }
        requireView().findViewById<TextView>(R.id.tv_rank).clickNoRepeat {
            "mine_rank".onEventValue("我的-打卡排行")
            startActivity(Intent(activity, RankActivity::class.java))
        }
        requireView().findViewById<TextView>(R.id.tv_help).clickNoRepeat {
            "mine_about".onEventValue("我的-关于我们")
            startActivity(Intent(activity, AboutActivity::class.java))
        }
        requireView().findViewById<RelativeLayout>(R.id.lay_message).clickNoRepeat {
            "mine_message".onEventValue("我的-我的消息")
            startActivity(Intent(activity, MessageActivity::class.java))
            // The badge is cleared locally on click; it is set again only by the next setData
            // call.
            requireView().findViewById<TextView>(R.id.tv_message_num).text = ""
        }
    }

    /**
     * Turns on JavaScript and exposes JsBridge to the page under the name "zuji", then loads the
     * bundled asset page with type=1.
     */
    private fun initMap() {
        requireView().findViewById<WebView>(R.id.webView).settings.javaScriptEnabled = true
        requireView().findViewById<WebView>(R.id.webView)?.addJavascriptInterface(
            JsBridge(requireActivity()),
            "zuji"
        )
        requireView().findViewById<WebView>(R.id.webView)
            ?.loadUrl("file:///android_asset/index.html?type=1")
    }

    private fun updateWxId(oldId: String) {
        "updateWxId".onEvent()
        // The dialog cannot be closed by touching outside or pressing back; confirming starts
        // wxLogin with the stored union id.
        XPopup.Builder(activity).dismissOnTouchOutside(false).dismissOnBackPressed(false)
            .asConfirm("温馨提示", "微信身份登录过期，请重新授权登录", "", "登录", {
                wxLogin(oldId)
            }, {}, true)
            .show()
    }

    /**
     * Clears any stored WeChat authorization before showUser(null) starts the login. On completion
     * it reads "unionid" from the platform store on the UI thread and sends it with the old id.
     * Success re-fetches the user info, which runs checkWxId again. Errors and cancels are
     * ignored.
     */
    private fun wxLogin(oldId: String) {
        val wechat = ShareSDK.getPlatform(Wechat.NAME)
        wechat.removeAccount(true)
        ShareSDK.setActivity(activity)
        wechat.platformActionListener = object : PlatformActionListener {
            override fun onComplete(platform: Platform, action: Int, hashMap: HashMap<String, Any>) {
                PictureThreadUtils.runOnUiThread {
                    val unionId = platform.db.get("unionid")
                    mainViewModel.updateWxId(unionId, oldId) {
                        if (it.isSuccess()) {
                            mainViewModel.getUserInfo()
                        }
                    }
                }
            }

            override fun onError(platform: Platform, action: Int, throwable: Throwable) {}

            override fun onCancel(platform: Platform, action: Int) {}
        }
        wechat.showUser(null)
    }

    /**
     * Registered in a property initializer because AndroidX requires registerForActivityResult
     * before the fragment is created.
     */
    private val startActivityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                requireView().findViewById<RelativeLayout>(R.id.vipLay).visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.vipIv).visibility = View.VISIBLE
            }
        }

    private fun showGuide() {
        // Highlights the footprint count row, with the guide layout placed below it at offset 5,
        // under the label "mine_num".
        NewbieGuide.with(activity).setLabel("mine_num")
            .addGuidePage(
                GuidePage.newInstance().addHighLight(
                    requireView().findViewById<LinearLayout>(R.id.trackNumLay),
                    RelativeGuide(R.layout.guide_view_mine_num, Gravity.BOTTOM, 5)
                )
            )
            .show()
    }

    /**
     * Shows the rating prompt on launch counts 5, 10, 30, 60 and 100 unless the flag is already
     * set.
     */
    private fun showHaoPing() {
        val showNum = BaseStorage.getLaunchCount()
        if (BaseStorage.getBoolean("is_good_comment")) return

        if (showNum == 5 || showNum == 10 || showNum == 30 || showNum == 60 || showNum == 100) {
            "haoping_show".onEvent()
            XPopup.Builder(activity)
                .asConfirm("温馨提示", "新版本感觉如何？去评价一下吧", "投诉建议", "五星好评", {
                    "haoping_yes".onEvent()
                    val uri =
                        Uri.parse("market://details?id=" + requireActivity().packageName)
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                    // Only the market choice sets the flag; choosing feedback leaves it unset, so
                    // the prompt returns at the next listed launch count.
                    BaseStorage.putBoolean("is_good_comment", true)
                }, {
                    "haoping_no".onEvent()
                    startActivity(Intent(activity, FeedbackActivity::class.java))
                }, false).show()
        }
    }

    /**
     * Request codes tell the two startActivityForResult callers apart in onActivityResult.
     */
    companion object {
        private const val REQUEST_CODE = 100
        const val SYNC_CODE = 101
    }
}
