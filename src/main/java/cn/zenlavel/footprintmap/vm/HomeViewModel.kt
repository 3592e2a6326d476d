/*
 * Wraps the app's server requests for the UI. Each public method launches a coroutine in
 * viewModelScope, builds or runs a request on Dispatchers.IO, and then hands the BaseResp back on
 * the main thread. Most methods return the result through a callback passed with each call;
 * getTrackList instead writes to the shared trackResult LiveData. No method needs another to run
 * first. Concurrent calls are not queued, so their results can arrive in any order.
 */
package cn.zenlavel.footprintmap.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.zenlavel.footprintmap.base.BaseViewModel
import cn.zenlavel.footprintmap.model.AltitudeModel
import cn.zenlavel.footprintmap.model.BaseResp
import cn.zenlavel.footprintmap.model.CommentModel
import cn.zenlavel.footprintmap.model.CourseModel
import cn.zenlavel.footprintmap.model.FriendModel
import cn.zenlavel.footprintmap.model.HttpListModel
import cn.zenlavel.footprintmap.model.MarkerModel
import cn.zenlavel.footprintmap.model.MyRouteModel
import cn.zenlavel.footprintmap.model.TrackModel
import cn.zenlavel.footprintmap.model.VipInfoModel
import cn.zenlavel.footprintmap.model.WxPayModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HomeViewModel : BaseViewModel() {

    /**
     * Only getTrackList writes this field. Each call replaces the previous value, so observers get
     * the latest page alone and must merge pages themselves if they want a combined list.
     */
    val trackResult = MutableLiveData<BaseResp<HttpListModel<TrackModel>>>()

    /**
     * 点赞足迹
     */
    fun like(track_id: String, track_user_id: String, status: Int, callBack: (BaseResp<String>) -> Unit) {
        // viewModelScope is cancelled when the ViewModel is cleared, so if the screen goes away
        // before the request finishes, callBack is never called.
        viewModelScope.launch {
            // withContext suspends this coroutine while the block runs on the IO pool, then
            // resumes on viewModelScope's main dispatcher with the block's value. That is why
            // callBack below can touch views directly.
            val result = withContext(Dispatchers.IO) {
                // The request object is built and invoked at once through its invoke operator.
                // track_id, track_user_id and status are passed on unchanged.
                LikeRequest(track_id, track_user_id, status)()
            }
            callBack(result)
        }
    }

    /**
     * 评论足迹
     */
    fun comment(track_id: String, track_user_id: String, content: String, callBack: (BaseResp<String>) -> Unit) {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                // Unlike the like request, this one is run through an explicit call() method
                // rather than an invoke operator.
                CommentCall(track_id, track_user_id, content).call()
            }
            callBack(result)
        }
    }

    /**
     * 获取评论列表
     */
    fun commentList(
        track_id: String,
        page: Int,
        callBack: (BaseResp<HttpListModel<CommentModel>>) -> Unit
    ) {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                // page is forwarded as given; this method does not check it or track which page
                // comes next.
                CommentListCall(track_id, page).call()
            }
            callBack(result)
        }
    }

    /**
     * 获取足迹列表
     */
    fun getTrackList(page: Int, userId: String) {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                // userId selects whose footprints are listed, and page selects which slice of
                // them.
                TrackListRequest(page, userId)()
            }
            // Assigning value directly is allowed here because the coroutine is back on the main
            // thread after withContext. Observers are notified in the same way whether the
            // response reports success or failure.
            trackResult.value = result
        }

    }

    /**
     * 获取我的标记点
     */
    fun getMyMarker(callBack: (BaseResp<List<MarkerModel>>) -> Unit) {

        viewModelScope.launch {

            val result = withContext(Dispatchers.IO) {
                // The first pair of parentheses builds the request and the second invokes it.
                MyMarkerRequest()()
            }

            callBack(result)
        }

    }

    /**
     * 删除标记点
     */
    fun delMyMarker(id: Int, callBack: (BaseResp<Any>) -> Unit) {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                // The marker id is forwarded as an Int. The route and friend delete calls take a
                // String id instead.
                DelMyMarkerCall(id).call()
            }
            callBack(result)
        }
    }

    /**
     * 添加我的标记点
     */
    fun addMyMarker(marker: String, callBack: (BaseResp<Any>) -> Unit) {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                // marker is forwarded as an already-encoded String, so the caller is responsible
                // for building it in the form the server expects.
                AddMyMarkerCall(marker).call()
            }
            callBack(result)
        }
    }

    /**
     * 获取我的线路
     */
    fun getMyRoute(callBack: (BaseResp<List<MyRouteModel>>) -> Unit) {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                MyRouteRequest()()
            }

            callBack(result)
        }
    }

    /**
     * 修改线路
     */
    fun updateMyRoute(
        id: String,
        title: String,
        route: String,
        callBack: (BaseResp<Any>) -> Unit
    ) {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                UpdateMyRouteCall(id, title, route)
            }
            callBack(result)
        }
    }

    /**
     * 添加线路
     */
    fun addMyRoute(title: String, route: String, callBack: (BaseResp<Any>) -> Unit) {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                // title and route are forwarded unchanged, with no local check for blank values.
                AddMyRouteCall(title, route).call()
            }

            callBack(result)
        }
    }

    /**
     * 删除线路
     */
    fun delMyRoute(id: String, callBack: (BaseResp<Any>) -> Unit) {
        viewModelScope.launch {

            val result = withContext(Dispatchers.IO) {
                DelMyRouteCall(id).call()
            }
            callBack(result)
        }
    }

    /**
     * 获取会员套餐
     */
    fun getVipInfo(callBack: (BaseResp<List<VipInfoModel>>) -> Unit) {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                VipInfoRequest()()
            }
            callBack(result)
        }
    }

    /**
     * 获取海拔排行
     */
    fun getAltitudeRank(altitude: Double, address: String, callBack: (BaseResp<AltitudeModel>) -> Unit) {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                // altitude and address are sent together, and the result is a single AltitudeModel
                // rather than the list that getAltitudeRankList returns.
                GetAltitudeRankCall(altitude, address).call()
            }
            callBack(result)
        }
    }

    /**
     * 获取海拔排行
     */
    fun getAltitudeRankList(callBack: (BaseResp<List<AltitudeModel>>) -> Unit) {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                AltitudeRankRequest()()
            }
            callBack(result)
        }
    }

    /**
     * 获取微信Vip支付信息
     */
    fun wxPay(
        shop_price: String,
        shop_detail: String,
        price:Int,
        callBack: (BaseResp<WxPayModel>) -> Unit
    ) {
        // shop_price is sent as a String while price is sent as an Int; both are passed on
        // unchanged.
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                WxPayCall(shop_price, shop_detail, price)
            }

            callBack(result)
        }
    }

    /**
     * 获取课程列表
     */
    fun getRouteCourse(callBack: (BaseResp<List<CourseModel>>) -> Unit) {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                RouteCourseRequest()()
            }

            callBack(result)
        }
    }

    /**
     * 获取好友列表
     */
    fun getFriend(callBack: (BaseResp<List<FriendModel>>) -> Unit) {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                FriendRequest()()
            }
            callBack(result)
        }
    }

    /**
     * 删除好友
     */
    fun delFriend(id: String, callBack: (BaseResp<String>) -> Unit) {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                // id is forwarded as is; what counts as a delete is left to the BaseResp result
                // handed to callBack.
                DelFriendCall(id).call()
            }
            callBack(result)
        }
    }
}
