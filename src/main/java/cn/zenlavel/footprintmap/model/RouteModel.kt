package cn.zenlavel.footprintmap.model

import java.io.Serializable

/**
 * 路线上的一个点：位置、地点、标记或 3D 模型、备注和照片
 */
data class RouteModel(
    var lat: Double,
    var lng: Double,
    var nation: String,
    var province: String,
    var city: String,
    var address: String,
    var marker: String,
    var remark: String,
    var is3D: Boolean,
    var imageUrl: String,
    var isShowDot: Boolean,
    var model: String,
    var isNavigationPoint: Boolean = false,
    var index: Int = 0,
    var title: String = "",
    var type: String = ""
) : Serializable
