/*
 * Shows a route on a map with a list of its stops and lets the user save the view as an image.
 * onCreate binds the layout and takes the points from RouteAnimator before it registers the
 * map-ready listener and builds the list, so both read filled routes. When the map is ready,
 * points with a remark get a dot and an info marker; after 500 ms the map fits the route and draws
 * a red line with start and end markers. Saving takes a map snapshot, shows it in place of the
 * live map, and 500 ms later saves the content layout to the album as a JPEG.
 */
package cn.zenlavel.footprintmap.ui.home;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.route.RouteAnimator;

import cn.zenlavel.footprintmap.base.BaseActivity;
import cn.zenlavel.footprintmap.binder.RoadLetterItemBinder;

import cn.zenlavel.footprintmap.R;
import cn.zenlavel.footprintmap.model.AppLatLng;
import cn.zenlavel.footprintmap.model.RouteModel;
import cn.zenlavel.footprintmap.view.AppMapView;

import cn.zenlavel.footprintmap.databinding.ActivityRoadLetterBinding;
import cn.zenlavel.footprintmap.util.AppUtils;
import cn.zenlavel.footprintmap.util.ImageUtils;
import cn.zenlavel.footprintmap.util.StatusBarUtils;

import com.drakeet.multitype.MultiTypeAdapter;

import java.util.ArrayList;

import kotlin.Unit;

public final class RoadLetterActivity extends BaseActivity {
    /**
     * Set in onCreate. Every helper uses it, so none of them may run before that.
     */
    public ActivityRoadLetterBinding binding;
    /**
     * Set in onCreate to RouteAnimator's list. Nothing here adds to it.
     */
    public ArrayList<RouteModel> routes = new ArrayList<>();

    /**
     * Runs from the listener registered in onCreate, so drawing waits for this callback.
     */
    public static final void onMapReady(RoadLetterActivity roadLetterActivity) {
        roadLetterActivity.showRoute();
    }

    // Puts the loaded image into the info view, then shows the view as a marker
    public static final Unit onMarkerImageLoaded(ImageView imageView, RoadLetterActivity roadLetterActivity, AppLatLng appLatLng, View infoView, Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
        // Added only after the bitmap arrives, so markers with a picture appear later than markers
        // without one.
        roadLetterActivity.binding.mapView.addViewMarker(appLatLng, infoView, 1, 0.5f, 1.0f);
        return Unit.INSTANCE;
    }

    // Fits the map to the route, marks its start and end and draws the line
    public static final void drawRoute(RoadLetterActivity roadLetterActivity, ArrayList<AppLatLng> fitRouteList) {
        roadLetterActivity.binding.mapView.zoomToFit(fitRouteList);
        // The list needs at least one point or get(0) throws. With a single point, the start and
        // end markers fall on the same place.
        roadLetterActivity.binding.mapView.addMarker(fitRouteList.get(0), R.drawable.map_start_icon, 2);
        roadLetterActivity.binding.mapView.addMarker(fitRouteList.get(fitRouteList.size() - 1), R.drawable.map_end_icon, 2);
        roadLetterActivity.binding.mapView.addPolyline(fitRouteList, 5, Color.RED, false, 1);
    }

    private final void setupViews() {
        AppUtils.onEvent("roadLetterActivity");
        // Each insets pass goes to applyWindowInsets.
        ViewCompat.setOnApplyWindowInsetsListener(this.binding.getRoot(), (view, windowInsets) -> applyWindowInsets(view, windowInsets));
        setupRouteList();
        this.binding.titleBar.setRightButton(getString(R.string.make_route_setting_save), () -> onSaveClick(this));
    }

