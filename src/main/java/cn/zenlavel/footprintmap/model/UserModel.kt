/*
 * Holds a user's profile, login identifiers and membership fields, and works out membership status
 * from the clock.
 */
package cn.zenlavel.footprintmap.model

import java.io.Serializable

data class UserModel(
    val name: String,
    val avatar: String,
    val sex: Int,
    val email: String,
    val user_id: String,
    val google_id: String,
    val visitor_id: String,//游客的唯一标识符
    val union_id: String,
    val qq_id: String,
    val version: String,
    val is_vip: Int, //是否是会员
    val vip_end_time: Long
) : Serializable {
    // vip_end_time is in seconds; 0 means the membership never expires
    val isVip: Boolean get() {
        val currentTime = System.currentTimeMillis() / 1000
        // With is_vip 1 and vip_end_time 100, current time 50 gives true; at current time 100 the
        // difference is 0, so false.
        return !(
                is_vip != 1 ||
                        (vip_end_time - currentTime <= 0 && vip_end_time != 0L)
                )
    }
}
