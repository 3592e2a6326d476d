package cn.zenlavel.footprintmap.ui.home.dialog;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import binder.MarkerBinder;
import binder.ModelBinder;

import cn.zenlavel.footprintmap.R;
import cn.zenlavel.footprintmap.model.MarkerModel;
import cn.zenlavel.footprintmap.model.ModelModel;
import cn.zenlavel.footprintmap.model.RouteModel;

import com.drakeet.multitype.MultiTypeAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.noober.background.view.BLEditText;
import com.noober.background.view.BLTextView;

import f1.f0_2;

import helper.MediaPicker;
import helper.ModelStorage;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.EventObject;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import lg.k0_2;

import rb.c_2;

import repository.MarkerRepository;

import cn.zenlavel.footprintmap.storage.AppCache;

import tb.h_2;

import util.ColorUtils;
import util.ViewBitmaps;

import xh.b_2;

import z1.t3_2;
import z1.y1_2;

import zh.a_2;

/**
 * Bottom-sheet style dialog for editing one route point: a 2D marker icon, a 3D model or a point
 * photo. Edits go into working copies and reach the route only when closeTv is pressed.
 */
public final class MarkerSettingDialog extends c_2 implements a_2 {
    public MultiTypeAdapter markerAdapter;
    public MultiTypeAdapter modelAdapter;
    public MultiTypeAdapter vipModelAdapter;
    public boolean modelVip;
    public b_2 modelView;
    public rh.c_2 modelScene;
    public mh.a_2 touchController;
    public kh.a_2 modelNode;
    public ImageView imagePreview;
    public LinearLayout modelPreviewLayout;
    public final Activity activity;
    public RouteModel route;
    public final Function0<Unit> saveCallback;
    public final Function0<Unit> deleteCallback;
    public String marker;
    public String imageUrl;
    public String modelFileName;
    public boolean threeDEnabled;
    public final MarkerRepository markerRepository;

