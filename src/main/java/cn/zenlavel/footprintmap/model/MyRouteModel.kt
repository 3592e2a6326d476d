/*
 * A saved route: id, title and points as JSON text; Serializable.
 */
package cn.zenlavel.footprintmap.model

import java.io.Serializable

data class MyRouteModel(
    val id: String,
    val title: String,
//线路点的 JSON
    val route: String
) : Serializable
