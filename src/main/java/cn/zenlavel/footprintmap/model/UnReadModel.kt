/*
 * Unread counts, kept apart: comments and likes, as integers.
 */
package cn.zenlavel.footprintmap.model

data class UnReadModel(
    val commentNum: Int,
    val likeNum: Int
)
