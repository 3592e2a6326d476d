/*
 * Bridges Flutter method-channel calls for place search, geocoding, reverse geocoding and driving
 * or walking routes to remote HTTP services, and answers with plain maps and lists.
 * onAttachedToEngine must run first: it registers this object as the handler on the
 * "app_search_plugin" channel, and onDetachedFromEngine unregisters it. onMethodCall checks the
 * arguments and hands each operation to one request method, which passes a body map to
 * NetworkRequest together with a success callback and an error callback. Those static callbacks
 * parse the response text and reply through the Result captured for that call, using null or an
 * empty list to mean "no data".
 */
package app.search;

import android.content.Context;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import cn.zenlavel.footprintmap.network.NetworkRequest;

import org.json.JSONArray;
import org.json.JSONObject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.TuplesKt;
import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

/**
 * APP内搜索插件
 */
public final class AppSearchPlugin implements FlutterPlugin, MethodChannel.MethodCallHandler {
  /**
   * Set from the binding's application context when the plugin is attached.
   */
  public @Nullable Context context;
  /**
   * Kept so that detaching can remove the handler; it is null before attach and after detach.
   */
  public @Nullable MethodChannel channel;

  @Override
  public void onAttachedToEngine(@NotNull FlutterPlugin.FlutterPluginBinding binding) {
    Intrinsics.checkNotNullParameter(binding, "binding");
    this.context = binding.getApplicationContext();
    // The channel name has to match the one the Dart side uses, or calls never reach this handler.
    MethodChannel methodChannel = new MethodChannel(binding.getBinaryMessenger(), "app_search_plugin");
    this.channel = methodChannel;
    methodChannel.setMethodCallHandler(this);
  }

  @Override
  public void onDetachedFromEngine(@NotNull FlutterPlugin.FlutterPluginBinding binding) {
    Intrinsics.checkNotNullParameter(binding, "binding");
    MethodChannel mc = this.channel;
    if (mc != null) {
      // Removing the handler stops calls from reaching this instance once the engine lets go of
      // it.
      mc.setMethodCallHandler(null);
    }
    this.channel = null;
  }

  @Override
  public void onMethodCall(@NotNull MethodCall call, @NotNull MethodChannel.Result result) {
    Intrinsics.checkNotNullParameter(call, "call");
    Intrinsics.checkNotNullParameter(result, "result");
    // A null method name becomes the empty string, which matches no case and ends in
    // notImplemented.
    switch (call.method != null ? call.method : "") {
      case "searchLocation": {
        String keyword = call.argument("keyword");
        // A missing or empty keyword is answered with null, not an empty list, and no network
        // request is made.
        if (keyword == null || keyword.length() == 0) {
          result.success(null);
          return;
        }
        searchLocation(keyword, result);
        break;
      }

      // Both route methods share the argument handling; only isWalking, taken from the method
      // name, differs.
      case "getDrivingRoute":
      case "getWalkingRoute": {
        // The caller must send coordinates as doubles; any other numeric type fails the cast
        // before the null check runs.
        Double startLat = call.argument("startLat");
        Double startLng = call.argument("startLng");
        Double endLat = call.argument("endLat");
        Double endLng = call.argument("endLng");
        Boolean avoidArg = call.argument("avoidHighways");
        // A missing avoidHighways flag counts as false.
        boolean avoidHighways = avoidArg != null ? avoidArg.booleanValue() : false;
        if (startLat == null || startLng == null || endLat == null || endLng == null) {
          // Only this branch replies with an error for missing input; the other branches reply
          // with null.
          result.error("INVALID_ARGUMENT", "Start or End coordinates are missing", null);
          return;
        }
        boolean isWalking = Intrinsics.areEqual(call.method, "getWalkingRoute");
        requestRoute(startLat.doubleValue(), startLng.doubleValue(), endLat.doubleValue(), endLng.doubleValue(), isWalking, avoidHighways, result);
        break;
      }

      case "geocode": {
        String address = call.argument("address");
        // A missing or empty address returns null at once, with no request.
        if (address == null || address.length() == 0) {
          result.success(null);
          return;
        }
        geocode(address, result);
        break;
      }

      case "reverseGeocode": {
        Double lat = call.argument("latitude");
        Double lng = call.argument("longitude");
        // If either coordinate is missing, the reply is null and no request is sent.
        if (lat == null || lng == null) {
          result.success(null);
          return;
        }
        reverseGeocode(lat.doubleValue(), lng.doubleValue(), result);
        break;
      }

      default:
        result.notImplemented();
        break;
    }
  }

