// Stand-in for the Baidu Map SDK's com.baidu.mapapi.search.poi.PoiResult (not served on Maven Central): one page of
// found places.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class PoiResult extends SearchResult {
    private final List<PoiInfo> pois;

    /**
     * Total sets only the error; Baidu also exposes getTotalPoiNum.
     */
    PoiResult(List<PoiInfo> pois, int total) {
        this.pois = pois;
        if (total == 0) error = ERRORNO.RESULT_NOT_FOUND;
    }

    /** Null when nothing was found, as with the SDK. */
    public List<PoiInfo> getAllPoi() {
        return pois.isEmpty() ? null : pois;
    }
}
