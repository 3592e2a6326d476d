package cn.zenlavel.footprintmap.helper

import android.content.Context
import cn.zenlavel.footprintmap.model.AppPoiModel
import com.baidu.mapapi.search.poi.PoiCitySearchOption
import com.baidu.mapapi.search.poi.PoiSearch as BaiduPoiSearch

/**
 * 地点搜索：places matching a keyword (in a city, or anywhere when the city is empty) through the map SDK's
 * place search; the callback gets them on the main thread, an empty list when nothing matches.
 */
object PoiSearch {
    fun search(context: Context, keyword: String, city: String, callback: (List<AppPoiModel>) -> Unit) {
        val search = BaiduPoiSearch.newInstance()
        search.setOnGetPoiSearchResultListener { result ->
            search.destroy()
            callback(result.allPoi.orEmpty().map {
                AppPoiModel(it.name, it.address, it.province, it.city, "中国", it.location.latitude, it.location.longitude)
            })
        }
        search.searchInCity(PoiCitySearchOption().city(city).keyword(keyword).pageCapacity(20))
    }
}
