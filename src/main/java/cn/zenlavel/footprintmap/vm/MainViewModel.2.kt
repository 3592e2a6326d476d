package cn.zenlavel.footprintmap.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.zenlavel.footprintmap.base.BaseViewModel
import cn.zenlavel.footprintmap.model.BannerModel
import cn.zenlavel.footprintmap.model.BaseResp
import cn.zenlavel.footprintmap.model.CountTrackModel
import cn.zenlavel.footprintmap.model.HttpListModel
import cn.zenlavel.footprintmap.model.LoginModel
import cn.zenlavel.footprintmap.model.MarkerModel
import cn.zenlavel.footprintmap.model.ModelModel
import cn.zenlavel.footprintmap.model.MyCommentModel
import cn.zenlavel.footprintmap.model.OnlineDataModel
import cn.zenlavel.footprintmap.model.RankModel
import cn.zenlavel.footprintmap.model.TrackModel
import cn.zenlavel.footprintmap.model.UnReadModel
import cn.zenlavel.footprintmap.model.UserModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Every call launches its own coroutine in viewModelScope. Nothing cancels or deduplicates an
 * earlier call, so two requests of the same kind may run together and finish in either order.
 * Clearing the view model cancels the scope, which drops any pending callbacks and LiveData
 * updates.
 */
class MainViewModel : BaseViewModel() {
    val userInfoLiveData = MutableLiveData<BaseResp<UserModel?>>()
    val resultLiveData = MutableLiveData<BaseResp<String>>()
    val trackLiveData = MutableLiveData<BaseResp<MutableList<TrackModel>?>>()
    val onlineDataLiveData = MutableLiveData<BaseResp<MutableList<OnlineDataModel>?>>()
    val myCommentLiveData = MutableLiveData<BaseResp<HttpListModel<MyCommentModel>>>()
    val myLikeLiveData = MutableLiveData<BaseResp<HttpListModel<MyCommentModel>>>()
    /**
     * This is a var, but observers attach to the instance they were given. Assigning a new
     * MutableLiveData here leaves existing observers on the old one.
     */
    var statusLiveData = MutableLiveData<String>()
    fun verifyToken(success: (token: String) -> Unit, fail: (error: String) -> Unit) {
        // The task object is the coroutine body itself. It runs in viewModelScope, so it is
        // cancelled along with the view model, like the inline lambdas below.
        viewModelScope.launch(block = UpdateInfoTask(success, fail))
    }

    fun login(
        name: String,
        avatar: String,
        loginType: Int,
        email: String,
        google_id: String,
        visitor_id: String,
        qq_id: String,
        union_id: String,
        type: String,
        callBack: (it: BaseResp<LoginModel?>) -> Unit
    ) {
        viewModelScope.launch {
            // The request runs on the IO dispatcher. withContext then resumes on the scope's main
            // dispatcher, so callBack runs on the main thread and may touch views.
            val result = withContext(Dispatchers.IO) {
                LoginRequest(
                    name,
                    avatar,
                    loginType,
                    email,
                    google_id,
                    visitor_id,
                    qq_id,
                    union_id,
                    type
                )
            }
            // This is skipped when the coroutine is cancelled or the request throws. The caller
            // gets no failure callback in either case.
            callBack.invoke(result)
        }
    }

