package cn.zenlavel.footprintmap.model

/**
 * One page of a paged list.
 */
data class HttpListModel<T>(
    val data: List<T>?
)
