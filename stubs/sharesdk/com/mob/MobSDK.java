// Stand-in for MobTech's com.mob.MobSDK (ShareSDK's base, not served here): records the user's
// privacy grant.
package com.mob;

public class MobSDK {
    private static volatile boolean policyGranted;

    private MobSDK() {
    }

    public static void submitPolicyGrantResult(boolean granted) {
        policyGranted = granted;
    }
}
