/*
 * Declares the server's HTTP endpoints for Retrofit; ApiClientHolder builds the implementation and
 * adds the token header. Every call is a suspend function, so it is called from a coroutine and a
 * failed request surfaces there as an exception. Form posts send their @Field values as a
 * urlencoded body, and GETs carry no body. Most replies come wrapped in BaseResp, with paged lists
 * nested inside HttpListModel and unpaged ones as a plain List.
 */
package cn.zenlavel.footprintmap.api

import cn.zenlavel.footprintmap.model.AltitudeModel
import cn.zenlavel.footprintmap.model.BannerModel
import cn.zenlavel.footprintmap.model.BaseResp
import cn.zenlavel.footprintmap.model.CommentModel
import cn.zenlavel.footprintmap.model.CountTrackModel
import cn.zenlavel.footprintmap.model.CourseModel
import cn.zenlavel.footprintmap.model.FriendModel
import cn.zenlavel.footprintmap.model.HttpListModel
import cn.zenlavel.footprintmap.model.LoginModel
import cn.zenlavel.footprintmap.model.MarkerModel
import cn.zenlavel.footprintmap.model.ModelModel
import cn.zenlavel.footprintmap.model.MyCommentModel
import cn.zenlavel.footprintmap.model.MyRouteModel
import cn.zenlavel.footprintmap.model.OnlineDataModel
import cn.zenlavel.footprintmap.model.RankModel
import cn.zenlavel.footprintmap.model.TrackModel
import cn.zenlavel.footprintmap.model.UnReadModel
import cn.zenlavel.footprintmap.model.UserModel
import cn.zenlavel.footprintmap.model.VipInfoModel
import cn.zenlavel.footprintmap.model.WxPayModel
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/**
 * The app's server. Every call is "api/<name>"; the login token travels in the "token" header
 * (ApiClientHolder adds it).
 */
interface ApiService {

    /**
     * All parameters are non-null Kotlin types, so every one of the ten fields is always sent.
     */
    @FormUrlEncoded
    @POST("api/login")
    suspend fun login(
        @Field("name") nickname: String,
        @Field("avatar") avatar: String,
        @Field("sex") sex: Int,
        @Field("province") province: String,
        @Field("city") city: String,
        @Field("visitor_id") visitorId: String,
        @Field("qq_id") qqId: String,
        @Field("union_id") unionId: String,
        @Field("type") type: String,
        @Field("device") device: String
    ): BaseResp<LoginModel>

    @FormUrlEncoded
    @POST("api/setShare")
    suspend fun setShare(@Field("id") id: String, @Field("is_share") isShare: Int): BaseResp<String>

    @FormUrlEncoded
    @POST("api/setLikeRead")
    suspend fun setLikeRead(@Field("id") id: String): BaseResp<String>

    @FormUrlEncoded
    @POST("api/setCommentRead")
    suspend fun setCommentRead(@Field("id") id: String): BaseResp<String>

    @GET("api/getUserInfo")
    suspend fun getUserInfo(): BaseResp<UserModel>

    @POST("api/logout")
    suspend fun logout(): BaseResp<String>

    /**
     * Returns the raw ResponseBody rather than BaseResp, so the caller parses it itself and must
     * read or close it.
     */
    @FormUrlEncoded
    @POST("api/checkUpdate")
    suspend fun checkUpdate(@Field("version") versionCode: Int): ResponseBody

    /**
     * The Double coordinates go as form text through their toString, and page selects one page of
     * the HttpListModel.
     */
    @FormUrlEncoded
    @POST("api/getNearbyTracks")
    suspend fun getNearbyTracks(
        @Field("latitude") latitude: Double,
        @Field("longitude") longitude: Double,
        @Field("page") page: Int
    ): BaseResp<HttpListModel<TrackModel>>

    /**
     * Here latitude and longitude are Strings, unlike the Double fields of getNearbyTracks, so the
     * caller decides their formatting. A BaseResp<Any> reply leaves data in Gson's untyped form of
     * maps, lists, Doubles and Strings, not a model class.
     */
    @FormUrlEncoded
    @POST("api/addTrack")
    suspend fun addTrack(
        @Field("device") device: String,
        @Field("title") title: String,
        @Field("content") content: String,
        @Field("image") image: String,
        @Field("date") date: String,
        @Field("is_share") is_share: Int,
        @Field("nation") nation: String,
        @Field("province") province: String,
        @Field("city") city: String,
        @Field("address") address: String,
        @Field("latitude") latitude: String,
        @Field("longitude") longitude: String
    ): BaseResp<Any>

    /**
     * The whole list travels as one string field; its format is agreed between caller and server,
     * and Retrofit does not encode it beyond form encoding.
     */
    @FormUrlEncoded
    @POST("api/addTracks")
    suspend fun addTracks(@Field("device") device: String, @Field("list") list: String): BaseResp<Any>

