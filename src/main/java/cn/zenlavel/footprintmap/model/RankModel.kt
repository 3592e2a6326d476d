/*
 * A ranking entry: the user, possibly null, and a city count as text.
 */
package cn.zenlavel.footprintmap.model

data class RankModel(
    val user: UserModel?,
//打卡城市数
    val city: String
)