  /**
   * The backend is chosen from the default locale, but both parsers build items with the same keys
   * (title, address, nation, province, city, latitude, longitude), so the Dart side gets the same
   * shape either way.
   */
  public final void searchLocation(String keyword, MethodChannel.Result result) {
    Locale locale = Locale.getDefault();
    // zh_CN uses the app's own POI service, other locales use Huawei's suggestion API
    boolean isChina = Intrinsics.areEqual(locale.getLanguage(), "zh") && Intrinsics.areEqual(locale.getCountry(), "CN");
    if (isChina) {
      String url = "https://location.example/location/searchPoi";
      Map bodyMap = MapsKt.mapOf(TuplesKt.to("world", keyword));
      // The two backends go through different NetworkRequest methods; each lambda captures this
      // call's Result, so the reply goes back to the call that asked.
      NetworkRequest.INSTANCE.request(url, bodyMap, (s) -> parsePoiResponse(result, s), (s) -> onPoiError(result, s));
      return;
    } else {
      String url = "https://siteapi.cloud.huawei.com/mapApi/v1/siteService/querySuggestion";
      Map bodyMap = MapsKt.mapOf(TuplesKt.to("query", keyword));
      NetworkRequest.INSTANCE.requestMapApi(url, bodyMap, (s) -> parseSuggestionResponse(result, s), (s) -> onSuggestionError(result, s));
      return;
    }
  }

  /**
   * Only the first matching site becomes the answer; parseGeocodeResponse replies with a single
   * map or null.
   */
  public final void geocode(String address, MethodChannel.Result result) {
    String url = "https://siteapi.cloud.huawei.com/mapApi/v1/siteService/geocode";
    Map bodyMap = MapsKt.mapOf(TuplesKt.to("address", address));
    NetworkRequest.INSTANCE.requestMapApi(url, bodyMap, (s) -> parseGeocodeResponse(result, s), (s) -> onGeocodeError(result, s));
  }

  /**
   * The requested coordinates are captured in the callback so the reply repeats them instead of
   * reading a position from the response.
   */
  public final void reverseGeocode(double lat, double lng, MethodChannel.Result result) {
    String url = "https://location.example/location/searchByLatLng";
    Map bodyMap = MapsKt.mapOf(TuplesKt.to("latitude", lat), TuplesKt.to("longitude", lng));
    NetworkRequest.INSTANCE.request(url, bodyMap, (s) -> parseReverseGeocodeResponse(lat, lng, result, s), (s) -> onReverseGeocodeError(result, s));
  }

  /**
   * Builds a body of the form {"origin":{"lat","lng"},"destination":{"lat","lng"}}, adds "avoid"
   * when asked, and copies the mutable map into a read-only one with toMap before sending it.
   */
  public final void requestRoute(double startLat, double startLng, double endLat, double endLng, boolean isWalking, boolean avoidHighways, MethodChannel.Result result) {
    Map origin = MapsKt.mapOf(TuplesKt.to("lat", startLat), TuplesKt.to("lng", startLng));
    Map destination = MapsKt.mapOf(TuplesKt.to("lat", endLat), TuplesKt.to("lng", endLng));
    Map bodyMap = MapsKt.mutableMapOf();
    bodyMap.put("origin", origin);
    bodyMap.put("destination", destination);
    if (avoidHighways) {
      // The list holds the single value 2, which is sent as is.
      List avoidList = CollectionsKt.listOf(2);
      bodyMap.put("avoid", avoidList);
    }
    Map requestBody = MapsKt.toMap(bodyMap);
    // avoidHighways is added for walking requests too, because the avoid list is built before the
    // endpoint is chosen.
    String url = isWalking ? "https://mapapi.cloud.huawei.com/mapApi/v1/routeService/walking" : "https://mapapi.cloud.huawei.com/mapApi/v1/routeService/driving";
    NetworkRequest.INSTANCE.requestMapApi(url, requestBody, (s) -> parseRouteResponse(result, s), (s) -> onRouteError(result, s));
  }

