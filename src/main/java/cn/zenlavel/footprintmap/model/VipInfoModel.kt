/*
 * A VIP plan: price text, detail, type number, and the isSelect flag VipInfoBinder reads.
 */
package cn.zenlavel.footprintmap.model

data class VipInfoModel(
    val shop_price: String,
    val shop_detail: String,
    val shop_type: Int,
    var isSelect: Boolean
)