    fun logout(callBack: (it: BaseResp<String>) -> Unit) {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                LogoutRequest()
            }
            callBack.invoke(result)
        }
    }

    fun loadTrackDetail(id: String) {
        viewModelScope.launch(block = CommentReadTask(id))
    }

    fun loadMarkerDetail(id: String) {
        viewModelScope.launch(block = LikeReadTask(id))
    }

    //设置是否分享
    fun setShare(id: String, isShare: Int, callBack: (it: BaseResp<String>) -> Unit) {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                ShareRequest(id, isShare)
            }
            callBack.invoke(result)
        }
    }

    //更新用户信息
    fun updateUserInfo(name: String, avatar: String, type: Int) {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                UpdateUserInfoRequest(name, avatar, type)
            }
            // Setting value requires the main thread, which holds here once withContext has
            // returned. LiveData keeps this result, so an observer registered later still receives
            // it.
            resultLiveData.value = result
        }
    }

    fun updateWxId(
        newId: String,
        oldId: String,
        callBack: (it: BaseResp<String>) -> Unit
    ) {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                UpdateWxIdRequest(newId, oldId)
            }
            callBack.invoke(result)
        }
    }

    //绑定QQ账号
    fun bindAccountQQ(
        qqId: String,
        callBack: (it: BaseResp<String>) -> Unit
    ) {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                BindAccountQqRequest(qqId)
            }
            callBack.invoke(result)
        }
    }

    //绑定微信账号
    fun bindAccountWx(
        qqId: String,
        callBack: (it: BaseResp<String>) -> Unit
    ) {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                BindAccountWxRequest(qqId)
            }
            callBack.invoke(result)
        }
    }

    //删除足迹
    fun delTrack(
        id: String,
        callBack: (it: BaseResp<String>) -> Unit
    ) {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                DelTrackRequest(id)
            }
            callBack.invoke(result)
        }
    }

    //意见反馈
    fun feedback(
        content: String, user_id: String,
        callBack: (it: BaseResp<String>) -> Unit
    ) {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                FeedbackRequest(content, user_id)
            }
            callBack.invoke(result)
        }
    }

    //获取广告列表
    fun getBannerList(
        callBack: (it: BaseResp<MutableList<BannerModel>?>) -> Unit
    ) {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                GetBannerListRequest()
            }
            callBack.invoke(result)
        }
    }

    //地图点的列表
    fun getMarkerList(
        callBack: (it: BaseResp<MutableList<MarkerModel>?>) -> Unit
    ) {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                GetMarkerListRequest()
            }
            callBack.invoke(result)
        }
    }

    //获取未读消息
    fun getMessageUnRead(
        callBack: (it: BaseResp<UnReadModel?>) -> Unit
    ) {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                GetMessageUnReadRequest()
            }
            callBack.invoke(result)
        }
    }

    //模型列表
    fun getModelList(
        callBack: (it: BaseResp<MutableList<ModelModel>?>) -> Unit
    ) {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                ModelListCall()
            }
            callBack.invoke(result)
        }
    }

    //我的足迹列表（分页）
    fun getMyTrackPage(
        page: Int,
        callBack: (it: BaseResp<HttpListModel<TrackModel>?>) -> Unit
    ) {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                MyTrackPageCall(page)
            }
            callBack.invoke(result)
        }
    }

    //在线数据
    fun getOnlineData(
        callBack: (it: BaseResp<MutableList<OnlineDataModel>?>) -> Unit
    ) {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                OnlineDataCall()
            }
            callBack.invoke(result)
            // The callback sees the result first. Observers of onlineDataLiveData are notified
            // only after the callback returns.
            onlineDataLiveData.value = result
        }
    }

    //个人足迹统计
    fun getPersonCountTrack(
        user_id: String,
        callBack: (it: BaseResp<CountTrackModel?>) -> Unit
    ) {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                PersonCountTrackCall(user_id)
            }
            callBack.invoke(result)
        }
    }

    //个人足迹列表（分页）
    fun getPersonTrackPage(
        user_id: String,
        page: Int,
        callBack: (it: BaseResp<HttpListModel<TrackModel>?>) -> Unit
    ) {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                PersonTrackRequest(user_id, page)
            }
            callBack.invoke(result)
        }
    }

    //个人足迹列表（不分页）
    fun getPersonTrack(
        user_id: String,
        callBack: (it: BaseResp<MutableList<TrackModel>?>) -> Unit
    ) {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                PersonTrackCall(user_id)
            }
            callBack.invoke(result)
        }
    }

    //排行榜列表
    fun getPkList(
        callBack: (it: BaseResp<MutableList<RankModel>?>) -> Unit
    ) {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                RankListRequest()
            }
            callBack.invoke(result)
        }
    }

    //pk足迹列表
    fun getCountTrackPair(
        user_id: String,
        callBack: (onlineBaseResp: BaseResp<CountTrackModel?>, userBaseResp: BaseResp<CountTrackModel?>) -> Unit
    ) {
        // The loader receives the callback and this view model directly, and the loader object is
        // the coroutine body.
        viewModelScope.launch(block = PkTrackListLoader(callBack, this@MainViewModel, user_id))
    }

    //查找用户
    fun getSearchUser(
        name: String,
        callBack: (it: BaseResp<MutableList<UserModel>?>) -> Unit
    ) {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                SearchUserRequest(name)
            }
            callBack.invoke(result)
        }
    }

    //获取用户信息
    fun getUserInfo() {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                UserInfoRequest()
            }
            userInfoLiveData.value = result
        }
    }

    fun getMyCommentList(page:Int){
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                MyCommentListCall(page)
            }
            // If several pages are requested at once, the value kept is whichever response arrives
            // last, not necessarily the highest page.
            myCommentLiveData.value = result
        }
    }
    fun getMyLikeList(page:Int){
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                MyLikeListCall(page)
            }
            myLikeLiveData.value = result
        }
    }

    fun getMyTrack(){
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                MyTrackListCall()
            }
            trackLiveData.value = result
        }
    }
}
