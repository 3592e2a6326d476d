// Stand-in for the Baidu Location SDK's com.baidu.location.BDAbstractLocationListener (not served on Maven Central).
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