    /**
     * id picks the track, and the content, image and share flag are always sent together.
     */
    @FormUrlEncoded
    @POST("api/updateTrack")
    suspend fun updateTrack(
        @Field("id") id: String,
        @Field("content") content: String,
        @Field("image") image: String,
        @Field("is_share") is_share: Int
    ): BaseResp<Any>

    /**
     * A single multipart part; the caller builds it with its own field name, file name and media
     * type.
     */
    @Multipart
    @POST("api/upload")
    suspend fun upload(@Part file: MultipartBody.Part): BaseResp<String>

    /**
     * The four counts go together in one form post.
     */
    @FormUrlEncoded
    @POST("api/addRank")
    suspend fun addRank(
        @Field("nation_num") nationNum: Int,
        @Field("province_num") provinceNum: Int,
        @Field("city_num") cityNum: Int,
        @Field("track_num") trackNum: Int
    ): BaseResp<String>

    @GET("api/getRank")
    suspend fun getRank(): BaseResp<List<RankModel>>

    /**
     * The marker goes as one string field, like route in addMyRoute and updateMyRoute.
     */
    @FormUrlEncoded
    @POST("api/addMyMarker")
    suspend fun addMyMarker(@Field("marker") marker: String): BaseResp<Any>

    @FormUrlEncoded
    @POST("api/addMyRoute")
    suspend fun addMyRoute(@Field("title") title: String, @Field("route") route: String): BaseResp<Any>

    @GET("api/getAltitudeRankList")
    suspend fun getAltitudeRankList(): BaseResp<List<AltitudeModel>>

    @FormUrlEncoded
    @POST("api/bindAccountQq")
    suspend fun bindAccountQq(@Field("qq_id") qqId: String): BaseResp<String>

    @FormUrlEncoded
    @POST("api/bindAccountWx")
    suspend fun bindAccountWx(@Field("union_id") unionId: String): BaseResp<String>

    /**
     * Besides the track id, a comment carries the track owner's id.
     */
    @FormUrlEncoded
    @POST("api/comment")
    suspend fun comment(
        @Field("track_id") trackId: String,
        @Field("track_user_id") trackUserId: String,
        @Field("content") content: String
    ): BaseResp<String>

    /**
     * page walks through a track's comments one HttpListModel page at a time.
     */
    @FormUrlEncoded
    @POST("api/commentList")
    suspend fun commentList(
        @Field("track_id") trackId: String,
        @Field("page") page: Int
    ): BaseResp<HttpListModel<CommentModel>>

    /**
     * Both user_id and wx_id are sent on every call.
     */
    @FormUrlEncoded
    @POST("api/delFriend")
    suspend fun delFriend(@Field("user_id") userId: String, @Field("wx_id") wxId: String): BaseResp<String>

    /**
     * The id here is an Int, while delMyRoute and delTrack take Strings; all of them travel as
     * form text.
     */
    @FormUrlEncoded
    @POST("api/delMyMarker")
    suspend fun delMyMarker(@Field("id") id: Int): BaseResp<Any>

    @FormUrlEncoded
    @POST("api/delMyRoute")
    suspend fun delMyRoute(@Field("id") id: String): BaseResp<Any>

    @FormUrlEncoded
    @POST("api/delTrack")
    suspend fun delTrack(@Field("id") id: String): BaseResp<String>

    @FormUrlEncoded
    @POST("api/feedback")
    suspend fun feedback(@Field("content") content: String, @Field("contact") contact: String): BaseResp<String>

    /**
     * The token goes as a form field here, on top of the header that every request already
     * carries.
     */
    @FormUrlEncoded
    @POST("api/getFriendList")
    suspend fun getFriendList(@Field("token") token: String): BaseResp<List<FriendModel>>

    /**
     * The Double altitude is sent as its toString text together with the user's details, and the
     * reply is a single AltitudeModel.
     */
    @FormUrlEncoded
    @POST("api/getAltitudeRank")
    suspend fun getAltitudeRank(
        @Field("user_id") userId: String,
        @Field("name") name: String,
        @Field("avatar") avatar: String,
        @Field("altitude") altitude: Double,
        @Field("address") address: String
    ): BaseResp<AltitudeModel>

    @GET("api/getBannerList")
    suspend fun getBannerList(): BaseResp<List<BannerModel>>

    @GET("api/getMarkerList")
    suspend fun getMarkerList(): BaseResp<List<MarkerModel>>

    @GET("api/getMessageUnRead")
    suspend fun getMessageUnRead(): BaseResp<UnReadModel>

