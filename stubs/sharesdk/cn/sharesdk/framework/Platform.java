// Stand-in for ShareSDK's cn.sharesdk.framework.Platform (MobTech, not served here). The platforms'
// servers and apps can't be reached from here. Signing in (showUser) takes the account that the
// setting "footprint.signin.<platform name>" gives ("id,nickname,gender"), as a device signed in
// to that app would; without it, and always for sharing, it reports onError to the listener, so the
// callers' error paths run.
package cn.sharesdk.framework;

import android.graphics.Bitmap;

import java.util.HashMap;

public abstract class Platform {
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;
    public static final int SHARE_IMAGE = 2;

    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener platformActionListener;

    public abstract String getName();

    public PlatformDb getDb() {
        return db;
    }

    public PlatformActionListener getPlatformActionListener() {
        return platformActionListener;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.platformActionListener = listener;
    }

    /** Forgets the signed-in account. */
    public void removeAccount(boolean removeCookie) {
        db.removeAccount();
    }

    /** Signs in and fetches the user's profile: the account of the setting, else an error. */
    public void showUser(String account) {
        String signedIn = System.getProperty("footprint.signin." + getName());
        if (signedIn == null || signedIn.isEmpty()) {
            fail(ACTION_USER_INFOR, getName() + " 登录不可用：无法连接该平台");
            return;
        }
        HashMap<String, Object> profile = db.signIn(signedIn.split(",", -1));
        PlatformActionListener listener = platformActionListener;
        if (listener != null) listener.onComplete(this, ACTION_USER_INFOR, profile);
    }

    /** Shares {@code params}; here always an error. */
    public void share(ShareParams params) {
        fail(ACTION_SHARE, getName() + " 分享不可用：无法连接该平台");
    }

    private void fail(int action, String message) {
        PlatformActionListener listener = platformActionListener;
        if (listener != null) listener.onError(this, action, new Throwable(message));
    }

    /** What to share; nothing is shared here, so nothing is kept. */
    public static class ShareParams {
        public void setShareType(int shareType) {
        }

        public void setImageData(Bitmap imageData) {
        }
    }
}
