// Stand-in for the Baidu Map SDK's com.baidu.mapapi.map.OverlayOptions (not served on Maven Central).
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
    abstract Overlay newOverlay();
}
