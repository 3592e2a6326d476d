// Stand-in for the Baidu Map SDK's com.baidu.mapapi.search.core.SearchResult (not served on Maven Central).
package com.baidu.mapapi.search.core;

public class SearchResult {
    /**
     * Two codes only; Baidu's ERRORNO has more, such as NETWORK_ERROR.
     */
    public enum ERRORNO { NO_ERROR, RESULT_NOT_FOUND }

    public ERRORNO error = ERRORNO.NO_ERROR;
}
