/*
 * Starts the app. Storage comes first, then only the analytics pre-init that may run before
 * consent; the full SDK start waits for initSdk, which runs at launch for users who have already
 * agreed.
 */
package cn.zenlavel.footprintmap.app

import android.app.Application
import cn.zenlavel.footprintmap.storage.BaseStorage
import cn.zenlavel.footprintmap.util.AppContextHolder
import com.mob.MobSDK
import com.tencent.mmkv.MMKV
import com.umeng.commonsdk.UMConfigure

/**
 * 应用入口：先初始化存储，再启动可在同意隐私协议前启动的 SDK；其余的在用户同意后由 initSdk() 启动。
 */
class App : Application() {

    override fun onCreate() {
        super.onCreate()
        // The context holder and MMKV are set up before anything reads storage, including the
        // isAgreePrivacy check below.
        AppContextHolder.init(this)
        MMKV.initialize(this)
        UMConfigure.preInit(this, UMENG_KEY, CHANNEL)
        // Returning users skip the privacy dialog, so their SDKs start here
        if (BaseStorage.isAgreePrivacy()) initSdk()
    }

    /**
     * 同意隐私协议后初始化第三方SDK
     */
    fun initSdk() {
        // init reuses the same key and channel as preInit.
        UMConfigure.init(this, UMENG_KEY, CHANNEL, UMConfigure.DEVICE_TYPE_PHONE, "")
        // Reports the user's grant to MobSDK; it is reached only through initSdk.
        MobSDK.submitPolicyGrantResult(true)
    }

    companion object {
        private const val UMENG_KEY = "footprint"
        private const val CHANNEL = "official"
    }
}
