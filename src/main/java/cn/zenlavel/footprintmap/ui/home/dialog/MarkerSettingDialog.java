/*
 * Shows a bottom popup for choosing how one route point is drawn: a flat marker image from the
 * user's own markers or a new upload, or a 3D model from a cached catalogue, plus a remark and an
 * attached photo. Each choice only changes the working fields marker, imageUrl, modelFileName,
 * threeDEnabled and modelVip. The route object is written only when the close button succeeds, and
 * saveCallback runs after that. After every selection change, refreshCheckState recomputes each
 * list item's check flag from those fields. initModelView builds the 3D preview and loadModel
 * fills it, while picking a flat marker hides that preview and shows the image preview instead.
 */
package cn.zenlavel.footprintmap.ui.home.dialog;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.zenlavel.footprintmap.binder.MarkerBinder;
import cn.zenlavel.footprintmap.binder.ModelBinder;

import cn.zenlavel.footprintmap.R;
import cn.zenlavel.footprintmap.model.MarkerModel;
import cn.zenlavel.footprintmap.model.ModelModel;
import cn.zenlavel.footprintmap.model.RouteModel;

import com.drakeet.multitype.MultiTypeAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.noober.background.view.BLEditText;
import com.noober.background.view.BLTextView;

import cn.zenlavel.footprintmap.picker.ImagePicker;
import cn.zenlavel.footprintmap.helper.ModelDownloader;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.EventObject;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import cn.zenlavel.footprintmap.repository.MarkerRepository;

import cn.zenlavel.footprintmap.storage.AppCache;

import cn.zenlavel.footprintmap.util.AppUtils;
import cn.zenlavel.footprintmap.util.ImageUtils;

import org.andresoviedo.android_3d_model_engine.camera.CameraController;
import org.andresoviedo.android_3d_model_engine.controller.TouchController;
import org.andresoviedo.android_3d_model_engine.model.Object3DData;
import org.andresoviedo.android_3d_model_engine.services.LoadListener;
import org.andresoviedo.android_3d_model_engine.services.SceneLoader;
import org.andresoviedo.android_3d_model_engine.view.ModelRenderer;
import org.andresoviedo.android_3d_model_engine.view.ModelSurfaceView;
import org.andresoviedo.util.event.EventListener;

/**
 * Registers itself as an EventListener on the model surface view and the touch controller, so
 * onEvent can size touch handling when the render surface changes.
 */
public final class MarkerSettingDialog extends BottomPopupView implements EventListener {
    /**
     * Lists the user's own flat markers. Its items come from the cached marker JSON or from the
     * server.
     */
    public MultiTypeAdapter markerAdapter;
    /**
     * Holds catalogue models for a non-VIP user's free list. When the user is VIP it stays empty
     * and its grid is hidden.
     */
    public MultiTypeAdapter modelAdapter;
    /**
     * Holds VIP models, or the whole catalogue when the user is VIP.
     */
    public MultiTypeAdapter vipModelAdapter;
    /**
     * Set by selectModel from the chosen model's vip flag. The close button reads it to block
     * non-VIP users from saving a VIP model.
     */
    public boolean modelVip;
    /**
     * Created in initModelView and added to modelPreviewLayout. It is shown only after a model
     * finishes loading.
     */
    public ModelSurfaceView modelView;
    public SceneLoader modelScene;
    /**
     * Stays null if its construction in initModelView throws. onEvent still dereferences it on a
     * surface change.
     */
    public TouchController touchController;
    public CameraController cameraController;
    public ImageView imagePreview;
    public LinearLayout modelPreviewLayout;
    public final Activity activity;
    public RouteModel route;
    public final Function0<Unit> saveCallback;
    public final Function0<Unit> deleteCallback;
    /**
     * Working copies of the route's marker, photo URL, model file name and 3D flag. Selections
     * edit these, and they are copied back to route only when the close button succeeds, so
     * dismissing the dialog any other way leaves route unchanged.
     */
    public String marker;
    public String imageUrl;
    public String modelFileName;
    public boolean threeDEnabled;
    public final MarkerRepository markerRepository;

