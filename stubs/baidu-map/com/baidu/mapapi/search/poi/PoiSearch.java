// Stand-in for the Baidu Map SDK's com.baidu.mapapi.search.poi.PoiSearch (not served on Maven Central; the real one
// asks Baidu's servers): answers from the places the stand-in ships (com.baidu.mapapi.search.core.PlaceData) -- by
// keyword within a city, or nearest first around a point -- one page at a time, on the main thread as the SDK does.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PlaceData;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
    private OnGetPoiSearchResultListener listener;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchInCity(PoiCitySearchOption option) {
        return deliver(PlaceData.inCity(option.city, option.keyword), option.pageNum, option.pageCapacity);
    }

    /**
     * A null keyword here lists every place; Baidu's PoiSearch throws IllegalArgumentException
     * when the option, its location or its keyword is null.
     */
    public boolean searchNearby(PoiNearbySearchOption option) {
        return deliver(PlaceData.nearby(option.location.latitude, option.location.longitude, option.keyword),
                option.pageNum, option.pageCapacity);
    }

    public void destroy() {
        listener = null;
    }

    private boolean deliver(List<PoiInfo> found, int pageNum, int pageCapacity) {
        int from = Math.min(found.size(), pageNum * pageCapacity);
        PoiResult result = new PoiResult(new ArrayList<>(found.subList(from, Math.min(found.size(), from + pageCapacity))), found.size());
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onGetPoiResult(result);
        });
        return true;
    }
}
