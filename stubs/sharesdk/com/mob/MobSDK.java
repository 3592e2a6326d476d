// Stand-in for MobTech's com.mob.MobSDK (ShareSDK's base, not served here): takes the user's
// privacy grant, which nothing here depends on.
package com.mob;

public class MobSDK {
    private MobSDK() {
    }

    public static void submitPolicyGrantResult(boolean granted) {
    }
}
