/*
 * Composes and publishes one footprint entry from a date, a chosen location, up to nine photos,
 * free text and a share flag. setData builds the AddressModel from the date that onBindView writes
 * into tv_date, and onActivityResult later fills in its location fields. The add button copies
 * text, date and share flag into the model. It then either posts the model directly or uploads the
 * photos one at a time through uploadPhoto, which collects the returned strings and posts once the
 * list is empty. A successful post resets the form and asks the activity-scoped MainViewModel to
 * reload the user's tracks.
 */
package cn.zenlavel.footprintmap.ui.add

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.zenlavel.footprintmap.R
import cn.zenlavel.footprintmap.base.BaseFragment
import cn.zenlavel.footprintmap.model.AddressModel
import cn.zenlavel.footprintmap.model.AppPoiModel
import cn.zenlavel.footprintmap.model.BaseResp
import cn.zenlavel.footprintmap.ui.add.chooselocation.ChooseLocationActivity
import cn.zenlavel.footprintmap.ui.add.item.AddPhotoViewBinder
import cn.zenlavel.footprintmap.vm.AddViewModel
import cn.zenlavel.footprintmap.vm.MainViewModel

import com.drakeet.multitype.MultiTypeAdapter
import com.lxj.xpopupext.popup.TimePickerPopup

import com.app.hubert.guide.NewbieGuide
import com.app.hubert.guide.model.RelativeGuide
import com.app.hubert.guide.model.GuidePage
import com.lxj.xpopup.XPopup
import cn.zenlavel.footprintmap.util.AppUtils
import cn.zenlavel.footprintmap.util.clickNoRepeat
import com.lxj.xpopupext.listener.TimePickerListener
import cn.zenlavel.footprintmap.ad.AdHelper
import cn.zenlavel.footprintmap.picker.ImagePicker

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

class AddFragment : BaseFragment() {
    private val addViewModel by viewModels<AddViewModel>()
    private val mainViewModel by activityViewModels<MainViewModel>()
    /**
     * Request code passed to startActivityForResult and matched again in onActivityResult.
     */
    private val code = 100
    /**
     * Upper bound on selected photos, checked against items.size and used to size each picker
     * request.
     */
    private var photoSize = 9
    private var addressModel: AddressModel? = null
    val adapter = MultiTypeAdapter()
    /**
     * Local file paths of the chosen photos, also the adapter's data; every change here is
     * followed by notifyDataSetChanged, and uploadPhoto consumes it from the front.
     */
    val items = arrayListOf<String>()
    /**
     * Each uploaded result is appended with a leading comma, so results "a" then "b" give ",a,b",
     * which uploadPhoto trims to "a,b".
     */
    private var imagesUrl = ""
    private var mExpressContainer: FrameLayout? = null
    override fun onInflaterViewId(): Int = R.layout.fragment_add

    override fun onBindView(view: View) {
        mExpressContainer = view.findViewById(R.id.fl_ad)
        // Today's date is the default, and setData reads it back from this view, so the text has
        // to be set before setData runs.
        requireView().findViewById<TextView>(R.id.tv_date).text =
            SimpleDateFormat("yyyy-MM-dd").format(Date())
        requireView().findViewById<TextView>(R.id.tv_date).clickNoRepeat {
            clickDate()
        }
        requireView().findViewById<Button>(R.id.btn_add).clickNoRepeat {
            // isEmpty is also true for a null title, so this blocks when no location was picked or
            // after addSuccess cleared the title.
            if (TextUtils.isEmpty(addressModel?.title)) {
                AppUtils.showToast(activity, getString(R.string.add_please_select_location))
                return@clickNoRepeat
            }
            addressModel?.content =
                requireView().findViewById<EditText>(R.id.edt_content).text.toString()
            addressModel?.date =
                requireView().findViewById<TextView>(R.id.tv_date).text.toString()
            // The model stores the share choice as 1 or 0.
            if (requireView().findViewById<CheckBox>(R.id.checkbox).isChecked) {
                addressModel?.is_share = 1
            } else {
                addressModel?.is_share = 0
            }
            // Loading stays visible until the addTrack callback runs or an upload fails inside
            // uploadPhoto.
            showLoading()
            // With photos, the upload chain in uploadPhoto ends in addTrack; without photos, the
            // model is posted with whatever image value it already holds.
            if (items.size > 0) {
                addViewModel.upload(items[0]) {
                    uploadPhoto(it)
                }
            } else {
                addViewModel.addTrack(addressModel!!) {
                    hideLoading()
                    if (AppUtils.checkResponse(activity, it)) {
                        //发布成功
                        addSuccess()
                    }
                }
            }
        }

        requireView().findViewById<TextView>(R.id.tv_location).clickNoRepeat {
            val intent = Intent(activity, ChooseLocationActivity::class.java)
            this.startActivityForResult(intent, code)
        }

        requireView().findViewById<ImageView>(R.id.iv_add).clickNoRepeat {
            // With 7 of 9 selected, the picker is allowed 2 more; at 9 only the toast is shown.
            if (items.size >= photoSize) {
                AppUtils.showToast(activity, getString(R.string.add_select_photo_size, photoSize))
                return@clickNoRepeat
            }
            ImagePicker.selectPhotos(requireActivity(), photoSize - items.size) {
                items.addAll(it)
                adapter.notifyDataSetChanged()
            }
        }
        requireView().findViewById<RecyclerView>(R.id.rv_photo).layoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        // Each String path is drawn by AddPhotoViewBinder, whose callback removes the tapped
        // position from items.
        adapter.register(String::class, AddPhotoViewBinder(activity) { position ->
            items.removeAt(position)
            adapter.notifyDataSetChanged()
        })
        adapter.items = items
        requireView().findViewById<RecyclerView>(R.id.rv_photo).adapter = adapter
    }