  /**
   * A failed request yields an empty list, which the Dart side cannot tell apart from a search
   * with no matches.
   */
  public static final Unit onSuggestionError(MethodChannel.Result result, String error) {
    Intrinsics.checkNotNullParameter(error, "error");
    result.success(new ArrayList());
    return Unit.INSTANCE;
  }

  /**
   * Success requires returnCode to equal the string "0". optString turns a numeric 0 into "0" as
   * well, while a missing returnCode reads as "" and gives an empty list.
   */
  public static final Unit parseSuggestionResponse(MethodChannel.Result result, String data) {
    Intrinsics.checkNotNullParameter(data, "data");

    try {
      JSONObject root = new JSONObject(data);
      if (Intrinsics.areEqual("0", root.optString("returnCode"))) {
        JSONArray sites = root.optJSONArray("sites");
        List list = new ArrayList();
        if (sites != null) {
          int i = 0;
          for (int size = sites.length(); i < size; ++i) {
            // Entries that are not JSON objects are skipped, so the list can be shorter than the
            // sites array.
            JSONObject site = sites.optJSONObject(i);
            if (site != null) {
              String name = site.optString("name", "");
              String formatAddress = site.optString("formatAddress", "");
              JSONObject addr = site.optJSONObject("address");
              // optString already supplies "" for a missing key, so null here only means the whole
              // address object is absent; the next check turns that into "" too.
              String country = addr != null ? addr.optString("country", "") : null;
              if (country == null) {
                country = "";
              }

              String province = addr != null ? addr.optString("adminArea", "") : null;
              if (province == null) {
                province = "";
              }

              String city = addr != null ? addr.optString("subAdminArea", "") : null;
              if (city == null) {
                city = "";
              }

              JSONObject loc = site.optJSONObject("location");
              // A site without a location is reported at 0.0, 0.0 instead of being dropped.
              double lat = loc != null ? loc.optDouble("lat", 0.0) : 0.0;
              double lng = loc != null ? loc.optDouble("lng", 0.0) : 0.0;
              // The API's country goes out under "nation" so these items match the ones built by
              // parsePoiResponse.
              Map item = MapsKt.mapOf(
                      TuplesKt.to("title", name),
                      TuplesKt.to("address", formatAddress),
                      TuplesKt.to("nation", country),
                      TuplesKt.to("province", province),
                      TuplesKt.to("city", city),
                      TuplesKt.to("latitude", lat),
                      TuplesKt.to("longitude", lng)
              );
              list.add(item);
            }
          }
        }
        result.success(list);
      } else {
        result.success(new ArrayList());
      }
    } catch (Exception e) {
      // Malformed JSON or any other exception while parsing also yields an empty list.
      result.success(new ArrayList());
    }
    return Unit.INSTANCE;
  }

  public static final Unit onGeocodeError(MethodChannel.Result result, String error) {
    Intrinsics.checkNotNullParameter(error, "error");
    // Geocoding failures reply with null, matching the "no match" result of the parser.
    result.success(null);
    return Unit.INSTANCE;
  }

