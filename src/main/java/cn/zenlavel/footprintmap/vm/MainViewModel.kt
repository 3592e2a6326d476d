/*
 * Connects the screens to the backend API. Each public method starts a coroutine in viewModelScope
 * and, for most methods, runs the request on Dispatchers.IO through withContext. The result then
 * comes back on the scope's main dispatcher and goes either to a callback from the caller or into
 * one of the LiveData fields. The nested request classes each wrap one apiService call. Those with
 * a try block turn a thrown error into a BaseResp with code -1 and the error text, so callers
 * check the code instead of catching. When the ViewModel is cleared, the scope cancels pending
 * work and neither callback nor LiveData is updated.
 */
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
import android.os.Build
import cn.zenlavel.footprintmap.util.AppContextHolder
import cn.zenlavel.footprintmap.util.AppUtils
import cn.zenlavel.footprintmap.api.ApiClientHolder
import cn.zenlavel.footprintmap.util.VersionUtils
import com.baidu.location.BDLocation

/**
 * Holds no request state between calls. Every method builds a new request object, so overlapping
 * calls run independently and their results arrive in the order they finish, not the order they
 * were made.
 */
class MainViewModel : BaseViewModel() {
    /**
     * Set only by getUserInfo. Observers receive the whole BaseResp, including the code -1 failure
     * response, so they must check the code before reading the data.
     */
    val userInfoLiveData = MutableLiveData<BaseResp<UserModel?>>()
    /**
     * Set only by updateUserInfo, which reports through this field instead of a callback.
     */
    val resultLiveData = MutableLiveData<BaseResp<String>>()
    /**
     * Set only by getMyTrack.
     */
    val trackLiveData = MutableLiveData<BaseResp<List<TrackModel>>>()
    /**
     * Set by getOnlineData after its callback has already run.
     */
    val onlineDataLiveData = MutableLiveData<BaseResp<List<OnlineDataModel>>>()
    /**
     * Set by getMyCommentList, and the next field by getMyLikeList, with the page just fetched.
     * Each new page replaces the previous value rather than adding to it.
     */
    val myCommentLiveData = MutableLiveData<BaseResp<HttpListModel<MyCommentModel>>>()
    val myLikeLiveData = MutableLiveData<BaseResp<HttpListModel<MyCommentModel>>>()
    var statusLiveData = MutableLiveData<String>()
    // 定位结果（TrackMapFragment）
    val locationLiveData = MutableLiveData<BDLocation>()
    /**
     * Unlike most methods here, the task runs without switching to Dispatchers.IO. success
     * receives the update response as text, and fail receives the exception message.
     */
    fun checkUpdate(success: (answer: String) -> Unit, fail: (error: String) -> Unit) {
        viewModelScope.launch { CheckUpdateTask(success, fail)() }
    }

    fun login(
        nickname: String,
        avatar: String,
        sex: Int,
        province: String,
        city: String,
        visitorId: String,
        qqId: String,
        unionId: String,
        type: String,
        callBack: (it: BaseResp<LoginModel?>) -> Unit
    ) {
        viewModelScope.launch {
            // withContext suspends until the request finishes on an IO thread. The coroutine then
            // resumes on viewModelScope's main dispatcher, so the callback may touch views.
            val result = withContext(Dispatchers.IO) {
                LoginRequest(
                    nickname,
                    avatar,
                    sex,
                    province,
                    city,
                    visitorId,
                    qqId,
                    unionId,
                    type
                ).invoke()
            }
            // On failure the result carries code -1 and null data, so callBack has to check the
            // code first.
            callBack.invoke(result)
        }
    }

