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
        // The input must be a JSON array and each entry a JSON object; anything else makes
        // getAsJsonArray or getAsJsonObject throw.
        JsonArray jsonArr = json.getAsJsonArray();
        ArrayList<RouteModel> list = new ArrayList<>();
        Iterator<JsonElement> it = jsonArr.iterator();
        while (it.hasNext()) {
            JsonElement elem = it.next();
            JsonObject obj = elem.getAsJsonObject();
            JsonElement jsonElement = obj.get("lat");
            double lng = 0.0d;
            // Only an absent key gets the default. A key present with JSON null reaches the getAs
            // call, which throws for JsonNull.
            double lat = jsonElement != null ? jsonElement.getAsDouble() : 0.0d;
            JsonElement jsonElement2 = obj.get("lng");
            if (jsonElement2 != null) {
                // A non-numeric string value throws NumberFormatException rather than falling back
                // to 0.
                lng = jsonElement2.getAsDouble();
            }
            JsonElement jsonElement3 = obj.get("nation");
            String str;
            // getAsString turns numbers into text, so "nation": 5 reads as "5".
            if (jsonElement3 == null || (str = jsonElement3.getAsString()) == null) {
                str = "";
            }
            JsonElement jsonElement4 = obj.get("province");
            String str2;
            if (jsonElement4 == null || (str2 = jsonElement4.getAsString()) == null) {
                str2 = "";
            }
            JsonElement jsonElement5 = obj.get("city");
            String str3;
            if (jsonElement5 == null || (str3 = jsonElement5.getAsString()) == null) {
                str3 = "";
            }
            JsonElement jsonElement6 = obj.get("address");
            String str4;
            if (jsonElement6 == null || (str4 = jsonElement6.getAsString()) == null) {
                str4 = "";
            }
            JsonElement jsonElement7 = obj.get("marker");
            String str5;
            if (jsonElement7 == null || (str5 = jsonElement7.getAsString()) == null) {
                str5 = "";
            }
            JsonElement jsonElement8 = obj.get("remark");
            String str6;
            if (jsonElement8 == null || (str6 = jsonElement8.getAsString()) == null) {
                str6 = "";
            }
            JsonElement jsonElement9 = obj.get("is3D");
            // Non-boolean values are read through Boolean.parseBoolean of their text: "TRUE" gives
            // true, but 1 gives false.
            boolean is3D = jsonElement9 != null ? jsonElement9.getAsBoolean() : false;
            JsonElement jsonElement10 = obj.get("imageUrl");
            String str7;
            if (jsonElement10 == null || (str7 = jsonElement10.getAsString()) == null) {
                str7 = "";
            }
            JsonElement jsonElement11 = obj.get("isShowDot");
            boolean showDot = jsonElement11 != null ? jsonElement11.getAsBoolean() : false;
            JsonElement jsonElement12 = obj.get("model");
            String str8;
            if (jsonElement12 == null || (str8 = jsonElement12.getAsString()) == null) {
                str8 = "";
            }
            JsonElement jsonElement13 = obj.get("isNavigationPoint");
            boolean navigationPoint = jsonElement13 != null ? jsonElement13.getAsBoolean() : false;
            JsonElement jsonElement14 = obj.get("index");
            // A missing index gives 0, the same as a stored 0, so the two can't be told apart.
            int i = jsonElement14 != null ? jsonElement14.getAsInt() : 0;
            JsonElement jsonElement15 = obj.get("title");
            String str9;
            if (jsonElement15 == null || (str9 = jsonElement15.getAsString()) == null) {
                str9 = "";
            }
            JsonElement jsonElement16 = obj.get("type");
            String str10;
            if (jsonElement16 == null || (str10 = jsonElement16.getAsString()) == null) {
                str10 = "";
            }
            // The constructor is positional: lat, then lng, then the strings and flags in this
            // exact order. Swapping two string arguments still compiles and silently swaps the
            // fields.
            list.add(new RouteModel(lat, lng, str, str2, str3, str4, str5, str6, is3D, str7, showDot, str8, navigationPoint, i, str9, str10));
        }
        return list;
    }
}
