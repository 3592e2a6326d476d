/*
 * Lists the regions offered for lighting up: China's 34 provincial-level regions by short Chinese
 * name, and a set of countries. Each call builds a new list.
 */
package cn.zenlavel.footprintmap.region

/**
 * 点亮地图的地区：中国的省级行政区；世界的国家，每项为 "地图上的名称,中文名"
 */
object RegionData {

    /**
     * Names carry no suffix such as 省 or 市, "广东" rather than "广东省", so anything matched against
     * them must use the same short forms.
     */
    fun chinaRegions(): List<String> = listOf(
        "北京", "天津", "河北", "山西", "内蒙古", "辽宁", "吉林", "黑龙江", "上海", "江苏", "浙江", "安徽",
        "福建", "江西", "山东", "河南", "湖北", "湖南", "广东", "广西", "海南", "重庆", "四川", "贵州",
        "云南", "西藏", "陕西", "甘肃", "青海", "宁夏", "新疆", "台湾", "香港", "澳门"
    )

    /**
     * Each entry holds exactly one comma with the English map name first, so splitting on it gives
     * two parts: "Sri Lanka,斯里兰卡" gives "Sri Lanka" and "斯里兰卡".
     */
    fun worldRegions(): List<String> = listOf(
        "China,中国", "Japan,日本", "South Korea,韩国", "North Korea,朝鲜", "Mongolia,蒙古", "Vietnam,越南",
        "Laos,老挝", "Cambodia,柬埔寨", "Thailand,泰国", "Myanmar,缅甸", "Malaysia,马来西亚", "Singapore,新加坡",
        "Indonesia,印度尼西亚", "Philippines,菲律宾", "India,印度", "Nepal,尼泊尔", "Sri Lanka,斯里兰卡",
        "Maldives,马尔代夫", "Pakistan,巴基斯坦", "Kazakhstan,哈萨克斯坦", "Uzbekistan,乌兹别克斯坦", "Iran,伊朗",
        "Turkey,土耳其", "Israel,以色列", "Jordan,约旦", "Saudi Arabia,沙特阿拉伯", "United Arab Emirates,阿联酋",
        "Qatar,卡塔尔", "Egypt,埃及", "Morocco,摩洛哥", "Tunisia,突尼斯", "Kenya,肯尼亚", "Tanzania,坦桑尼亚",
        "Ethiopia,埃塞俄比亚", "Nigeria,尼日利亚", "Niger,尼日尔", "Sudan,苏丹", "South Sudan,南苏丹",
        "South Africa,南非", "Madagascar,马达加斯加", "Russia,俄罗斯", "United Kingdom,英国", "Ireland,爱尔兰",
        "France,法国", "Germany,德国", "Netherlands,荷兰", "Belgium,比利时", "Switzerland,瑞士", "Austria,奥地利",
        "Italy,意大利", "Spain,西班牙", "Portugal,葡萄牙", "Greece,希腊", "Poland,波兰", "Czech Republic,捷克",
        "Hungary,匈牙利", "Denmark,丹麦", "Norway,挪威", "Sweden,瑞典", "Finland,芬兰", "Iceland,冰岛",
        "Ukraine,乌克兰", "Croatia,克罗地亚", "United States,美国", "Canada,加拿大", "Mexico,墨西哥", "Cuba,古巴",
        "Brazil,巴西", "Argentina,阿根廷", "Chile,智利", "Peru,秘鲁", "Colombia,哥伦比亚", "Australia,澳大利亚",
        "New Zealand,新西兰", "Fiji,斐济"
    )
}