    fun logout(callBack: (it: BaseResp<String>) -> Unit) {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                LogoutRequest().invoke()
            }
            callBack.invoke(result)
        }
    }

    /**
     * Nothing is reported back. The server's reply is dropped, and the call runs on the scope's
     * dispatcher without an IO switch. setLikeRead below works the same way.
     */
    fun setCommentRead(id: String) {
        viewModelScope.launch { CommentReadTask(id).invoke() }
    }

    fun setLikeRead(id: String) {
        viewModelScope.launch { LikeReadTask(id).invoke() }
    }

    //设置是否分享
    fun setShare(id: String, isShare: Int, callBack: (it: BaseResp<String>) -> Unit) {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                ShareRequest(id, isShare).invoke()
            }
            callBack.invoke(result)
        }
    }

    //更新用户信息
    fun updateUserInfo(name: String, avatar: String, gender: Int) {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                UpdateUserInfoRequest(name, avatar, gender).run()
            }
            // LiveData.value may only be assigned on the main thread. That holds here because the
            // coroutine has resumed there after withContext.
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
                UpdateWxIdRequest(newId, oldId).run()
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
                BindAccountQqRequest(qqId).run()
            }
            callBack.invoke(result)
        }
    }

    //绑定微信账号
    fun bindAccountWx(
        unionId: String,
        callBack: (it: BaseResp<String>) -> Unit
    ) {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                BindAccountWxRequest(unionId).run()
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
                DelTrackRequest(id).run()
            }
            callBack.invoke(result)
        }
    }

    //意见反馈
    fun submitFeedback(
        content: String, user_id: String,
        callBack: (it: BaseResp<String>) -> Unit
    ) {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                FeedbackRequest(content, user_id).run()
            }
            callBack.invoke(result)
        }
    }

    //获取广告列表
    fun getBannerList(
        callBack: (it: BaseResp<List<BannerModel>>) -> Unit
    ) {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                GetBannerListRequest().run()
            }
            callBack.invoke(result)
        }
    }

    //地图点的列表
    fun getMarkerList(
        callBack: (it: BaseResp<List<MarkerModel>>) -> Unit
    ) {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                GetMarkerListRequest().run()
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
                GetMessageUnReadRequest().run()
            }
            callBack.invoke(result)
        }
    }

    //模型列表
    fun getModelList(
        callBack: (it: BaseResp<List<ModelModel>>) -> Unit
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
        callBack: (it: BaseResp<List<OnlineDataModel>>) -> Unit
    ) {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                OnlineDataCall()
            }
            // The callback runs before the LiveData is set. A caller that also observes
            // onlineDataLiveData therefore gets the same result twice, the callback first.
            callBack.invoke(result)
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
                PersonTrackRequest(user_id, page)()
            }
            callBack.invoke(result)
        }
    }

    //个人足迹列表（不分页）
    fun getPersonTrack(
        user_id: String,
        callBack: (it: BaseResp<List<TrackModel>>) -> Unit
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
        callBack: (it: BaseResp<List<RankModel>>) -> Unit
    ) {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                RankListRequest()()
            }
            callBack.invoke(result)
        }
    }

    //pk足迹列表
    fun getCountTrackPair(
        user_id: String,
        callBack: (personResp: BaseResp<CountTrackModel?>, myResp: BaseResp<CountTrackModel?>) -> Unit
    ) {
        // The loader receives the callback and the other user's id, and loads both counts.
        viewModelScope.launch { PkTrackListLoader(callBack, user_id).load() }
    }

    //查找用户
    fun getSearchUser(
        name: String,
        callBack: (it: BaseResp<List<UserModel>>) -> Unit
    ) {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                SearchUserRequest(name)()
            }
            callBack.invoke(result)
        }
    }

    //获取用户信息
    fun getUserInfo() {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                UserInfoRequest().invoke()
            }
            // The failure response is posted here too, so a -1 code reaches observers instead of
            // being dropped.
            userInfoLiveData.value = result
        }
    }

    fun getMyCommentList(page:Int){
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                MyCommentListCall(page)
            }
            // Replaces the previous page. Observers that build a growing list must append the
            // pages themselves.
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


    /**
     * Sends the login fields plus a device label made of the build brand and model joined by "--".
     * For example, brand "Acme" and model "X1" are sent as "Acme--X1".
     */
    class LoginRequest(
        private val nickname: String,
        private val avatar: String,
        private val sex: Int,
        private val province: String,
        private val city: String,
        private val visitorId: String,
        private val qqId: String,
        private val unionId: String,
        private val type: String
    ) {
        /**
         * Catches Throwable rather than only Exception, so an error from the call comes back as
         * BaseResp(-1, message, null) instead of being thrown into the caller's coroutine.
         */
        suspend fun invoke(): BaseResp<LoginModel> = try {
            ApiClientHolder.apiService.login(
                nickname,
                avatar,
                sex,
                province,
                city,
                visitorId,
                qqId,
                unionId,
                type,
                Build.BRAND + "--" + Build.MODEL
            )
        } catch (e: Throwable) {
            // e.message.toString() turns a missing message into the text "null". The logged text
            // and the returned message are therefore never a Kotlin null.
            AppUtils.logError("request error", e.message.toString())
            BaseResp(-1, e.message.toString(), null)
        }
    }

    /**
     * shareType is the value the caller passed to setShare as isShare, forwarded unchanged.
     */
    class ShareRequest(
        private val id: String,
        private val shareType: Int,
    ) {
        /**
         * Maps errors the same way as LoginRequest: code -1, the message text, and null data.
         */
        suspend fun invoke(): BaseResp<String> = try {
            ApiClientHolder.apiService.setShare(
                id,
                shareType
            )
        } catch (e: Throwable) {
            AppUtils.logError("request error", e.message.toString())
            BaseResp(-1, e.message.toString(), null)
        }
    }


    /**
     * Returns nothing and keeps nothing. Whatever setLikeRead answers is discarded.
     */
    class LikeReadTask(
        private val id: String
    ) {
        suspend fun invoke() {
            ApiClientHolder.apiService.setLikeRead(id)
        }
    }

    /**
     * Same shape as LikeReadTask, but it marks a comment as read.
     */
    class CommentReadTask(
        private val id: String
    ) {
        suspend fun invoke() {
            ApiClientHolder.apiService.setCommentRead(id)
        }
    }

    /**
     * Used only by getUserInfo, which posts the result to userInfoLiveData.
     */
    class UserInfoRequest {
        suspend fun invoke(): BaseResp<UserModel> = try {
            ApiClientHolder.apiService.getUserInfo()
        } catch (e: Throwable) {
            AppUtils.logError("request error", e.message.toString())
            BaseResp(-1, e.message.toString(), null)
        }
    }

    /**
     * Failures come back as code -1 to the callback passed to logout.
     */
    class LogoutRequest {
        suspend fun invoke(): BaseResp<String> = try {
            ApiClientHolder.apiService.logout()
        } catch (e: Throwable) {
            AppUtils.logError("request error", e.message.toString())
            BaseResp(-1, e.message.toString(), null)
        }
    }


    /**
     * Reports through two callbacks instead of a BaseResp. Exactly one of them runs per
     * invocation, unless the coroutine is cancelled first.
     */
    class CheckUpdateTask(
        private val onSuccess: (String) -> Unit,
        private val onError: (String) -> Unit,
    ) {
        /**
         * Marked operator so that checkUpdate can run it as CheckUpdateTask(success, fail)().
         */
        suspend operator fun invoke() {
            try {
                // The installed app's version code, read through the context from
                // AppContextHolder, is the only argument sent.
                val res =
                    ApiClientHolder.apiService.checkUpdate(VersionUtils.getVersionCode(AppContextHolder.get()))
                // res.string() reads the whole response as text. An error while reading also lands
                // in the catch, so onSuccess runs only after the text has been read in full.
                onSuccess(res.string())
            } catch (err: Exception) {
                // Catches Exception only. onError receives the message text, or "null" when the
                // exception has none.
                onError(err.message.toString())
            }
        }
    }
}
