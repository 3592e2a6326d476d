/*
 * Runs a Baidu POI search, by keyword within a city or around a point, and turns the first page of
 * results into AppPoiModel objects. Each search gets its own PoiSearch instance, which search sets
 * up and releases once its result arrives.
 */
package cn.zenlavel.footprintmap.search

import android.app.Activity
import cn.zenlavel.footprintmap.model.AppLatLng
import cn.zenlavel.footprintmap.model.AppPoiModel
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener
import com.baidu.mapapi.search.poi.PoiCitySearchOption
import com.baidu.mapapi.search.poi.PoiNearbySearchOption
import com.baidu.mapapi.search.poi.PoiResult
import com.baidu.mapapi.search.poi.PoiSearch

/**
 * 地点搜索（百度 POI 检索）：按关键字在城市内搜索，或搜索某点附近的地点
 */
object PoiSearchHelper {
    /**
     * Only page 0 is ever requested, so at most 20 places come back.
     */
    private const val PAGE_SIZE = 20

    fun keywordSearch(activity: Activity, keyword: String, city: String, callback: (List<AppPoiModel>) -> Unit) {
        search(activity, callback) {
            it.searchInCity(PoiCitySearchOption().city(city).keyword(keyword).pageNum(0).pageCapacity(PAGE_SIZE))
        }
    }

    fun nearBySearch(activity: Activity, latLng: AppLatLng, callback: (List<AppPoiModel>) -> Unit) {
        search(activity, callback) {
            // A nearby search covers a 1000 metre radius around the point.
            it.searchNearby(
                PoiNearbySearchOption().location(LatLng(latLng.latitude, latLng.longitude))
                    .radius(1000).pageNum(0).pageCapacity(PAGE_SIZE)
            )
        }
    }

    private fun search(activity: Activity, callback: (List<AppPoiModel>) -> Unit, start: (PoiSearch) -> Unit) {
        val poiSearch = PoiSearch.newInstance()
        poiSearch.setOnGetPoiSearchResultListener(object : OnGetPoiSearchResultListener {
            override fun onGetPoiResult(result: PoiResult) {
                // Destroyed before the finishing check, so the instance is released even when the
                // result is thrown away.
                poiSearch.destroy()
                if (activity.isFinishing) return
                // 百度 POI 只在国内，国家记为中国
                callback(result.allPoi.orEmpty().map {
                    AppPoiModel(
                        it.name, it.address ?: "", it.province ?: "", it.city ?: "", "中国",
                        it.location.latitude, it.location.longitude
                    )
                })
            }
        })
        start(poiSearch)
    }
}
