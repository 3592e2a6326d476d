/*
 * Shows a map of the user and their friends. On setup it shows a guide, asks for location
 * permission and, in that callback, centres the map on the user and adds the user's own avatar
 * marker. It also fetches friends through HomeViewModel and adds one avatar marker per friend
 * whose coordinates parse. The title-bar button opens FriendListActivity, and an OK result from it
 * clears the map and redraws every marker. The add button loads a cover image and sends a WeChat
 * mini-program card carrying the user's id and nickname. The map view's create and destroy calls
 * are forwarded from the activity.
 */
package cn.zenlavel.footprintmap.ui.home

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import cn.zenlavel.footprintmap.R
import cn.zenlavel.footprintmap.base.BaseActivity
import cn.zenlavel.footprintmap.model.AppLatLng
import cn.zenlavel.footprintmap.storage.BaseStorage
import cn.zenlavel.footprintmap.view.AppMapView
import cn.zenlavel.footprintmap.view.BaseTitleBarView
import cn.zenlavel.footprintmap.view.CircleImageView
import cn.zenlavel.footprintmap.vm.HomeViewModel
import cn.zenlavel.footprintmap.api.ApiClientHolder
import cn.zenlavel.footprintmap.ext.isSuccess
import cn.zenlavel.footprintmap.util.AppUtils
import cn.zenlavel.footprintmap.util.ImageUtils
import cn.zenlavel.footprintmap.util.PermissionDialog
import cn.zenlavel.footprintmap.util.clickNoRepeat
import com.app.hubert.guide.NewbieGuide
import com.app.hubert.guide.model.GuidePage
import com.app.hubert.guide.model.RelativeGuide
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import cn.zenlavel.footprintmap.share.ShareUtils
import java.net.URLEncoder

/**
 * @desc：地图页面
 */
class FriendActivity : BaseActivity() {

    /**
     * Supplies getFriend for loadFriends; it is created lazily on first access and kept across
     * configuration changes.
     */
    private val viewModel: HomeViewModel by viewModels()

    /**
     *  当前所在地区
     */
    private var currentLocation: AppLatLng? = null

    /**
     * 添加好友标记
     */
    private fun addFriendMarker(
        avatar: String,
        location: AppLatLng,
        index: Int,
        isSelf: Boolean
    ) {
        // The layout is inflated with no parent, and each call inflates a new one, so every marker
        // owns a separate view that is handed to the map.
        val markerView = LayoutInflater.from(this).inflate(
            R.layout.friend_marker_item,
            null
        )
        // 标记布局中的头像控件
        val markerImage = markerView.findViewById<CircleImageView>(R.id.markerIv)
        // The marker reaches the map only inside this callback, after the bitmap is set, so the
        // map always receives a view already showing the avatar.
        ImageUtils.loadBitmap(this, avatar) { bitmap ->
            markerImage.setImageBitmap(bitmap)
            // Only the user's own marker gets this border colour; friend markers keep the layout's
            // default.
            if (isSelf) {
                markerImage.setBorderColor(Color.parseColor("#00bfff"))
            }
            // The index is -1 for the user's own marker and the list position for a friend.
            findViewById<AppMapView>(R.id.mapView).addViewMarker(
                location, markerView, index
            )
        }
    }

    override fun setData() {
        super.setData()
        showGuide()
        // The location arrives only through this callback, so currentLocation stays null until it
        // runs.
        PermissionDialog.show(this, "需要你同意获取位置权限，才能把当前位置共享给好友") {
            currentLocation = AppLatLng(it.latitude, it.longitude)
            findViewById<AppMapView>(R.id.mapView).animateCameraTo(
                currentLocation!!, 8f
            )
            // getAvatar() is force-unwrapped, so a missing stored avatar throws here.
            addFriendMarker(BaseStorage.getAvatar()!!, currentLocation!!, -1, true)
        }
        // Friend loading does not use the location, so it is started without waiting for the
        // permission callback.
        loadFriends()
    }

    /**
     * 显示新手指引
     */
    private fun showGuide() {
        // The library uses this label to record whether this guide has already been shown.
        NewbieGuide.with(this)
            .setLabel("friend_guide")
            .addGuidePage(
                GuidePage.newInstance().addHighLight(
                    findViewById<Button>(R.id.addBtn),
                    RelativeGuide(R.layout.guide_view_friend, Gravity.TOP, 5)
                )
            )
            .show()
    }

