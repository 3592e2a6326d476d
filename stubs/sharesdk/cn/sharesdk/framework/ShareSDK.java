// Stand-in for ShareSDK's cn.sharesdk.framework.ShareSDK (MobTech, not served here): hands out the
// WeChat and QQ platforms (see Platform: they can neither sign in nor share here).
package cn.sharesdk.framework;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

public class ShareSDK {
    private static final Map<String, Platform> platforms = new HashMap<>();

    private ShareSDK() {
    }

    /** The platform called {@code name}, or null for one this app doesn't use. */
    public static synchronized Platform getPlatform(String name) {
        Platform p = platforms.get(name);
        if (p == null) {
            if (Wechat.NAME.equals(name)) p = new Wechat();
            else if (QQ.NAME.equals(name)) p = new QQ();
            else return null;
            platforms.put(name, p);
        }
        return p;
    }

    /** The activity a sign-in page would be opened from; no page opens here, so it is not kept. */
    public static void setActivity(Activity a) {
    }
}
