/*
 * A comment: its author, who may be null, the time and the text.
 */
package cn.zenlavel.footprintmap.model

data class CommentModel(
    val user: UserModel?,
    val create_time: String,
    val content: String
)
