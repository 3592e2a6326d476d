/*
 * Feeds banner models into a carousel where each page is a full-size, center-cropped ImageView
 * that Glide fills from the model's image, and a tap acts on the model's url. Urls starting with
 * http open in WebActivity. Other url values are matched against fixed in-app screen keys, and any
 * unknown key shows a toast instead.
 */
package cn.zenlavel.footprintmap.utils

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import cn.zenlavel.footprintmap.model.BannerModel
import cn.zenlavel.footprintmap.ui.home.LightUpMapActivity
import cn.zenlavel.footprintmap.ui.home.MakeRouteActivity
import cn.zenlavel.footprintmap.ui.home.PkListActivity
import cn.zenlavel.footprintmap.ui.home.year.NewYearHelpActivity

import com.bumptech.glide.Glide
import com.youth.banner.adapter.BannerAdapter

import cn.zenlavel.footprintmap.util.AppUtils
import cn.zenlavel.footprintmap.util.clickNoRepeat

class ImageAdapter(val activity: Activity, list: List<BannerModel>) :
    BannerAdapter<BannerModel, ImageAdapter.ImageHolder>(list) {

    /**
     * The holder's root view is the ImageView itself, so the cast holds only for views built by
     * onCreateHolder.
     */
    class ImageHolder(view: View) : RecyclerView.ViewHolder(view) {
        var imageView: ImageView = view as ImageView
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): ImageHolder {
        val imageView = ImageView(parent.context)
        imageView.layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        return ImageHolder(imageView)
    }

    /**
     * Each time a page is bound, the image is reloaded and the click handler is replaced, so a tap
     * always uses this position's data. Every tap is logged under home_banner with the url before
     * any routing happens.
     */
    override fun onBindView(holder: ImageHolder, data: BannerModel, position: Int, size: Int) {
        Glide.with(holder.imageView.context).load(data.image).into(holder.imageView)
        holder.itemView.clickNoRepeat {
            AppUtils.onEventValue("home_banner", data.url)
            if (data.url.startsWith("http")) {
                WebActivity.start(activity, data.url)
                return@clickNoRepeat
            }
            // Non-web banner urls name an in-app screen
            when (data.url) {
                "time" -> NewYearHelpActivity.start(activity)
                "lightMap" -> {
                    val intent = Intent(activity, LightUpMapActivity::class.java)
                    // Banner launches of LightUpMapActivity always pass extra type set to 1.
                    intent.putExtra("type", 1)
                    activity.startActivity(intent)
                }
                "makeRoute" -> activity.startActivity(Intent(activity, MakeRouteActivity::class.java))
                "pkTrack" -> activity.startActivity(Intent(activity, PkListActivity::class.java))
                else -> AppUtils.showToast("请升级版本")
            }
        }
    }
}
