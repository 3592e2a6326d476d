/*
 * Lists tutorial entries by name and opens an entry's url in WebActivity when its row is tapped,
 * using the Activity given to the binder for every row.
 */
package cn.zenlavel.footprintmap.ui.home.item

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.zenlavel.footprintmap.R
import cn.zenlavel.footprintmap.model.CourseModel
import cn.zenlavel.footprintmap.utils.WebActivity

import com.drakeet.multitype.ItemViewBinder

import cn.zenlavel.footprintmap.util.clickNoRepeat

/**
 * 教程
 */
class RouteCourseViewBinder(val activity: Activity) : ItemViewBinder<CourseModel, RouteCourseViewBinder.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, item: CourseModel) {
        holder.titleTv.text = item.name
        holder.itemView.clickNoRepeat {
            WebActivity.start(activity, item.url)
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // This borrows the track list row layout. Only its tv_name view is looked up, so that id
        // must stay in the layout.
        val root = inflater.inflate(R.layout.mine_track_list_item, parent, false)
        return ViewHolder(root)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleTv: TextView = itemView.findViewById(R.id.tv_name)
    }
}