    override fun onInflaterViewId() = R.layout.activity_friend

    override fun onBindView(savedInstanceState: View?) {
        super.onBindView(savedInstanceState)
        findViewById<BaseTitleBarView>(R.id.titleBar).setRightButton("列表") {
            AppUtils.onEvent("friend_menu")
            val intent = Intent(this, FriendListActivity::class.java)
            // Coordinates are added only once a location is known; otherwise the list screen gets
            // no latitude or longitude extras.
            currentLocation?.let {
                intent.putExtra("latitude", it.latitude)
                intent.putExtra("longitude", it.longitude)
            }
            friendListLauncher.launch(intent)
        }

        // 分享好友
        findViewById<Button>(R.id.addBtn).clickNoRepeat {
            AppUtils.onEvent("friend_add")
            // 加载分享封面图
            ImageUtils.loadBitmap(
                this,
                ApiClientHolder.serverUrl() + "uploads/friend_location1.jpg"
            ) { bitmap ->
                val api: IWXAPI = WXAPIFactory.createWXAPI(
                    this, "YOUR_WECHAT_APP_ID"
                )
                // 初始化一个WXMiniProgramObject，填充小程序相关字段
                val wxMiniProgram = WXMiniProgramObject()
                wxMiniProgram.webpageUrl = "https://mapapp.example/zuji" // 兼容低版本的网页链接
                wxMiniProgram.miniprogramType = 0// 正式版:0，测试版:1，体验版:2
                wxMiniProgram.userName = "YOUR_MINI_PROGRAM_ORIGIN_ID"// 小程序原始id
                // The query carries the sharer's userId and nickname as stored in BaseStorage, the
                // nickname URL-encoded.
                wxMiniProgram.path =
                    "pages/addFriend/friend?user_id=${BaseStorage.getUserId()}&nickname=${URLEncoder.encode(BaseStorage.getUserName() ?: "", "UTF-8")}" //小程序页面路径；对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"
                // 用WXMiniProgramObject对象初始化一个WXMediaMessage对象，填写标题、描述
                val msg = WXMediaMessage(wxMiniProgram)
                msg.title = "${BaseStorage.getUserName()} 邀请你进入TA的好友地图"
                msg.description = "在地图上显示你的好友"
                msg.thumbData = ShareUtils.bmpToThumb(bitmap)
                // 构造一个Req
                val req = SendMessageToWX.Req()
                req.message = msg
                // The transaction tag identifies this request so WeChat's response can be matched
                // to it.
                req.transaction = ShareUtils.buildTransaction("miniProgram")
                // The card is sent to a chat session.
                req.scene = SendMessageToWX.Req.WXSceneSession // 目前支持会话
                // 调用api接口，发送数据到微信
                api.sendReq(req)
            }
        }
    }

    /**
     * 加载好友位置信息
     */
    private fun loadFriends() {
        viewModel.getFriend { resp ->
            if (resp.isSuccess()) {
                // A null data list adds no markers; a failed response is ignored.
                resp.data?.run {
                    forEach {
                        // A friend without a position gets no marker
                        val friendLat = it.latitude?.toDoubleOrNull() ?: return@forEach
                        val friendLng = it.longitude?.toDoubleOrNull() ?: return@forEach
                        // indexOf gives the friend's position in the response list; for equal
                        // entries it returns the first match.
                        addFriendMarker(
                            it.avatar,
                            AppLatLng(friendLat, friendLng),
                            indexOf(it),
                            false
                        )
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The map view needs the saved state from the activity's onCreate to create itself.
        findViewById<AppMapView>(R.id.mapView).onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The map view is destroyed together with the activity.
        findViewById<AppMapView>(R.id.mapView).onDestroy()
    }

    /**
     * 跳转好友列表页面
     */
    private val friendListLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                // clear also removes the user's own marker, so it is re-added below before friends
                // are reloaded.
                findViewById<AppMapView>(R.id.mapView).clear()
                currentLocation?.let {
                    addFriendMarker(
                        BaseStorage.getAvatar()!!,
                        it,
                        -1,
                        true
                    )
                }
                // Friends are fetched again, so the map shows any changes made on the list screen.
                loadFriends()
            }
        }
}
