// Stand-in for ShareSDK's cn.sharesdk.framework.PlatformDb (MobTech, not served here): the signed-in
// account of a platform, filled from the sign-in setting (see Platform.showUser).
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

    /**
     * After a sign-in the icon is always empty in this stub, whereas ShareSDK keeps the profile
     * picture's address there.
     */
    public String getUserIcon() {
        return get("icon");
    }

    public String getUserGender() {
        return get("gender");
    }

    /** Keeps the account {id, nickname, gender ("m"/"f")} and returns it as the profile. */
    HashMap<String, Object> signIn(String[] account) {
        values.put("userID", account[0]);
        values.put("unionid", account[0]);
        values.put("nickname", account.length > 1 ? account[1] : "");
        values.put("gender", account.length > 2 ? account[2] : "");
        values.put("icon", "");
        return new HashMap<>(values);
    }

    void removeAccount() {
        values.clear();
    }
}
