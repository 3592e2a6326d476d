/*
 * Turns a list into a JSON array string with Gson and removes, from each element's top-level
 * fields, any primitive whose text is empty, so blank strings are left out instead of being
 * written as "". Numbers and booleans always have non-empty text, so they stay.
 */
package cn.zenlavel.footprintmap.model;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class RouteModelKt {
    // Serializes the list and drops every primitive entry whose string value is empty
    public static final <T> String toJsonListWithoutEmptyStrings(Gson gson, List<? extends T> list) {
        JsonArray jsonArr = gson.toJsonTree(list).getAsJsonArray();
        int size = jsonArr.size();
        for (int i = 0; i < size; i++) {
            JsonElement jsonElement = jsonArr.get(i);
            // Every list item must serialize to a JSON object, because getAsJsonObject throws
            // otherwise.
            JsonObject jsonObject = jsonElement.getAsJsonObject();
            Iterator<Map.Entry<String, JsonElement>> it = jsonObject.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, JsonElement> item = it.next();
                JsonElement value = item.getValue();
                if (value.isJsonPrimitive()) {
                    String asString = item.getValue().getAsString();
                    if (asString.length() == 0) {
                        // Removing through the iterator lets the entry set shrink during the loop.
                        // For example, {"city":"","lat":1.0} is written as {"lat":1.0}. Nested
                        // objects and arrays are not searched.
                        it.remove();
                    }
                }
            }
        }
        return jsonArr.toString();
    }
}
