/*
 * The login result: the user's id and the session token.
 */
package cn.zenlavel.footprintmap.model

data class LoginModel(
    val user_id: String,
    val token: String
)