    /**
     * The selection is copied from the route here, so closing by any other path leaves the route
     * unchanged.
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

    public final Activity getActivity() {
        return this.activity;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.map_marker_setting_dialog;
    }

    @Override
    public int getMaxHeight() {
        return wb.i_2.A(this.activity);
    }

    @Override
    public void H() {
        super.H();
        final RadioGroup radioGroup = (RadioGroup) this.findViewById(R.id.radioGroup);
        final LinearLayout customSettingLy = (LinearLayout) this.findViewById(R.id.customSettingLy);
        final LinearLayout modelSettingLy = (LinearLayout) this.findViewById(R.id.modelSettingLy);
        final LinearLayout lineSettingLy = (LinearLayout) this.findViewById(R.id.trackSettingLy);
        final BLEditText remarkEdt = (BLEditText) this.findViewById(R.id.remarkEdt);
        final ImageView addIconTv = (ImageView) this.findViewById(R.id.addIconTv);
        final ImageView imageAddIv = (ImageView) this.findViewById(R.id.imageAddIv);
        final BLTextView delTv = (BLTextView) this.findViewById(R.id.delTv);
        final BLTextView closeTv = (BLTextView) this.findViewById(R.id.closeTv);
        final RecyclerView recyclerView = (RecyclerView) this.findViewById(R.id.recyclerView);
        final RecyclerView heightRecyclerView = (RecyclerView) this.findViewById(R.id.heightRecyclerView);
        final RecyclerView myMarkerRv = (RecyclerView) this.findViewById(R.id.myMarkerRv);
        final BLTextView lineView = (BLTextView) this.findViewById(R.id.lineView);
        this.imagePreview = (ImageView) this.findViewById(R.id.imagePreviewIv);
        this.modelPreviewLayout = (LinearLayout) this.findViewById(R.id.modelPreviewLy);
        // Keep the content clear of the bottom window inset
        y1_2.m2((RelativeLayout) this.findViewById(R.id.contentView), (view, windowInsets) -> {
            f0_2 insets = windowInsets.f(t3_2.p_2.i());
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), insets.d);
            return windowInsets;
        });
        // Exactly one of the three panels is shown for each known tab. Any other id leaves
        // visibility as it is.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.model) {
                customSettingLy.setVisibility(8);
                modelSettingLy.setVisibility(0);
                lineSettingLy.setVisibility(8);
                ColorUtils.logEvent("marker_setting_click_model");
            } else if (checkedId == R.id.customModel) {
                customSettingLy.setVisibility(0);
                modelSettingLy.setVisibility(8);
                lineSettingLy.setVisibility(8);
                ColorUtils.logEvent("marker_setting_click_custom_model");
            } else if (checkedId == R.id.track) {
                customSettingLy.setVisibility(8);
                modelSettingLy.setVisibility(8);
                lineSettingLy.setVisibility(0);
                ColorUtils.logEvent("marker_setting_click_track");
            }
        });
        remarkEdt.setText(this.route.getRemark());
        ViewBitmaps.setClick(addIconTv, view -> {
            if (!AppCache.getBoolean$default(AppCache.INSTANCE, "is_vip", false, 2, null)) {
                new pb.b_2.b_3(this.activity)
                        .p(this.activity.getString(R.string.base_warm_tip),
                                this.activity.getString(R.string.make_route_setting_this_open_vip),
                                () -> x2.a_2.b(this.activity).d(new Intent("GO_TO_VIP_ACTION"))).N();
                return Unit.INSTANCE;
            }
            this.pickIcon();
            return Unit.INSTANCE;
        });
        ViewBitmaps.setClick(delTv, view -> {
            new pb.b_2.b_3(this.activity)
                    .p(this.activity.getString(R.string.base_warm_tip),
                            this.activity.getString(R.string.make_route_setting_sure_del_this_point), () -> {
                                this.r();
                                this.deleteCallback.invoke();
                            }).N();
            return Unit.INSTANCE;
        });
        ViewBitmaps.setClick(closeTv, view -> {
            // A non-VIP user who picked a VIP model cannot save; the dialog stays open and shows
            // the VIP prompt. modelVip is set only in selectModel.
            if (!AppCache.getBoolean$default(AppCache.INSTANCE, "is_vip", false, 2, null) && this.modelVip) {
                ColorUtils.logEventValue("model_guide_vip", "\u5f39\u6846");
                new pb.b_2.b_3(this.activity)
                        .p(this.activity.getString(R.string.base_warm_tip),
                                this.activity.getString(R.string.make_route_setting_this_model_open_vip),
                                () -> x2.a_2.b(this.activity).d(new Intent("GO_TO_VIP_ACTION"))).N();
                return Unit.INSTANCE;
            }
            // Order matters: all working values are written into the route before saveCallback
            // runs, so the callback sees the finished edit. showDot is always cleared on save.
            this.r();
            this.route.setRemark(String.valueOf(remarkEdt.getText()));
            this.route.setMarker(this.marker);
            this.route.setImageUrl(this.imageUrl);
            this.route.setShowDot(false);
            this.route.set3D(this.threeDEnabled);
            this.route.setModel(this.modelFileName);
            this.saveCallback.invoke();
            return Unit.INSTANCE;
        });
        ViewBitmaps.loadImage(imageAddIv, this.imageUrl, R.drawable.make_route_setting_add_image);
        ViewBitmaps.setClick(imageAddIv, view -> {
            MediaPicker.INSTANCE.pickImage(this.activity, 1, pathList -> {
                h_2 loading = (h_2) new pb.b_2.b_3(this.activity).M(Boolean.FALSE)
                        .B(this.activity.getString(R.string.base_uploading)).N();
                this.markerRepository.uploadFile(pathList.get(0), resp -> {
                    if (loading != null) {
                        loading.r();
                    }
                    if (ColorUtils.isSuccess(resp)) {
                        // The local copy is deleted only after a successful upload, and imageUrl
                        // changes only then. On failure the old photo stays.
                        new File(pathList.get(0)).delete();
                        this.imageUrl = String.valueOf(resp.getData());
                        ViewBitmaps.loadImage(imageAddIv, this.imageUrl, R.drawable.make_route_setting_add_image);
                    }
                    return Unit.INSTANCE;
                });
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        });
        recyclerView.setLayoutManager(new GridLayoutManager(this.activity, 4));
        heightRecyclerView.setLayoutManager(new GridLayoutManager(this.activity, 4));
        this.modelAdapter = new MultiTypeAdapter(null, 0, null, 7, null);
        this.vipModelAdapter = new MultiTypeAdapter(null, 0, null, 7, null);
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
        this.markerAdapter = new MultiTypeAdapter(null, 0, null, 7, null);
        this.markerAdapter.register(MarkerModel.class, new MarkerBinder(item -> {
            this.marker = item.getMarker();
            // Choosing a 2D marker clears the model and the 3D flag, so the saved route is 2D.
            this.modelFileName = "";
            this.threeDEnabled = false;
            this.refreshCheckState();
            this.modelView.setVisibility(View.GONE);
            this.imagePreview.setVisibility(View.VISIBLE);
            ViewBitmaps.loadImage$default(this.imagePreview, this.marker, 0, 2, null);
            return Unit.INSTANCE;
        }, item -> {
            this.showDeleteMarkerDialog(item);
            return Unit.INSTANCE;
        }));
        myMarkerRv.setAdapter(this.markerAdapter);
        // The model grids are filled only from the cached JSON. With no cache they stay empty, and
        // nothing is fetched here.
        if (!TextUtils.isEmpty(AppCache.INSTANCE.getModelListJson())) {
            Type type = new TypeToken<List<ModelModel>>() {
            }.getType();
            List<ModelModel> modelList = new Gson().fromJson(AppCache.INSTANCE.getModelListJson(), type);
            ArrayList customModelList = new ArrayList();
            List internalModelList = new ArrayList();

            for (ModelModel item : modelList) {
                // A model lands in the first grid only when it is free and the user is not VIP.
                // Example: for models with isVip 0, 1, 0 a non-VIP user gets 2 free and 1 VIP
                // entry. A VIP user gets all 3 in the second grid, and the first grid is hidden
                // below.
                if (item.isVip() != 1 && !AppCache.INSTANCE.isVip()) {
                    internalModelList.add(item);
                } else {
                    customModelList.add(item);
                }
            }

            this.modelAdapter.setItems(internalModelList);
            this.vipModelAdapter.setItems(customModelList);
            if (AppCache.INSTANCE.isVip()) {
                recyclerView.setVisibility(8);
                lineView.setVisibility(8);
            }
        }

        // The cached marker list is used when present, so the network is asked only when the cache
        // is empty.
        if (!TextUtils.isEmpty(AppCache.INSTANCE.getMarkerListJson())) {
            Type type = new TypeToken<List<MarkerModel>>() {
            }.getType();
            this.markerAdapter.setItems((List) new Gson().fromJson(AppCache.INSTANCE.getMarkerListJson(), type));
        } else {
            this.getMyMarkerList();
        }

        // Check marks are computed after the adapters are filled, so the route's current marker or
        // model shows as selected.
        this.refreshCheckState();
        // initModelView must run before any click handler can fire, because the marker, upload and
        // model paths all touch modelView.
        this.initModelView();
        // A 3D route with an empty model name loads nothing. A 2D route previews its marker image.
        if (this.route.is3D()) {
            if (!TextUtils.isEmpty(this.route.getModel())) {
                this.loadModel(this.route.getModel());
            }
        } else {
            ViewBitmaps.loadImage$default(this.imagePreview, this.route.getMarker(), 0, 2, null);
        }

    }

    public final void loadModel(String model) {
        final h_2 loading = (h_2) new pb.b_2.b_3(this.activity).M(Boolean.FALSE).N(Boolean.FALSE)
                .B(this.activity.getString(R.string.make_route_setting_loading_model)).N();
        // Models prefixed with "change_" are shown through their preview file
        if (k0_2.J2(model, "change_", false, 2, null)) {
            model = "preview_" + model;
        }

        this.modelScene.i(ModelStorage.INSTANCE.getModelDir(), model, new rh.a_2() {
            @Override
            public void a(Exception ex) {
                // The failure path posts its dialog and toast work to the UI thread.
                MarkerSettingDialog.this.getActivity().runOnUiThread(() -> {
                    if (loading != null) {
                        loading.r();
                    }

                    ColorUtils.showToast(MarkerSettingDialog.this.getActivity()
                            .getString(R.string.make_route_setting_model_load_fail) + ex.getMessage());
                });
            }

            @Override
            public void b(String progress) {
            }

            @Override
            public void c(List<? extends ph.i_2> objects) {
                MarkerSettingDialog.this.modelScene.l((List) objects);
                if (loading != null) {
                    loading.r();
                }

                MarkerSettingDialog.this.modelView.setVisibility(View.VISIBLE);
                MarkerSettingDialog.this.imagePreview.setVisibility(View.GONE);
            }
        });
    }

    public final void initModelView() {
        this.modelScene = new rh.c_2(this.activity);
        this.modelView = new b_2(this.activity, this.modelScene);
        this.modelPreviewLayout.addView(this.modelView);
        this.modelView.a(this);

        // If model setup fails, a toast is shown and setup continues, so the dialog still opens
        // with the 2D preview.
        try {
            this.touchController = new mh.a_2(this.activity);
            this.touchController.a(this);
            this.modelNode = new kh.a_2(this.modelScene.b());
            this.modelView.getModelRenderer().a(this.modelNode);
            this.touchController.a(this.modelNode);
        } catch (Exception e) {
            ColorUtils.showToast(this.activity.getString(R.string.make_route_setting_model_load_fail));
            ColorUtils.logEvent("model_init_fail");
        }

        this.modelScene.b().s(-20.0F, 1.0F, 0.0F, 0.0F);
        this.modelScene.b().s(-70.0F, 0.0F, 1.0F, 0.0F);
        this.modelScene.b().a(-10.0F);
    }

    @Override
    public boolean b(EventObject event) {
        // The touch controller gets the surface size and is attached to the view only on
        // SURFACE_CHANGED. Every event returns true.
        if (event instanceof xh.a_2.b_2) {
            xh.a_2.b_2 surfaceEvent = (xh.a_2.b_2) event;
            if (surfaceEvent.a() == xh.a_2.b_2.a_3.SURFACE_CHANGED) {
                this.touchController.d(surfaceEvent.c(), surfaceEvent.b());
                this.modelView.setTouchController(this.touchController);
            }

        }
        return true;
    }

    public final void pickIcon() {
        ColorUtils.logEvent("route_select_icon");
        MediaPicker.INSTANCE.pickImage(this.activity, 1, pathList -> {
            this.uploadImage(pathList.get(0));
            return Unit.INSTANCE;
        });
    }

    public final void uploadImage(String imagePath) {
        h_2 loading = (h_2) new pb.b_2.b_3(this.activity).M(Boolean.FALSE)
                .B(this.activity.getString(R.string.base_uploading)).N();
        this.markerRepository.uploadFile(imagePath, resp -> {
            if (loading != null) {
                loading.r();
            }

            if (ColorUtils.isSuccess(resp)) {
                // GIF sources are kept on disk. Other images are deleted once the upload succeeds.
                if (!k0_2.b2(imagePath, ".gif", false, 2, null)) {
                    new File(imagePath).delete();
                }

                String markerUrl = String.valueOf(resp.getData());
                // The uploaded icon becomes the selection only after it is registered as a marker.
                // It then replaces any model selection, and the list is reloaded so the new icon
                // appears.
                this.markerRepository.addMarker(markerUrl, data -> {
                    if (ColorUtils.isSuccess(data)) {
                        this.marker = markerUrl;
                        this.modelFileName = "";
                        this.threeDEnabled = false;
                        this.modelView.setVisibility(View.GONE);
                        this.imagePreview.setVisibility(View.VISIBLE);
                        ViewBitmaps.loadImage$default(this.imagePreview, this.marker, 0, 2, null);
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
     * An empty or failed response leaves both the grid and the cached JSON untouched. A non-empty
     * one replaces them, so later opens read the list from the cache.
     */
    private final void getMyMarkerList() {
        this.markerRepository.getMyMarkerList(resp -> {
            if (ColorUtils.isSuccess(resp)) {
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
     * Check flags are recomputed from the current selection by equality, and Objects.equals
     * tolerates null names. After a 2D pick the model name is "", so no model is checked unless
     * its file name is also "". All three adapters are refreshed.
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

        RecyclerView.Adapter adapter = this.modelAdapter;
        adapter.notifyDataSetChanged();
        adapter = this.vipModelAdapter;
        adapter.notifyDataSetChanged();
        adapter = this.markerAdapter;
        adapter.notifyDataSetChanged();
    }

    public final void selectModel(ModelModel model) {
        // The file name is appended directly to the model directory string. A model already on
        // disk loads at once; otherwise it is downloaded first.
        if (new File(ModelStorage.INSTANCE.getModelDir() + model.getFileName()).exists()) {
            this.modelFileName = model.getFileName();
            // The model's image is kept as the marker, so the route has a 2D image next to the
            // model.
            this.marker = model.getImage();
            this.threeDEnabled = true;
            this.modelVip = model.isVip() == 1;
            this.refreshCheckState();
            this.loadModel(this.modelFileName);
        } else {
            h_2 loading = (h_2) new pb.b_2.b_3(this.activity)
                    .M(Boolean.FALSE)
                    .N(Boolean.FALSE)
                    .B(this.activity.getString(R.string.make_route_setting_downloading_model))
                    .N();
            ModelStorage.INSTANCE.download(model.getUrl(), () -> {
                if (loading != null) {
                    loading.r();
                }

                // The selection changes only after the download finishes. A failed download keeps
                // the previous selection and logs the message.
                this.modelFileName = model.getFileName();
                this.marker = model.getImage();
                this.threeDEnabled = true;
                this.modelVip = model.isVip() == 1;
                this.refreshCheckState();
                this.loadModel(this.modelFileName);
                return Unit.INSTANCE;
            }, msg -> {
                if (loading != null) {
                    loading.r();
                }

                ColorUtils.showToast(msg);
                ColorUtils.logEventValue("download_model", msg);
                return Unit.INSTANCE;
            });
        }
    }

    public final void showDeleteMarkerDialog(MarkerModel item) {
        // System icons can never be deleted.
        if (item.isSystemIcon()) {
            ColorUtils.showToast(this.activity.getString(R.string.make_route_setting_system_model_can_no_del));
        } else {
            new pb.b_2.b_3(this.activity)
                    .q(this.activity.getString(R.string.base_warm_tip), this.activity.getString(R.string.make_route_setting_sure_del_this_model), () -> {
                        // The marker that is currently selected cannot be deleted; this is checked
                        // when the delete is confirmed, not when the dialog opens.
                        if (Objects.equals(item.getMarker(), this.marker)) {
                            ColorUtils.showToast(this.activity.getString(R.string.make_route_setting_select_model_no_del));
                        } else {
                            // The grid is reloaded from the server only after a successful delete.
                            this.markerRepository.deleteMarker(item.getId(), resp -> {
                                if (ColorUtils.isSuccess(resp)) {
                                    this.getMyMarkerList();
                                }

                                return Unit.INSTANCE;
                            });
                        }
                    }, () -> {
                    }).N();
        }

    }
}
