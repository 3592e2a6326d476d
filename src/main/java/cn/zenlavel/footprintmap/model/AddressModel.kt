package cn.zenlavel.footprintmap.model

/**
 * A footprint to publish; the field order is the one addTrack sends.
 */
data class AddressModel(
    var title: String,
    var content: String,
    var image: String,
    var date: String,
    var is_share: Int,
    var nation: String,
    var province: String,
    var city: String,
    var address: String,
    var latitude: String,
    var longitude: String
)