    /**
     * status travels as an integer field alongside the track id and the owner's id.
     */
    @FormUrlEncoded
    @POST("api/like")
    suspend fun like(
        @Field("track_id") trackId: String,
        @Field("track_user_id") trackUserId: String,
        @Field("status") status: Int
    ): BaseResp<String>

    @GET("api/getModelList")
    suspend fun getModelList(): BaseResp<List<ModelModel>>

    /**
     * getMyCommentList and getMyLikeList share MyCommentModel as their item type and page the same
     * way.
     */
    @FormUrlEncoded
    @POST("api/getMyCommentList")
    suspend fun getMyCommentList(@Field("page") page: Int): BaseResp<HttpListModel<MyCommentModel>>

    @FormUrlEncoded
    @POST("api/getMyLikeList")
    suspend fun getMyLikeList(@Field("page") page: Int): BaseResp<HttpListModel<MyCommentModel>>

    @GET("api/getMyMarkerList")
    suspend fun getMyMarkerList(): BaseResp<List<MarkerModel>>

    @GET("api/getMyRouteList")
    suspend fun getMyRouteList(): BaseResp<List<MyRouteModel>>

    /**
     * user: a user id, or the caller's own token.
     */
    @FormUrlEncoded
    @POST("api/getTrackCount")
    suspend fun getTrackCount(@Field("user") user: String): BaseResp<CountTrackModel>

    /**
     * The full list of tracks comes in one reply, unlike the paged getMyTrackPage.
     */
    @GET("api/getMyTrack")
    suspend fun getMyTrack(): BaseResp<List<TrackModel>>

    @FormUrlEncoded
    @POST("api/getMyTrackPage")
    suspend fun getMyTrackPage(@Field("page") page: Int): BaseResp<HttpListModel<TrackModel>>

    @GET("api/getOnlineData")
    suspend fun getOnlineData(): BaseResp<List<OnlineDataModel>>

    @FormUrlEncoded
    @POST("api/getPersonCountTrack")
    suspend fun getPersonCountTrack(@Field("user_id") userId: String): BaseResp<CountTrackModel>

    /**
     * type 1: all of the user's shared tracks.
     */
    @FormUrlEncoded
    @POST("api/getPersonTrack")
    suspend fun getPersonTrack(
        @Field("user_id") userId: String,
        @Field("type") type: Int
    ): BaseResp<List<TrackModel>>

    /**
     * type 0: one page of the user's shared tracks.
     */
    @FormUrlEncoded
    @POST("api/getPersonTrack")
    suspend fun getPersonTrack(
        @Field("user_id") userId: String,
        @Field("type") type: Int,
        @Field("page") page: Int
    ): BaseResp<HttpListModel<TrackModel>>

    @GET("api/getRankList")
    suspend fun getRankList(): BaseResp<List<RankModel>>

    @GET("api/getRouteCourseList")
    suspend fun getRouteCourseList(): BaseResp<List<CourseModel>>

    /**
     * The results come as a plain list and are not paged.
     */
    @FormUrlEncoded
    @POST("api/searchUser")
    suspend fun searchUser(@Field("keyword") keyword: String): BaseResp<List<UserModel>>

    /**
     * userId "" gives the public feed, else that user's shared tracks.
     */
    @FormUrlEncoded
    @POST("api/getTrackList")
    suspend fun getTrackList(
        @Field("page") page: Int,
        @Field("user_id") userId: String
    ): BaseResp<HttpListModel<TrackModel>>

    /**
     * All three fields are always sent, so a caller changing only the route still passes the
     * title, and the reverse.
     */
    @FormUrlEncoded
    @POST("api/updateMyRoute")
    suspend fun updateMyRoute(
        @Field("id") id: String,
        @Field("title") title: String,
        @Field("route") route: String
    ): BaseResp<Any>

    /**
     * name, avatar and sex are always sent together.
     */
    @FormUrlEncoded
    @POST("api/updateUserInfo")
    suspend fun updateUserInfo(
        @Field("name") name: String,
        @Field("avatar") avatar: String,
        @Field("sex") sex: Int
    ): BaseResp<String>

    /**
     * Both the new union id and the old one are sent.
     */
    @FormUrlEncoded
    @POST("api/updateWxId")
    suspend fun updateWxId(@Field("union_id") unionId: String, @Field("old_id") oldId: String): BaseResp<String>

    @GET("api/getVipInfo")
    suspend fun getVipInfo(): BaseResp<List<VipInfoModel>>

    /**
     * The price travels as a String, so the caller decides its formatting.
     */
    @FormUrlEncoded
    @POST("api/wxPay")
    suspend fun wxPay(
        @Field("shop_price") shopPrice: String,
        @Field("shop_detail") shopDetail: String,
        @Field("shop_type") shopType: Int
    ): BaseResp<WxPayModel>
}
