/*
 * Gson deserializer that turns a JSON array of point objects into a list of RouteModel by reading
 * sixteen fields by name. A key that is absent falls back to a default, so a field dropped by
 * toJsonListWithoutEmptyStrings comes back here as an empty string.
 */
package cn.zenlavel.footprintmap.model;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;

public final class RouteModelListDeserializer implements JsonDeserializer<ArrayList<RouteModel>> {
    // Missing fields fall back to 0, false or an empty string
    @Override // com.google.gson.JsonDeserializer
    public ArrayList<RouteModel> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        // The input must be an array and each item must be an object, or getAsJsonArray or
        // getAsJsonObject throws. One bad item fails the whole list.
        JsonArray jsonArr = json.getAsJsonArray();
        ArrayList<RouteModel> list = new ArrayList<>();
        Iterator<JsonElement> it = jsonArr.iterator();
        while (it.hasNext()) {
            JsonElement element = it.next();
            JsonObject point = element.getAsJsonObject();
            // point.get returns null only when the key is absent. A key present with JSON null
            // gives JsonNull, and its getAsDouble throws, so only omitted keys take the defaults.
            JsonElement latJson = point.get("lat");
            double lng = 0.0d;
            double lat = latJson != null ? latJson.getAsDouble() : 0.0d;
            JsonElement lngJson = point.get("lng");
            if (lngJson != null) {
                lng = lngJson.getAsDouble();
            }
            JsonElement nationJson = point.get("nation");
            String nation;
            // The assignment inside the condition keeps the value when the key exists. A number or
            // boolean is read as its text, so "city": 12 becomes "12".
            if (nationJson == null || (nation = nationJson.getAsString()) == null) {
                nation = "";
            }
            JsonElement provinceJson = point.get("province");
            String province;
            if (provinceJson == null || (province = provinceJson.getAsString()) == null) {
                province = "";
            }
            JsonElement cityJson = point.get("city");
            String city;
            if (cityJson == null || (city = cityJson.getAsString()) == null) {
                city = "";
            }
            JsonElement addressJson = point.get("address");
            String address;
            if (addressJson == null || (address = addressJson.getAsString()) == null) {
                address = "";
            }
            JsonElement markerJson = point.get("marker");
            String marker;
            if (markerJson == null || (marker = markerJson.getAsString()) == null) {
                marker = "";
            }
            JsonElement remarkJson = point.get("remark");
            String remark;
            if (remarkJson == null || (remark = remarkJson.getAsString()) == null) {
                remark = "";
            }
            JsonElement is3DJson = point.get("is3D");
            // getAsBoolean also parses a string primitive: a quoted "true" reads as true, and any
            // other text reads as false.
            boolean is3D = is3DJson != null ? is3DJson.getAsBoolean() : false;
            JsonElement imageUrlJson = point.get("imageUrl");
            String imageUrl;
            if (imageUrlJson == null || (imageUrl = imageUrlJson.getAsString()) == null) {
                imageUrl = "";
            }
            // In JSON these flags keep the "is" prefix. Reading "showDot" or "navigationPoint"
            // instead would quietly give false for every point.
            JsonElement showDotJson = point.get("isShowDot");
            boolean showDot = showDotJson != null ? showDotJson.getAsBoolean() : false;
            JsonElement modelJson = point.get("model");
            String model;
            if (modelJson == null || (model = modelJson.getAsString()) == null) {
                model = "";
            }
            JsonElement navigationPointJson = point.get("isNavigationPoint");
            boolean navigationPoint = navigationPointJson != null ? navigationPointJson.getAsBoolean() : false;
            JsonElement indexJson = point.get("index");
            // A quoted whole number such as "3" is parsed as well and gives 3.
            int index = indexJson != null ? indexJson.getAsInt() : 0;
            JsonElement titleJson = point.get("title");
            String title;
            if (titleJson == null || (title = titleJson.getAsString()) == null) {
                title = "";
            }
            JsonElement typeJson = point.get("type");
            String type;
            if (typeJson == null || (type = typeJson.getAsString()) == null) {
                type = "";
            }
            // The arguments are positional and many share the type String, so swapping city and
            // address, for example, would still compile but store the wrong fields.
            list.add(new RouteModel(lat, lng, nation, province, city, address, marker, remark, is3D, imageUrl, showDot, model, navigationPoint, index, title, type));
        }
        // An empty array gives an empty list, not null.
        return list;
    }
}