    override fun setData() {
        showGuide()
        // Builds the model that onActivityResult and the add button fill in, taking its date
        // argument from the text onBindView placed in tv_date.
        addressModel = AddressModel(
            "",
            "", "",
            requireView().findViewById<TextView>(R.id.tv_date).text.toString(), 1,
            "", "", "", "", "", ""
        )
        // Hide the share option and keep it unchecked
        if (AppUtils.isShareRestricted(activity)) {
            requireView().findViewById<CheckBox>(R.id.checkbox).visibility = View.GONE
            // Unchecking it here means the add button always sends is_share = 0 while sharing is
            // restricted.
            requireView().findViewById<CheckBox>(R.id.checkbox).isChecked = false
        }
        initAd()
    }

    /**
     * Clears text, title, image and imagesUrl so the next post starts empty; the cleared title
     * forces a new location choice before the next add.
     */
    private fun addSuccess() {
        AppUtils.showToast(activity, getString(R.string.add_success))
        imagesUrl = ""
        requireView().findViewById<EditText>(R.id.edt_content).setText("")
        addressModel!!.title = ""
        addressModel!!.image = ""
        requireView().findViewById<TextView>(R.id.tv_location).text =
            getString(R.string.add_please_select_location)
        //添加成功,获取足迹
        mainViewModel.getMyTrack()
    }

    /**
     * Only confirmation matters: it rewrites tv_date in the same yyyy-MM-dd format the add button
     * copies into the model, while change and cancel do nothing.
     */
    private fun clickDate() {
        activity?.let {
            TimePickerPopup(it).setTimePickerListener(object : TimePickerListener {
                override fun onTimeConfirm(date: Date, v: View?) {
                    requireView().findViewById<TextView>(R.id.tv_date).text =
                        SimpleDateFormat("yyyy-MM-dd").format(date)
                }

                override fun onTimeChanged(date: Date?) {}
                override fun onCancel() {}
            })
        }.let { XPopup.Builder(activity).asCustom(it).show() }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the location request with RESULT_OK and a non-null intent is handled, reading an
        // AppPoiModel from the "data" extra.
        if (requestCode == code && resultCode == Activity.RESULT_OK && data != null) {
            val location = data.getSerializableExtra("data") as AppPoiModel
            this.addressModel?.title = location.title
            this.addressModel?.address = location.address
            this.addressModel?.province = location.province
            this.addressModel?.city = location.city
            this.addressModel?.nation = location.nation
            // Coordinates are kept in the model as strings.
            this.addressModel?.latitude = location.latitude.toString()
            this.addressModel?.longitude = location.longitude.toString()
            requireView().findViewById<TextView>(R.id.tv_location).text = location.title
        }
    }

    /**
     * 上传照片
     */
    private fun uploadPhoto(response: BaseResp<String>?) {
        // On success the uploaded file is deleted and dropped from the head of items, its result
        // appended, and the next head uploaded, so photos go up one after another in list order.
        // On failure only the loading view is hidden, leaving the remaining paths in items.
        if (AppUtils.checkResponse(activity, response)) {
            //删除本地照片
            File(items[0]).delete()
            items.removeAt(0)
            adapter.notifyDataSetChanged()
            this.imagesUrl += ",${response!!.data}"
            if (items.size > 0) {
                addViewModel.upload(items[0]) { resp ->
                    uploadPhoto(resp)
                }
            } else {
                // substring(1) removes the leading comma; this branch is reached only after at
                // least one successful upload, so imagesUrl is non-empty here.
                addressModel!!.image = this.imagesUrl.substring(1)
                addViewModel.addTrack(addressModel!!) {
                    hideLoading()
                    if (AppUtils.checkResponse(activity, it)) {
                        addSuccess()
                    }
                }
            }
        } else {
            hideLoading()
        }
    }

    /**
     * Loads an express ad into the fl_ad container, sized to the full screen width and a height of
     * half that width.
     */
    private fun initAd() {
        AdHelper.loadExpressAd(
            requireActivity(),
            mExpressContainer,
            "YOUR_AD_SLOT_ID",
            AppUtils.getScreenWidth(
                requireActivity()
            ),
            AppUtils.getScreenWidth(
                requireActivity()
            ) / 2F
        )
    }

    /**
     * Shows three guide pages in order, for the date, the location and the add button, each with
     * its layout placed below the view; the label names this guide to the library.
     */
    private fun showGuide() {
        NewbieGuide.with(activity).setLabel("mine_publish")
            .addGuidePage(
                GuidePage.newInstance()
                    .addHighLight(requireView().findViewById<TextView>(R.id.tv_date),
                        RelativeGuide(R.layout.guide_view_publish_date, Gravity.BOTTOM, 5)
                    )
            )
            .addGuidePage(
                GuidePage.newInstance()
                    .addHighLight(requireView().findViewById<TextView>(R.id.tv_location),
                        RelativeGuide(R.layout.guide_view_publish_location, Gravity.BOTTOM, 5)
                    )
            )
            .addGuidePage(
                GuidePage.newInstance()
                    .addHighLight(requireView().findViewById<Button>(R.id.btn_add),
                        RelativeGuide(R.layout.guide_view_publish_add, Gravity.BOTTOM, 5)
                    )
            )
            .show()
    }
}
