/*
 * Holds one footprint record (text, image, date, sharing and like state, counts, location) with
 * its optional author; it is Serializable, as is the nested UserModel, so the whole object can be
 * serialized.
 */
package cn.zenlavel.footprintmap.model

import java.io.Serializable

/**
 * Coordinates are strings, so callers must parse them before using them as numbers.
 */
data class TrackModel(
    var id: String,
//用户id
    var user_id: String,
//标题
    var title: String,
//内容
    var content: String,
//图片
    var image: String,
//日期
    var date: String,
//是否分享
    var is_share: Int,
//是否点赞
    var is_like: Int,
//点赞数
    var like_num: Int,
//评论数
    var comment_num: Int,

    var nation: String,
    var province: String,
    var city: String,
    var address: String,
    var latitude: String,
    var longitude: String,

    var create_time: String,

    var user: UserModel?
) : Serializable