  /**
   * Extends the suggestion fields with countryCode and district, the latter read from
   * tertiaryAdminArea. The output keys match parseReverseGeocodeResponse, so both geocoding
   * directions give the same map shape.
   */
  public static final Unit parseGeocodeResponse(MethodChannel.Result result, String data) {
    Intrinsics.checkNotNullParameter(data, "data");

    try {
      JSONObject root = new JSONObject(data);
      if (Intrinsics.areEqual("0", root.optString("returnCode"))) {
        JSONArray sites = root.optJSONArray("sites");
        // An empty or missing sites array means no match, and the reply is null.
        if (sites != null && sites.length() > 0) {
          JSONObject site = sites.optJSONObject(0);
          if (site != null) {
            String name = site.optString("name", "");
            String formatAddress = site.optString("formatAddress", "");
            JSONObject addr = site.optJSONObject("address");
            String country = addr != null ? addr.optString("country", "") : null;
            if (country == null) {
              country = "";
            }

            String countryCode = addr != null ? addr.optString("countryCode", "") : null;
            if (countryCode == null) {
              countryCode = "";
            }

            String province = addr != null ? addr.optString("adminArea", "") : null;
            if (province == null) {
              province = "";
            }

            String city = addr != null ? addr.optString("subAdminArea", "") : null;
            if (city == null) {
              city = "";
            }

            String district = addr != null ? addr.optString("tertiaryAdminArea", "") : null;
            if (district == null) {
              district = "";
            }

            JSONObject loc = site.optJSONObject("location");
            double lat = loc != null ? loc.optDouble("lat", 0.0) : 0.0;
            double lng = loc != null ? loc.optDouble("lng", 0.0) : 0.0;
            Map out = MapsKt.mapOf(
                    TuplesKt.to("name", name),
                    TuplesKt.to("address", formatAddress),
                    TuplesKt.to("country", country),
                    TuplesKt.to("countryCode", countryCode),
                    TuplesKt.to("province", province),
                    TuplesKt.to("city", city),
                    TuplesKt.to("district", district),
                    TuplesKt.to("latitude", lat),
                    TuplesKt.to("longitude", lng)
            );
            result.success(out);
          }
        } else {
          result.success(null);
        }
      } else {
        result.success(null);
      }
    } catch (Exception e) {
      // A parse failure replies with null, the same as a non-zero returnCode.
      result.success(null);
    }
    return Unit.INSTANCE;
  }

  public static final Unit onRouteError(MethodChannel.Result result, String error) {
    Intrinsics.checkNotNullParameter(error, "error");
    // A failed route request replies with null rather than a Flutter error.
    result.success(null);
    return Unit.INSTANCE;
  }

  /**
   * Uses only the first route and its first path; distance and duration are read as doubles
   * defaulting to 0.0, and duration goes out under the "time" key.
   */
  public static final Unit parseRouteResponse(MethodChannel.Result result, String data) {
    Intrinsics.checkNotNullParameter(data, "data");

    try {
      JSONObject root = new JSONObject(data);
      if (Intrinsics.areEqual("0", root.optString("returnCode"))) {
        JSONArray routes = root.optJSONArray("routes");
        if (routes != null && routes.length() > 0) {
          JSONObject route = routes.optJSONObject(0);
          JSONArray paths = route != null ? route.optJSONArray("paths") : null;
          if (paths != null && paths.length() > 0) {
            JSONObject path = paths.optJSONObject(0);
            // Distance and time fall back to 0.0 when the fields are absent.
            double distance = path != null ? path.optDouble("distance", 0.0) : 0.0;
            double time = path != null ? path.optDouble("duration", 0.0) : 0.0;
            JSONArray steps = path.optJSONArray("steps");
            // Both lists start empty, so a path without steps still yields a map, with empty
            // polyline and keyPoints.
            List polyline = new ArrayList();
            List keyPoints = new ArrayList();
            if (steps != null) {
              int i = 0;

              // Each step adds its points to polyline in order and its first point to keyPoints;
              // for two steps with 3 and 2 points, polyline ends with 5 entries and keyPoints with
              // 2.
              for (int size = steps.length(); i < size; ++i) {
                JSONObject step = steps.optJSONObject(i);
                JSONArray points = step != null ? step.optJSONArray("polyline") : null;

                // the first point of each step is kept as a key point
                JSONObject start = points != null ? points.optJSONObject(0) : null;
                if (start != null) {
                  Map keyPt = MapsKt.mapOf(
                          TuplesKt.to("latitude", start.optDouble("lat", 0.0)),
                          TuplesKt.to("longitude", start.optDouble("lng", 0.0))
                  );
                  keyPoints.add(keyPt);
                }

                // Points that are not JSON objects are skipped, so polyline may be shorter than
                // the total point count.
                if (points != null) {
                  int j = 0;

                  for (int jSize = points.length(); j < jSize; ++j) {
                    JSONObject pt = points.optJSONObject(j);
                    if (pt != null) {
                      Map point = MapsKt.mapOf(
                              TuplesKt.to("latitude", pt.optDouble("lat", 0.0)),
                              TuplesKt.to("longitude", pt.optDouble("lng", 0.0))
                      );
                      polyline.add(point);
                    }
                  }
                }
              }
            }

            Map out = MapsKt.mapOf(
                    TuplesKt.to("distance", distance),
                    TuplesKt.to("time", time),
                    TuplesKt.to("polyline", polyline),
                    TuplesKt.to("keyPoints", keyPoints)
            );
            result.success(out);
          } else {
            result.success(null);
          }
        } else {
          result.success(null);
        }
      } else {
        result.success(null);
      }
    } catch (Exception e) {
      // Of the parsers, only this one prints the stack trace before replying with null.
      e.printStackTrace();
      result.success(null);
    }
    return Unit.INSTANCE;
  }

