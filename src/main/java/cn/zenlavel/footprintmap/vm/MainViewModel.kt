package cn.zenlavel.footprintmap.vm

import android.os.Build
import cn.zenlavel.footprintmap.model.BaseResp
import cn.zenlavel.footprintmap.model.LoginModel
import cn.zenlavel.footprintmap.model.UserModel
import app.AppContextHolder
import util.AppUtils
import api.ApiClientHolder
import v4.VersionUtils

class MainViewModel {

    class LoginRequest(
        private val id: String,
        private val token: String,
        private val platform: Int,
        private val name: String,
        private val avatar: String,
        private val city: String,
        private val province: String,
        private val country: String,
        private val gender: String
    ) {
        /**
         * Never throws: any failure becomes a response with code -1 and the exception message, and
         * a null message arrives as the text "null".
         */
        suspend fun invoke(): BaseResp<LoginModel> = try {
            // The last argument reports the device as its brand and model joined by "--".
            ApiClientHolder.apiService.login(
                id,
                token,
                platform,
                name,
                avatar,
                city,
                province,
                country,
                gender,
                Build.BRAND + "--" + Build.MODEL
            )
        } catch (e: Throwable) {
            AppUtils.logError("request error", e.message.toString())
            BaseResp(-1, e.message.toString(), null)
        }
    }

    class ShareRequest(
        private val id: String,
        private val shareType: Int,
    ) {
        /**
         * Same failure contract as the login request: code -1 instead of an exception.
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


    class LikeReadTask(
        private val id: String
    ) {
        /**
         * Unlike the requests here, failures are not caught and reach the caller.
         */
        suspend fun invoke() {
            ApiClientHolder.apiService.setLikeRead(id)
        }
    }

    class CommentReadTask(
        private val id: String
    ) {
        suspend fun invoke() {
            ApiClientHolder.apiService.setCommentRead(id)
        }
    }

    class UserInfoRequest {
        suspend fun invoke(): BaseResp<UserModel> = try {
            ApiClientHolder.apiService.getUserInfo()
        } catch (e: Throwable) {
            AppUtils.logError("request error", e.message.toString())
            BaseResp(-1, e.message.toString(), null)
        }
    }

    class LogoutRequest {
        suspend fun invoke(): BaseResp<String> = try {
            ApiClientHolder.apiService.logout()
        } catch (e: Throwable) {
            AppUtils.logError("request error", e.message.toString())
            BaseResp(-1, e.message.toString(), null)
        }
    }


    class UpdateInfoTask(
        private val onSuccess: (String) -> Unit,
        private val onError: (String) -> Unit,
    ) {
        suspend operator fun invoke() {
            try {
                val res =
                    ApiClientHolder.apiService.checkUpdate(VersionUtils.getVersionCode(AppContextHolder.get()))
                // onSuccess runs inside the try, so an exception it throws is also reported
                // through onError. Only Exception is caught, so an Error still propagates.
                onSuccess(res.string())
            } catch (err: Exception) {
                onError(err.message.toString())
            }
        }
    }
}
