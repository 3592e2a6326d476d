// Data the Baidu search and location stand-ins ship (no SDK class): a few dozen real places of China with their
// coordinates, looked up by keyword and city or by distance.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Parses the pipe-separated table into fresh PoiInfo objects on every lookup, with uid "place"
 * plus the row index and an address of district then street. inCity drops a trailing 市 from the
 * city and keeps places whose city contains what is left and that match the keyword. A null city
 * becomes an empty string, which every city contains. A null or empty keyword matches every place.
 * nearby keeps only keyword matches and sorts them by haversine distance in metres on a 6371 km
 * sphere, nearest first.
 */
public final class PlaceData {
    // name|address|province|city|district|latitude|longitude
    private static final String[] PLACES = {
            "天安门广场|东长安街|北京市|北京市|东城区|39.903740|116.397827",
            "故宫博物院|景山前街4号|北京市|北京市|东城区|39.916345|116.397155",
            "天坛公园|天坛东里甲1号|北京市|北京市|东城区|39.882171|116.406605",
            "颐和园|新建宫门路19号|北京市|北京市|海淀区|39.999982|116.275461",
            "国家体育场(鸟巢)|国家体育场南路1号|北京市|北京市|朝阳区|39.992907|116.396650",
            "八达岭长城|G6京藏高速58号出口|北京市|北京市|延庆区|40.356188|116.016033",
            "北京南站|永外大街车站路12号|北京市|北京市|丰台区|39.865195|116.378545",
            "天津之眼|李公祠大街|天津市|天津市|河北区|39.153300|117.180700",
            "外滩|中山东一路|上海市|上海市|黄浦区|31.240018|121.490317",
            "豫园|安仁街218号|上海市|上海市|黄浦区|31.227140|121.492497",
            "东方明珠|世纪大道1号|上海市|上海市|浦东新区|31.239703|121.499740",
            "上海迪士尼度假区|川沙镇黄赵路310号|上海市|上海市|浦东新区|31.143040|121.657826",
            "上海虹桥站|申贵路1500号|上海市|上海市|闵行区|31.194060|121.320181",
            "西湖|龙井路1号|浙江省|杭州市|西湖区|30.242865|120.148681",
            "灵隐寺|法云弄1号|浙江省|杭州市|西湖区|30.241004|120.101417",
            "拙政园|东北街178号|江苏省|苏州市|姑苏区|31.323960|120.628630",
            "中山陵|石象路7号|江苏省|南京市|玄武区|32.063990|118.848190",
            "夫子庙|贡院街152号|江苏省|南京市|秦淮区|32.020130|118.788770",
            "黄山风景区|汤口镇|安徽省|黄山市|黄山区|30.132000|118.167000",
            "鼓浪屿|鼓浪屿|福建省|厦门市|思明区|24.447520|118.067780",
            "广州塔|阅江西路222号|广东省|广州市|海珠区|23.106414|113.324553",
            "陈家祠|中山七路恩龙里34号|广东省|广州市|荔湾区|23.126159|113.244847",
            "白云山|广园中路801号|广东省|广州市|白云区|23.185657|113.297924",
            "世界之窗|深南大道9037号|广东省|深圳市|南山区|22.536093|113.973129",
            "象鼻山|滨江路|广西壮族自治区|桂林市|象山区|25.267250|110.297690",
            "天涯海角|天涯镇|海南省|三亚市|天涯区|18.292330|109.352630",
            "黄鹤楼|蛇山西山坡特1号|湖北省|武汉市|武昌区|30.544530|114.302920",
            "橘子洲|橘子洲头2号|湖南省|长沙市|岳麓区|28.183400|112.960000",
            "岳麓山|登高路58号|湖南省|长沙市|岳麓区|28.186200|112.935600",
            "张家界国家森林公园|武陵源|湖南省|张家界市|武陵源区|29.324400|110.434700",
            "洪崖洞|嘉陵江滨江路88号|重庆市|重庆市|渝中区|29.563380|106.579080",
            "解放碑|民族路|重庆市|重庆市|渝中区|29.557690|106.577150",
            "成都大熊猫繁育研究基地|熊猫大道1375号|四川省|成都市|成华区|30.733330|104.146400",
            "宽窄巷子|长顺街|四川省|成都市|青羊区|30.669630|104.055580",
            "武侯祠|武侯祠大街231号|四川省|成都市|武侯区|30.646220|104.047930",
            "大雁塔|雁塔路|陕西省|西安市|雁塔区|34.219680|108.964460",
            "西安钟楼|东西南北大街交汇处|陕西省|西安市|碑林区|34.261040|108.947010",
            "秦始皇兵马俑博物馆|秦陵北路|陕西省|西安市|临潼区|34.384948|109.278530",
            "莫高窟|莫高窟路|甘肃省|酒泉市|敦煌市|40.042000|94.809000",
            "泰山|红门路|山东省|泰安市|泰山区|36.255400|117.101400",
            "栈桥|太平路12号|山东省|青岛市|市南区|36.060790|120.318400",
            "中央大街|中央大街|黑龙江省|哈尔滨市|道里区|45.772940|126.617580",
            "滇池|滇池路|云南省|昆明市|西山区|24.960000|102.700000",
            "丽江古城|古城区|云南省|丽江市|古城区|26.872110|100.236380",
            "布达拉宫|北京中路35号|西藏自治区|拉萨市|城关区|29.657920|91.117010",
            "大昭寺|八廓街|西藏自治区|拉萨市|城关区|29.653030|91.132560",
    };

    private PlaceData() {
    }

    private static List<PoiInfo> all() {
        List<PoiInfo> list = new ArrayList<>();
        for (int i = 0; i < PLACES.length; i++) {
            String[] f = PLACES[i].split("\\|");
            PoiInfo poi = new PoiInfo();
            poi.uid = "place" + i;
            poi.name = f[0];
            poi.address = f[4] + f[1];
            poi.province = f[2];
            poi.city = f[3];
            poi.area = f[4];
            poi.location = new LatLng(Double.parseDouble(f[5]), Double.parseDouble(f[6]));
            list.add(poi);
        }
        return list;
    }

    private static boolean matches(PoiInfo poi, String keyword) {
        return keyword == null || keyword.isEmpty() || poi.name.contains(keyword) || poi.address.contains(keyword)
                || poi.city.contains(keyword) || poi.province.contains(keyword);
    }

    /** Places whose name, address, city or province holds the keyword, in the city when one is given. */
    public static List<PoiInfo> inCity(String city, String keyword) {
        List<PoiInfo> found = new ArrayList<>();
        String c = city == null ? "" : city.replaceAll("市$", "");
        for (PoiInfo poi : all()) {
            if (poi.city.contains(c) && matches(poi, keyword)) found.add(poi);
        }
        return found;
    }

    /** Places holding the keyword, nearest first. */
    public static List<PoiInfo> nearby(double lat, double lng, String keyword) {
        List<PoiInfo> found = new ArrayList<>();
        for (PoiInfo poi : all()) {
            if (matches(poi, keyword)) found.add(poi);
        }
        found.sort(Comparator.comparingDouble(p -> distance(lat, lng, p.location.latitude, p.location.longitude)));
        return found;
    }

    /** Great-circle distance in metres. */
    public static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }
}
