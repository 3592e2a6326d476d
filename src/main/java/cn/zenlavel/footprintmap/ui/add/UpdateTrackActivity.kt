/*
 * Edits an existing track passed in the intent: the user changes its text and share flag and can
 * pick up to nine photos. On submit, the photos upload one at a time, head first, and each
 * returned path is appended to a comma list. The track is then updated on the server, and the
 * activity finishes with RESULT_OK. The photos list is shared by the adapter, the picker callback,
 * the remove callback and the upload chain.
 */
package cn.zenlavel.footprintmap.ui.add

import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import cn.zenlavel.footprintmap.R
import cn.zenlavel.footprintmap.base.BaseActivity
import cn.zenlavel.footprintmap.model.BaseResp
import cn.zenlavel.footprintmap.model.TrackModel
import cn.zenlavel.footprintmap.ui.add.item.AddPhotoViewBinder
import cn.zenlavel.footprintmap.vm.AddViewModel
import com.drakeet.multitype.MultiTypeAdapter
import cn.zenlavel.footprintmap.util.checkResponse
import cn.zenlavel.footprintmap.util.clickNoRepeat
import cn.zenlavel.footprintmap.util.showToast
import kotlinx.android.synthetic.main.home_track_update_activity.*
import cn.zenlavel.footprintmap.picker.ImagePicker
import java.io.File

/**
 * @description : 更新足迹内容界面
 */
class UpdateTrackActivity : BaseActivity() {

    private val viewModel by viewModels<AddViewModel>()

    //最多添加的照片数
    private var photoSize = 9

    //定义一个adapter装载RecycleView的数据，并传给RecycleView
    private val adapter = MultiTypeAdapter()
    /**
     * The adapter uses this same list as its items (see adapter.items), so every change must be
     * followed by notifyDataSetChanged.
     */
    private val photos = arrayListOf<String>()
    /**
     * Each upload appends ",path", and the leading comma is cut off before saving; for example,
     * uploads returning a and b give ",a,b", which is saved as "a,b".
     */
    private var imagePaths = ""
    private var track: TrackModel? = null

    override fun onInflaterViewId(): Int = R.layout.home_track_update_activity

    override fun onLayoutBefore() {
        // A missing extra finishes the activity, and onBindView then returns early because track
        // is null.
        track = intent?.getSerializableExtra("data") as TrackModel?
        if (track == null) {
            finish()
        }
    }

    override fun onBindView(view: View?) {
        track ?: return

        //提交更新
        btn_add.clickNoRepeat {
            // A submit needs either non-blank text or at least one photo.
            if (TextUtils.isEmpty(edt_content.text.toString()) && photos.size == 0) {
                showToast("请填写心情或上传图片")
                return@clickNoRepeat
            }
            track?.content = edt_content.text.toString()
            if (checkbox.isChecked) {
                track?.is_share = 1
            } else {
                track?.is_share = 0
            }
            showLoading()
            //若是当前有图片则开始上传
            if (photos.size > 0) {
                // Uploads only the first photo here; handleUploadResponse starts each following
                // upload.
                viewModel.upload(photos[0]) {
                    handleUploadResponse(it)
                }
            } else {
                // With no new photos, the track's existing image value is sent unchanged.
                viewModel.updateTrack(track!!) {
                    hideLoading()
                    if (checkResponse(it)) {
                        showUpdateSuccess()
                    }
                }
            }
        }

        //添加照片
        iv_add.clickNoRepeat {
            if (photos.size >= photoSize) {
                showToast(getString(R.string.add_select_photo_size, photoSize))
            } else {
                // The picker is limited to the remaining slots; with 3 photos already chosen, at
                // most 6 more can be picked.
                ImagePicker.selectPhotos(this, photoSize - photos.size) {
                    photos.addAll(it)
                    adapter.notifyDataSetChanged()
                }
            }
        }

        //照片横向排列
        rv_photo.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        adapter.register(AddPhotoViewBinder(this) {
            // The binder reports the position of the photo to remove.
            photos.removeAt(it)
            adapter.notifyDataSetChanged()
        })
        adapter.items = photos
        rv_photo.adapter = adapter
        if (!TextUtils.isEmpty(track!!.image)) {
            iv_add.visibility = View.GONE
        }
        if (!TextUtils.isEmpty(track!!.content)) {
            edt_content.setText(track!!.content)
        }
        checkbox.isChecked = track!!.is_share == 1

        baseTitleBarView.setTitle("更新足迹")
    }

    /**
     * 显示更新成功
     */
    private fun showUpdateSuccess() {
        showToast("更新成功")
        setResult(RESULT_OK)
        finish()
    }


    /**
     * 处理上传后的数据
     */
    private fun handleUploadResponse(response: BaseResp<String>?) {
        if (checkResponse(response)) {
            // After a successful upload, the local file is deleted and the head is removed, so
            // photos[0] becomes the next photo to upload. On failure, the chain stops, and paths
            // already uploaded stay in imagePaths.
            File(photos[0]).delete()
            photos.removeAt(0)
            adapter.notifyDataSetChanged()
            imagePaths += "," + response!!.data
            if (photos.size > 0) {
                viewModel.upload(photos[0]) { resp ->
                    handleUploadResponse(resp)
                }
            } else {
                // The track's image is replaced with only the paths uploaded in this session.
                track!!.image = imagePaths.substring(1)
                viewModel.updateTrack(track!!) {
                    hideLoading()
                    if (checkResponse(it)) {
                        showUpdateSuccess()
                    }
                }
            }
        } else {
            hideLoading()
        }
    }

    override fun setData() {

    }
}
