// Stand-in for ShareSDK's cn.sharesdk.framework.PlatformDb (MobTech, not served here): the signed-in
// account of a platform. Nobody can sign in here, so it stays empty.
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

public class PlatformDb {
    private final Map<String, String> values = new HashMap<>();

    public String get(String key) {
        return values.get(key);
    }

    public String getUserId() {
        return get("userID");
    }

    public String getUserName() {
        return get("nickname");
    }

    public String getUserIcon() {
        return get("icon");
    }

    public String getUserGender() {
        return get("gender");
    }

    void removeAccount() {
        values.clear();
    }
}
