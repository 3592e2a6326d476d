/*
 * Keeps a key/value list as one Gson JSON string in BaseStorage. saveData serializes the whole
 * list. getValue parses that string on every call and returns the first matching online_value, or
 * the default when nothing is stored, the list is empty or no key matches.
 */
package cn.zenlavel.footprintmap.utils

import android.text.TextUtils

import cn.zenlavel.footprintmap.model.OnlineDataModel
import cn.zenlavel.footprintmap.storage.BaseStorage

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object OnlineDataUtil {
    fun getValue(key: String, default: String): String {
        val data = BaseStorage.getOnlineData()
        if (TextUtils.isEmpty(data)) return default
        val typeToken = object : TypeToken<List<OnlineDataModel>>() {}.type
        val list: List<OnlineDataModel>? = Gson().fromJson(data, typeToken)
        if (list.isNullOrEmpty()) return default
        for (item in list) {
            if (item.online_key == key) {
                return item.online_value
            }
        }
        return default
    }

    fun saveData(list: List<OnlineDataModel>?) {
        val json = Gson().toJson(list)
        BaseStorage.setOnlineData(json)
    }
}
