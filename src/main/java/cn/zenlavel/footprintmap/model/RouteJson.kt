package cn.zenlavel.footprintmap.model

import com.google.gson.Gson

/** The route list as a JSON array without empty strings ([RouteModelKt]), called on a Gson as the Kotlin callers do. */
fun <T> Gson.toJsonListWithoutEmptyStrings(list: List<T>): String = RouteModelKt.toJsonListWithoutEmptyStrings(this, list)
