package cn.zenlavel.footprintmap.model

/**
 * One region handed to the map page (assets/index.html) by setData: its name and its value
 * (a colour index 1..n, 1001-1003 for PK, 2022-2024 for the year review).
 */
data class WebMapModel(val name: String, val value: Int)
