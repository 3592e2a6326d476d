// Stand-in for ShareSDK's cn.sharesdk.framework.Platform (MobTech, not served here). The platforms'
// servers and apps can't be reached from here: signing in (showUser) and sharing report onError
// to the listener, so the callers' error paths run. No account is ever made up.
package cn.sharesdk.framework;

import android.graphics.Bitmap;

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

    /** Signs in and fetches the user's profile; here always an error. */
    public void showUser(String account) {
        fail(ACTION_USER_INFOR, getName() + " 登录不可用：无法连接该平台");
    }

    /** Shares {@code params}; here always an error. */
    public void share(ShareParams params) {
        fail(ACTION_SHARE, getName() + " 分享不可用：无法连接该平台");
    }

    private void fail(int action, String message) {
        PlatformActionListener listener = platformActionListener;
        if (listener != null) listener.onError(this, action, new Throwable(message));
    }

    public static class ShareParams {
        private int shareType;
        private Bitmap imageData;
        private String imagePath;

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public void setImageData(Bitmap imageData) {
            this.imageData = imageData;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }
    }
}
