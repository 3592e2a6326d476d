/*
 * A key and value pair, both held as strings.
 */
package cn.zenlavel.footprintmap.model

data class OnlineDataModel(
    val online_key: String,
    val online_value: String
)
