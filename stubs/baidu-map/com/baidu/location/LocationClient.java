// Stand-in for the Baidu Location SDK's com.baidu.location.LocationClient (not served on Maven Central; the real one
// reads the device's GPS, cells and Wi-Fi). The device's position is the setting footprint.location, a Java system
// property "lat,lng,city" (default Tiananmen, Beijing). After start() each registered listener gets one fix on the
// main thread; with setIsNeedAddress(true) it carries the province and the address of the nearest place the search
// stand-in ships (com.baidu.mapapi.search.core.PlaceData).
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.PlaceData;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    public static final String SETTING = "footprint.location";
    private static final String DEFAULT = "39.908823,116.397470,北京市";
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    /**
     * Only this option's needAddress is read here. The coorType and openGps it carries are
     * ignored, so the fix is the property's numbers exactly as given. The SDK instead converts its
     * fix to the coordinate type that was asked for, such as gcj02 or bd09ll.
     */
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void start() {
        started = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!started) return;
            BDLocation location = locate();
            for (BDAbstractLocationListener l : new ArrayList<>(listeners)) l.onReceiveLocation(location);
        });
    }

    public void stop() {
        started = false;
    }

    private BDLocation locate() {
        String[] parts = System.getProperty(SETTING, DEFAULT).split(",");
        double lat = Double.parseDouble(parts[0].trim()), lng = Double.parseDouble(parts[1].trim());
        String city = parts.length > 2 ? parts[2].trim() : null;
        if (!option.needAddress) return new BDLocation(lat, lng, null, null, null, null);
        PoiInfo nearest = PlaceData.nearby(lat, lng, "").get(0);
        String town = city != null ? city : nearest.city;
        return new BDLocation(lat, lng, "中国", nearest.province, town,
                "中国" + nearest.province + (town.equals(nearest.province) ? "" : town) + nearest.address);
    }
}
