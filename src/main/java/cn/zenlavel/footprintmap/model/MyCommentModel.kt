package cn.zenlavel.footprintmap.model

/**
 * A like or a comment on one of my tracks.
 */
data class MyCommentModel(
    val id: String,
//是否已读
    val is_read: Int,
    val content: String,
    val create_time: String,
    val user: UserModel?,
    val track: TrackModel?
)
