/*
 * Binds a friend row: avatar, nickname, distance and a delete button. Delete taps go to the owner
 * as an adapter position, and removing the row is left to the caller.
 */
package cn.zenlavel.footprintmap.binder

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.zenlavel.footprintmap.R
import cn.zenlavel.footprintmap.model.FriendModel
import cn.zenlavel.footprintmap.util.clickNoRepeat
import cn.zenlavel.footprintmap.util.loadImage
import cn.zenlavel.footprintmap.view.CircleImageView
import com.drakeet.multitype.ItemViewBinder

/**
 * 好友列表项：头像、昵称、距离和删除按钮
 */
class FriendItemBinder(
    private val activity: Activity,
    private val onDelete: (position: Int) -> Unit
) : ItemViewBinder<FriendModel, FriendItemBinder.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val avatar: CircleImageView = view.findViewById(R.id.avatar)
        val nicknameTv: TextView = view.findViewById(R.id.tv_nickname)
        val distanceTv: TextView = view.findViewById(R.id.tv_distance)
        val deleteTv: View = view.findViewById(R.id.tv_delete)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        Holder(inflater.inflate(R.layout.home_friend_list_item, parent, false))

    override fun onBindViewHolder(holder: Holder, item: FriendModel) {
        holder.avatar.loadImage(item.avatar)
        holder.nicknameTv.text = item.nickname
        // The distance is shown as given with the 米 suffix, so 350 shows as 350米; there is no unit
        // conversion.
        holder.distanceTv.text = "${item.distance}米"
        // The position is read at tap time, not at bind time, so it stays right after rows above
        // are removed. RecyclerView gives NO_POSITION (-1) if the row is already gone.
        holder.deleteTv.clickNoRepeat { onDelete(holder.bindingAdapterPosition) }
    }
}