    /**
     * Snapshots the route's current values into the working fields. Views are not touched here
     * because they only exist once onCreate runs.
     */
    public MarkerSettingDialog(Activity context, RouteModel routeModel, Function0<Unit> save, Function0<Unit> del) {
        super(context);
        this.activity = context;
        this.route = routeModel;
        this.saveCallback = save;
        this.deleteCallback = del;
        this.marker = routeModel.getMarker();
        this.imageUrl = this.route.getImageUrl();
        this.modelFileName = this.route.getModel();
        this.threeDEnabled = this.route.is3D();
        this.markerRepository = new MarkerRepository();
    }

    /**
     * Used by the anonymous LoadListener in loadModel to reach the activity.
     */
    public final Activity getActivity() {
        return this.activity;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.map_marker_setting_dialog;
    }

    @Override
    public int getMaxHeight() {
        // Lets the popup grow to the full app height instead of the library's default limit.
        return XPopupUtils.getAppHeight(this.activity);
    }

    @Override
    public void onCreate() {
        // Wires all views in a required order. Adapters are created before refreshCheckState
        // iterates them, and modelPreviewLayout is found before initModelView adds the surface
        // view to it. initModelView also runs before loadModel uses modelScene.
        super.onCreate();
        final RadioGroup radioGroup = this.findViewById(R.id.radioGroup);
        final LinearLayout customSettingLy = this.findViewById(R.id.customSettingLy);
        final LinearLayout modelSettingLy = this.findViewById(R.id.modelSettingLy);
        final LinearLayout lineSettingLy = this.findViewById(R.id.trackSettingLy);
        final BLEditText remarkEdt = this.findViewById(R.id.remarkEdt);
        final ImageView addIconTv = this.findViewById(R.id.addIconTv);
        final ImageView imageAddIv = this.findViewById(R.id.imageAddIv);
        final BLTextView delTv = this.findViewById(R.id.delTv);
        final BLTextView closeTv = this.findViewById(R.id.closeTv);
        final RecyclerView recyclerView = this.findViewById(R.id.recyclerView);
        final RecyclerView heightRecyclerView = this.findViewById(R.id.heightRecyclerView);
        final RecyclerView myMarkerRv = this.findViewById(R.id.myMarkerRv);
        final BLTextView lineView = this.findViewById(R.id.lineView);
        this.imagePreview = this.findViewById(R.id.imagePreviewIv);
        this.modelPreviewLayout = this.findViewById(R.id.modelPreviewLy);
        // Keep the content clear of the bottom window inset
        ViewCompat.setOnApplyWindowInsetsListener(this.findViewById(R.id.contentView), (view, windowInsets) -> {
            Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
            // Only the bottom padding is replaced with the system-bar inset. Returning the insets
            // unconsumed lets child views receive them as well.
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), insets.bottom);
            return windowInsets;
        });
        // Each tab shows exactly one of the three settings panels and logs an analytics event. A
        // checked id outside these three changes nothing.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.model) {
                customSettingLy.setVisibility(View.GONE);
                modelSettingLy.setVisibility(View.VISIBLE);
                lineSettingLy.setVisibility(View.GONE);
                AppUtils.onEvent("marker_setting_click_model");
            } else if (checkedId == R.id.customModel) {
                customSettingLy.setVisibility(View.VISIBLE);
                modelSettingLy.setVisibility(View.GONE);
                lineSettingLy.setVisibility(View.GONE);
                AppUtils.onEvent("marker_setting_click_custom_model");
            } else if (checkedId == R.id.track) {
                customSettingLy.setVisibility(View.GONE);
                modelSettingLy.setVisibility(View.GONE);
                lineSettingLy.setVisibility(View.VISIBLE);
                AppUtils.onEvent("marker_setting_click_track");
            }
        });
        remarkEdt.setText(this.route.getRemark());
        // Adding a custom icon requires VIP. Non-VIP users get a confirm dialog whose confirm
        // action sends the local broadcast GO_TO_VIP_ACTION, and no picker opens.
        ImageUtils.onClick(addIconTv, view -> {
            if (!AppCache.INSTANCE.isVip()) {
                new XPopup.Builder(this.activity)
                        .asConfirm(this.activity.getString(R.string.base_warm_tip),
                                this.activity.getString(R.string.make_route_setting_this_open_vip),
                                () -> LocalBroadcastManager.getInstance(this.activity).sendBroadcast(new Intent("GO_TO_VIP_ACTION"))).show();
                return Unit.INSTANCE;
            }
            this.pickIcon();
            return Unit.INSTANCE;
        });
        ImageUtils.onClick(delTv, view -> {
            // Dismisses the dialog before running deleteCallback, and only after the user
            // confirms.
            new XPopup.Builder(this.activity)
                    .asConfirm(this.activity.getString(R.string.base_warm_tip),
                            this.activity.getString(R.string.make_route_setting_sure_del_this_point), () -> {
                                this.dismiss();
                                this.deleteCallback.invoke();
                            }).show();
            return Unit.INSTANCE;
        });
        ImageUtils.onClick(closeTv, view -> {
            // Blocks saving when a non-VIP user has a VIP model selected: the dialog stays open
            // and route is untouched. Picking a flat marker afterwards does not reset modelVip, so
            // the block stays until a non-VIP model is chosen.
            if (!AppCache.INSTANCE.isVip() && this.modelVip) {
                AppUtils.onEventValue("model_guide_vip", "\u5f39\u6846");
                new XPopup.Builder(this.activity)
                        .asConfirm(this.activity.getString(R.string.base_warm_tip),
                                this.activity.getString(R.string.make_route_setting_this_model_open_vip),
                                () -> LocalBroadcastManager.getInstance(this.activity).sendBroadcast(new Intent("GO_TO_VIP_ACTION"))).show();
                return Unit.INSTANCE;
            }
            // Commits every working field to route, always clears the dot flag, and then notifies
            // the caller.
            this.dismiss();
            this.route.setRemark(String.valueOf(remarkEdt.getText()));
            this.route.setMarker(this.marker);
            this.route.setImageUrl(this.imageUrl);
            this.route.setShowDot(false);
            this.route.set3D(this.threeDEnabled);
            this.route.setModel(this.modelFileName);
            this.saveCallback.invoke();
            return Unit.INSTANCE;
        });
        // Shows the current attached photo, or the add-image placeholder when none is set.
        ImageUtils.loadImage(imageAddIv, this.imageUrl, R.drawable.make_route_setting_add_image);
        ImageUtils.onClick(imageAddIv, view -> {
            // Picks one photo and uploads it. On success the local file is deleted and imageUrl
            // becomes the server's returned data. On failure only the loading popup closes and
            // imageUrl keeps its old value.
            ImagePicker.INSTANCE.selectPhotos(this.activity, 1, pathList -> {
                LoadingPopupView loading = (LoadingPopupView) new XPopup.Builder(this.activity).dismissOnBackPressed(Boolean.FALSE)
                        .asLoading(this.activity.getString(R.string.base_uploading)).show();
                this.markerRepository.uploadFile(pathList.get(0), resp -> {
                    if (loading != null) {
                        loading.dismiss();
                    }
                    if (AppUtils.isSuccess(resp)) {
                        new File(pathList.get(0)).delete();
                        this.imageUrl = String.valueOf(resp.getData());
                        ImageUtils.loadImage(imageAddIv, this.imageUrl, R.drawable.make_route_setting_add_image);
                    }
                    return Unit.INSTANCE;
                });
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        });
        // All three grids use four columns.
        recyclerView.setLayoutManager(new GridLayoutManager(this.activity, 4));
        heightRecyclerView.setLayoutManager(new GridLayoutManager(this.activity, 4));
        this.modelAdapter = new MultiTypeAdapter();
        this.vipModelAdapter = new MultiTypeAdapter();
        // Both model adapters share one click handling path, so a model behaves the same whichever
        // list it sits in.
        this.modelAdapter.register(ModelModel.class, new ModelBinder(model -> {
            this.selectModel(model);
            return Unit.INSTANCE;
        }));
        this.vipModelAdapter.register(ModelModel.class, new ModelBinder(model -> {
            this.selectModel(model);
            return Unit.INSTANCE;
        }));
        recyclerView.setAdapter(this.modelAdapter);
        heightRecyclerView.setAdapter(this.vipModelAdapter);
        myMarkerRv.setLayoutManager(new GridLayoutManager(this.activity, 4));
        this.markerAdapter = new MultiTypeAdapter();
        this.markerAdapter.register(MarkerModel.class, new MarkerBinder(item -> {
            // Choosing a flat marker clears any model selection and the 3D flag, then swaps the
            // preview from the 3D view to the marker image.
            this.marker = item.getMarker();
            this.modelFileName = "";
            this.threeDEnabled = false;
            this.refreshCheckState();
            this.modelView.setVisibility(View.GONE);
            this.imagePreview.setVisibility(View.VISIBLE);
            ImageUtils.loadImage(this.imagePreview, this.marker);
            return Unit.INSTANCE;
        }, item -> {
            this.showDeleteMarkerDialog(item);
            return Unit.INSTANCE;
        }));
        myMarkerRv.setAdapter(this.markerAdapter);
        // Splits the cached catalogue. An item goes to modelAdapter only if it is not VIP and the
        // user is not VIP; everything else goes to vipModelAdapter. Example: with free model A and
        // VIP model B, a non-VIP user sees [A] and [B], while a VIP user gets [] and [A, B], and
        // the empty first grid and its divider are hidden.
        if (!TextUtils.isEmpty(AppCache.INSTANCE.getModelListJson())) {
            Type type = new TypeToken<List<ModelModel>>() {
            }.getType();
            List<ModelModel> modelList = new Gson().fromJson(AppCache.INSTANCE.getModelListJson(), type);
            ArrayList customModelList = new ArrayList();
            List internalModelList = new ArrayList();

            for (ModelModel item : modelList) {
                if (item.isVip() != 1 && !AppCache.INSTANCE.isVip()) {
                    internalModelList.add(item);
                } else {
                    customModelList.add(item);
                }
            }

            this.modelAdapter.setItems(internalModelList);
            this.vipModelAdapter.setItems(customModelList);
            if (AppCache.INSTANCE.isVip()) {
                recyclerView.setVisibility(View.GONE);
                lineView.setVisibility(View.GONE);
            }
        }

        // Uses the cached marker list when one exists. Otherwise it fetches from the server, and
        // getMyMarkerList then fills this cache.
        if (!TextUtils.isEmpty(AppCache.INSTANCE.getMarkerListJson())) {
            Type type = new TypeToken<List<MarkerModel>>() {
            }.getType();
            this.markerAdapter.setItems((List) new Gson().fromJson(AppCache.INSTANCE.getMarkerListJson(), type));
        } else {
            this.getMyMarkerList();
        }

        // Marks the route's initial marker and model as checked in the lists.
        this.refreshCheckState();
        this.initModelView();
        // A 3D route with a model name loads that model into the preview. A 3D route without a
        // model name loads nothing, and a flat route shows its marker image.
        if (this.route.is3D()) {
            if (!TextUtils.isEmpty(this.route.getModel())) {
                this.loadModel(this.route.getModel());
            }
        } else {
            ImageUtils.loadImage(this.imagePreview, this.route.getMarker());
        }

    }

    public final void loadModel(String model) {
        // Shows a loading popup that back press and outside touches cannot dismiss, so the user
        // waits for the load to finish or fail.
        final LoadingPopupView loading = (LoadingPopupView) new XPopup.Builder(this.activity).dismissOnBackPressed(Boolean.FALSE).dismissOnTouchOutside(Boolean.FALSE)
                .asLoading(this.activity.getString(R.string.make_route_setting_loading_model)).show();
        // Models prefixed with "change_" are shown through their preview file
        if (model.startsWith("change_")) {
            // For example, "change_a" loads the file "preview_change_a". Only the name passed to
            // the scene changes; modelFileName keeps the unprefixed name.
            model = "preview_" + model;
        }

        // Loads from ModelDownloader's save directory, which is the same directory selectModel
        // checks before downloading.
        this.modelScene.loadModel(ModelDownloader.INSTANCE.getSaveDir(), model, new LoadListener() {
            @Override
            public void onLoadError(Exception ex) {
                // Error handling is posted to the UI thread, then the popup is dismissed and a
                // toast shows the failure text followed by the exception message.
                MarkerSettingDialog.this.getActivity().runOnUiThread(() -> {
                    if (loading != null) {
                        loading.dismiss();
                    }

                    AppUtils.showToast(MarkerSettingDialog.this.getActivity()
                            .getString(R.string.make_route_setting_model_load_fail) + ex.getMessage());
                });
            }

            @Override
            public void onProgress(String progress) {
            }

            @Override
            public void onLoadComplete(List<Object3DData> objects) {
                // Replaces the scene's objects with the loaded ones, then shows the 3D view in
                // place of the image preview.
                MarkerSettingDialog.this.modelScene.setObjects(objects);
                if (loading != null) {
                    loading.dismiss();
                }

                MarkerSettingDialog.this.modelView.setVisibility(View.VISIBLE);
                MarkerSettingDialog.this.imagePreview.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Builds the 3D preview: one scene, one surface view in the preview layout, and the dialog
     * listening to view events. Renderer events and touch events both feed the camera controller,
     * so touch gestures move the camera.
     */
    public final void initModelView() {
        this.modelScene = new SceneLoader(this.activity);
        this.modelView = new ModelSurfaceView(this.activity, this.modelScene);
        this.modelPreviewLayout.addView(this.modelView);
        this.modelView.addListener(this);

        try {
            this.touchController = new TouchController(this.activity);
            this.touchController.addListener(this);
            this.cameraController = new CameraController(this.modelScene.getCamera());
            this.modelView.getModelRenderer().addListener(this.cameraController);
            this.touchController.addListener(this.cameraController);
        } catch (Exception e) {
            AppUtils.showToast(this.activity.getString(R.string.make_route_setting_model_load_fail));
            AppUtils.onEvent("model_init_fail");
        }

        // Sets the starting view: tilt by -20 about the X axis, turn by -70 about the Y axis, then
        // move -10 along Z. The order matters because each rotation applies to the camera as
        // already turned.
        this.modelScene.getCamera().rotate(-20.0F, 1.0F, 0.0F, 0.0F);
        this.modelScene.getCamera().rotate(-70.0F, 0.0F, 1.0F, 0.0F);
        this.modelScene.getCamera().moveZ(-10.0F);
    }

    @Override
    public boolean onEvent(EventObject event) {
        // On SURFACE_CHANGED, the touch controller gets the new surface size and is attached to
        // the view. Touches are therefore handled only after the first surface change. Every event
        // returns true, whatever its type.
        if (event instanceof ModelRenderer.ViewEvent) {
            ModelRenderer.ViewEvent surfaceEvent = (ModelRenderer.ViewEvent) event;
            if (surfaceEvent.getCode() == ModelRenderer.ViewEvent.Code.SURFACE_CHANGED) {
                this.touchController.setSize(surfaceEvent.getWidth(), surfaceEvent.getHeight());
                this.modelView.setTouchController(this.touchController);
            }

        }
        return true;
    }

    /**
     * Picks a single image as a new custom marker and passes its path to uploadImage.
     */
    public final void pickIcon() {
        AppUtils.onEvent("route_select_icon");
        ImagePicker.INSTANCE.selectPhotos(this.activity, 1, pathList -> {
            this.uploadImage(pathList.get(0));
            return Unit.INSTANCE;
        });
    }

    /**
     * Runs in two steps: upload the file, then register the returned URL as a marker. The new
     * marker becomes the current selection only after both succeed; either failure just closes the
     * loading popup.
     */
    public final void uploadImage(String imagePath) {
        LoadingPopupView loading = (LoadingPopupView) new XPopup.Builder(this.activity).dismissOnBackPressed(Boolean.FALSE)
                .asLoading(this.activity.getString(R.string.base_uploading)).show();
        this.markerRepository.uploadFile(imagePath, resp -> {
            if (loading != null) {
                loading.dismiss();
            }

            if (AppUtils.isSuccess(resp)) {
                // GIF files are kept on disk, while other uploaded images are deleted after a
                // successful upload.
                if (!imagePath.endsWith(".gif")) {
                    new File(imagePath).delete();
                }

                String markerUrl = String.valueOf(resp.getData());
                this.markerRepository.addMarker(markerUrl, data -> {
                    if (AppUtils.isSuccess(data)) {
                        // The uploaded marker replaces any model selection. The list is then
                        // reloaded so the new marker appears and is checked.
                        this.marker = markerUrl;
                        this.modelFileName = "";
                        this.threeDEnabled = false;
                        this.modelView.setVisibility(View.GONE);
                        this.imagePreview.setVisibility(View.VISIBLE);
                        ImageUtils.loadImage(this.imagePreview, this.marker);
                        this.refreshCheckState();
                        this.getMyMarkerList();
                    }

                    return Unit.INSTANCE;
                });
            }

            return Unit.INSTANCE;
        });
    }

    /**
     * Fetches the user's markers. A successful non-empty result replaces the adapter items and is
     * cached as JSON for the next dialog. An empty result leaves both the adapter and the cache as
     * they were.
     */
    private final void getMyMarkerList() {
        this.markerRepository.getMyMarkerList(resp -> {
            if (AppUtils.isSuccess(resp)) {
                List markers = (List) resp.getData();
                if (markers.isEmpty()) {
                    return Unit.INSTANCE;
                }

                this.markerAdapter.setItems(markers);
                AppCache.INSTANCE.setMarkerListJson(new Gson().toJson(this.markerAdapter.getItems()));
                this.refreshCheckState();
            }

            return Unit.INSTANCE;
        });
    }

    /**
     * Sets each item's check flag by comparing it with the current selection, using Objects.equals
     * so null matches null. Example: after a flat marker is picked, modelFileName is "", so only a
     * model whose file name is "" would be checked. All three lists are then fully redrawn.
     */
    public final void refreshCheckState() {
        for (Object item : this.modelAdapter.getItems()) {
            if (item instanceof ModelModel) {
                ModelModel model = (ModelModel) item;
                model.setCheck(Objects.equals(model.getFileName(), this.modelFileName));
            }
        }

        for (Object item : this.vipModelAdapter.getItems()) {
            if (item instanceof ModelModel) {
                ModelModel model = (ModelModel) item;
                model.setCheck(Objects.equals(model.getFileName(), this.modelFileName));
            }
        }

        for (Object item : this.markerAdapter.getItems()) {
            if (item instanceof MarkerModel) {
                MarkerModel markerModel = (MarkerModel) item;
                markerModel.setCheck(Objects.equals(markerModel.getMarker(), this.marker));
            }
        }

        this.modelAdapter.notifyDataSetChanged();
        this.vipModelAdapter.notifyDataSetChanged();
        this.markerAdapter.notifyDataSetChanged();
    }

    public final void selectModel(ModelModel model) {
        // The local path is the save directory and the file name joined by plain concatenation. A
        // model already on disk is loaded at once; otherwise it is downloaded first.
        if (new File(ModelDownloader.INSTANCE.getSaveDir() + model.getFileName()).exists()) {
            this.modelFileName = model.getFileName();
            // The model's image becomes marker, so the chosen model also carries a flat image in
            // route.
            this.marker = model.getImage();
            this.threeDEnabled = true;
            this.modelVip = model.isVip() == 1;
            this.refreshCheckState();
            this.loadModel(this.modelFileName);
        } else {
            LoadingPopupView loading = (LoadingPopupView) new XPopup.Builder(this.activity)
                    .dismissOnBackPressed(Boolean.FALSE)
                    .dismissOnTouchOutside(Boolean.FALSE)
                    .asLoading(this.activity.getString(R.string.make_route_setting_downloading_model))
                    .show();
            // The success callback applies the same selection steps as the on-disk case. The
            // failure callback shows the message, logs it, and leaves the current selection
            // unchanged.
            ModelDownloader.INSTANCE.download(model.getUrl(), () -> {
                if (loading != null) {
                    loading.dismiss();
                }

                this.modelFileName = model.getFileName();
                this.marker = model.getImage();
                this.threeDEnabled = true;
                this.modelVip = model.isVip() == 1;
                this.refreshCheckState();
                this.loadModel(this.modelFileName);
                return Unit.INSTANCE;
            }, msg -> {
                if (loading != null) {
                    loading.dismiss();
                }

                AppUtils.showToast(msg);
                AppUtils.onEventValue("download_model", msg);
                return Unit.INSTANCE;
            });
        }
    }

    public final void showDeleteMarkerDialog(MarkerModel item) {
        // System icons cannot be deleted, so only a toast is shown.
        if (item.isSystemIcon()) {
            AppUtils.showToast(this.activity.getString(R.string.make_route_setting_system_model_can_no_del));
        } else {
            new XPopup.Builder(this.activity)
                    .asConfirm(this.activity.getString(R.string.base_warm_tip), this.activity.getString(R.string.make_route_setting_sure_del_this_model), () -> {
                        // The currently selected marker is refused after confirmation. Any other
                        // marker is deleted on the server by id, and the list is reloaded on
                        // success.
                        if (Objects.equals(item.getMarker(), this.marker)) {
                            AppUtils.showToast(this.activity.getString(R.string.make_route_setting_select_model_no_del));
                        } else {
                            this.markerRepository.deleteMarker(item.getId(), resp -> {
                                if (AppUtils.isSuccess(resp)) {
                                    this.getMyMarkerList();
                                }

                                return Unit.INSTANCE;
                            });
                        }
                    }, () -> {
                    }).show();
        }

    }
}