  public static final Unit onPoiError(MethodChannel.Result result, String error) {
    Intrinsics.checkNotNullParameter(error, "error");
    // A POI request failure yields an empty list, matching the other search backend's error path.
    result.success(new ArrayList());
    return Unit.INSTANCE;
  }

  /**
   * Success here means an integer code of 1; a missing code reads as 0 and yields an empty list.
   * Each item's fields are copied under the same key names, with "" or 0.0 for missing ones.
   */
  public static final Unit parsePoiResponse(MethodChannel.Result result, String data) {
    Intrinsics.checkNotNullParameter(data, "data");

    try {
      JSONObject root = new JSONObject(data);
      if (root.optInt("code") == 1) {
        JSONArray dataArray = root.optJSONArray("data");
        List list = new ArrayList();
        if (dataArray != null) {
          int i = 0;

          for (int size = dataArray.length(); i < size; ++i) {
            JSONObject item = dataArray.optJSONObject(i);
            if (item != null) {
              Map itemMap = MapsKt.mapOf(
                      TuplesKt.to("title", item.optString("title", "")),
                      TuplesKt.to("address", item.optString("address", "")),
                      TuplesKt.to("nation", item.optString("nation", "")),
                      TuplesKt.to("province", item.optString("province", "")),
                      TuplesKt.to("city", item.optString("city", "")),
                      TuplesKt.to("latitude", item.optDouble("latitude", 0.0)),
                      TuplesKt.to("longitude", item.optDouble("longitude", 0.0))
              );
              list.add(itemMap);
            }
          }

          // A data array that is present but empty still replies with an empty list.
          result.success(list);
        } else {
          result.success(new ArrayList());
        }
      } else {
        result.success(new ArrayList());
      }
    } catch (Exception e) {
      result.success(new ArrayList());
    }
    return Unit.INSTANCE;
  }

  public static final Unit onReverseGeocodeError(MethodChannel.Result result, String error) {
    Intrinsics.checkNotNullParameter(error, "error");
    // Reverse-geocoding failures answer null, as geocoding does.
    result.success(null);
    return Unit.INSTANCE;
  }

  /**
   * Succeeds only when code is 1 and data is an object. The service's "nation" is renamed
   * "country" to match parseGeocodeResponse, and latitude and longitude repeat the requested
   * values.
   */
  public static final Unit parseReverseGeocodeResponse(double lat, double lng, MethodChannel.Result result, String data) {
    Intrinsics.checkNotNullParameter(data, "data");

    try {
      JSONObject root = new JSONObject(data);
      if (root.optInt("code") == 1) {
        JSONObject dataObj = root.optJSONObject("data");
        if (dataObj != null) {
          Map out = MapsKt.mapOf(
                  TuplesKt.to("name", dataObj.optString("name", "")),
                  TuplesKt.to("address", dataObj.optString("address", "")),
                  TuplesKt.to("country", dataObj.optString("nation", "")),
                  TuplesKt.to("countryCode", dataObj.optString("countryCode", "")),
                  TuplesKt.to("province", dataObj.optString("province", "")),
                  TuplesKt.to("city", dataObj.optString("city", "")),
                  TuplesKt.to("district", dataObj.optString("district", "")),
                  TuplesKt.to("latitude", lat),
                  TuplesKt.to("longitude", lng)
          );
          result.success(out);
        } else {
          result.success(null);
        }
      } else {
        result.success(null);
      }
    } catch (Exception e) {
      // Malformed JSON or any other exception while parsing replies with null.
      result.success(null);
    }
    return Unit.INSTANCE;
  }
}