    // Pads the view's top by the top inset
    public static final WindowInsetsCompat applyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
        // Only the top padding changes. The insets are returned unchanged, so child views still
        // receive them.
        view.setPadding(view.getPaddingLeft(), insets.top, view.getPaddingRight(), view.getPaddingBottom());
        return windowInsets;
    }

    public static final Unit onSaveClick(RoadLetterActivity roadLetterActivity) {
        AppUtils.onEvent("roadLetterShare");
        // The snapshot bitmap is passed to showShareImage.
        roadLetterActivity.binding.mapView.takeSnapshot(bitmap -> showShareImage(roadLetterActivity, bitmap));
        return Unit.INSTANCE;
    }

    // Replaces the live map by its snapshot, then saves the share view shortly after
    public static final Unit showShareImage(RoadLetterActivity roadLetterActivity, Bitmap bitmap) {
        roadLetterActivity.binding.shareHeaderView.setVisibility(View.VISIBLE);
        roadLetterActivity.binding.shareFooterView.setVisibility(View.VISIBLE);
        roadLetterActivity.binding.iconImage.setImageBitmap(bitmap);
        roadLetterActivity.binding.iconImage.setVisibility(View.VISIBLE);
        // INVISIBLE instead of GONE keeps the map's space, so the layout does not reflow before it
        // is captured.
        roadLetterActivity.binding.mapView.setVisibility(View.INVISIBLE);
        // The delay lets the header, footer and snapshot draw before the content layout is turned
        // into a bitmap.
        new Handler(Looper.getMainLooper()).postDelayed(() -> saveShareImage(roadLetterActivity), 500L);
        return Unit.INSTANCE;
    }

    public static final void saveShareImage(RoadLetterActivity roadLetterActivity) {
        // The file name is the current time in milliseconds plus ".jpg", so saves made in
        // different milliseconds get different names.
        ImageUtils.saveToAlbum(roadLetterActivity, ImageUtils.viewToBitmap(roadLetterActivity.binding.contentLayout), System.currentTimeMillis() + ".jpg");
        AppUtils.showToast(roadLetterActivity.getString(R.string.make_route_save_success));
    }

    public final void addMarker(RouteModel routeModel) {
        AppLatLng appLatLng = new AppLatLng(routeModel.getLat(), routeModel.getLng());
        // A small dot marks the exact point, and the info view is added as a second marker at the
        // same place.
        this.binding.mapView.addMarker(appLatLng, R.drawable.map_marker_dot_bg_small, 1, 0.5f, 0.5f);
        // The view is inflated with a null parent, so the layout's root layout parameters are not
        // applied.
        View infoView = LayoutInflater.from(this).inflate(R.layout.home_road_letter_map_item, null);
        ImageView imageView = infoView.findViewById(R.id.imageIv);
        ((TextView) infoView.findViewById(R.id.remarkTv)).setText(routeModel.getRemark());
        // With no image URL, the image view is hidden and the marker is added at once. Otherwise
        // onMarkerImageLoaded adds it after the bitmap loads.
        if (TextUtils.isEmpty(routeModel.getImageUrl())) {
            imageView.setVisibility(View.GONE);
            this.binding.mapView.addViewMarker(appLatLng, infoView, 1, 0.5f, 1.0f);
            return;
        }
        imageView.setVisibility(View.VISIBLE);
        ImageUtils.loadBitmap(this, routeModel.getImageUrl(), bitmap -> onMarkerImageLoaded(imageView, this, appLatLng, infoView, bitmap));
    }

    public final void showRoute() {
        ArrayList<AppLatLng> points = new ArrayList<>();
        // Every point goes into the line, but only points with a remark get markers.
        for (RouteModel routeModel : this.routes) {
            points.add(new AppLatLng(routeModel.getLat(), routeModel.getLng()));
            if (!TextUtils.isEmpty(routeModel.getRemark())) {
                addMarker(routeModel);
            }
        }
        // The delayed task captures points, so routes that are empty at this moment reach
        // drawRoute empty.
        new Handler(Looper.getMainLooper()).postDelayed(() -> drawRoute(this, points), 500L);
    }

    public final void setupRouteList() {
        // A raw list that only ever holds RouteModel items, which is the one type registered with
        // the adapter.
        ArrayList listedRoutes = new ArrayList();
        for (RouteModel routeModel : this.routes) {
            // Navigation points are never listed. Any other point is listed if it has a city or a
            // remark: city "" with remark "Lunch" is kept, while a point with both empty is
            // dropped.
            if (!routeModel.isNavigationPoint() && (!TextUtils.isEmpty(routeModel.getCity()) || !TextUtils.isEmpty(routeModel.getRemark()))) {
                listedRoutes.add(routeModel);
            }
        }
        MultiTypeAdapter adapter = new MultiTypeAdapter();
        adapter.register(RouteModel.class, new RoadLetterItemBinder(this));
        adapter.setItems(listedRoutes);
        this.binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        StatusBarUtils.setColor(this, Color.WHITE, true);
        ActivityRoadLetterBinding inflated = ActivityRoadLetterBinding.inflate(getLayoutInflater());
        this.binding = inflated;
        setContentView(inflated.getRoot());
        // This must come before the map listener and setupViews, because showRoute and
        // setupRouteList read routes.
        this.routes = RouteAnimator.INSTANCE.getRouteList();
        // The saved-state bundle goes to the map view together with the ready listener.
        this.binding.mapView.setMapReadyListener(bundle, new AppMapView.MapReadyListener() {
            @Override
            public void onReady() {
                RoadLetterActivity.onMapReady(RoadLetterActivity.this);
            }
        });
        setupViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The map view is destroyed after the activity's own onDestroy.
        this.binding.mapView.onDestroy();
    }
}
