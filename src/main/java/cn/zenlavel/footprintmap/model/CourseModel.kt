/*
 * A course entry: a name paired with a url.
 */
package cn.zenlavel.footprintmap.model

data class CourseModel(
    val name: String,
    val url: String
)
