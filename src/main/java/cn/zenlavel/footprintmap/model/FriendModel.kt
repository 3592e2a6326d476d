package cn.zenlavel.footprintmap.model

/**
 * A friend's profile fields, with the position held as latitude and longitude strings.
 */
data class FriendModel(
    val avatar: String,
    val latitude: String,
    val longitude: String,
    val nickname: String,
    val wx_id: String,
//与我的距离，米
    var distance: Int
)
