/*
 * Shows the user's footprint track in a WebView and takes a single device location fix. When the
 * view is bound, a loading state stays up until the shared MainViewModel's user info LiveData
 * emits, and every emission loads the track page with the stored token. Alongside this, location
 * permissions are requested; only if all are granted is a LocationClient built and started. Its
 * receiver stops the client after the first fix and publishes the result into the view model's
 * location LiveData. The view model comes from the host activity's store, so other screens of that
 * activity see the same values.
 */
package cn.zenlavel.footprintmap.ui.map;

import cn.zenlavel.footprintmap.api.ApiClientHolder;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Observer;

import cn.zenlavel.footprintmap.R;
import cn.zenlavel.footprintmap.base.BaseFragment;
import cn.zenlavel.footprintmap.util.AppUtils;
import cn.zenlavel.footprintmap.view.StatusView;
import cn.zenlavel.footprintmap.vm.MainViewModel;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.RequestCallback;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class TrackMapFragment extends BaseFragment {
    /**
     * Nothing is created here; the lazy resolves the view model on the first getMainViewModel
     * call, using the activity's store and factory from the two supplier classes.
     */
    private final Lazy<MainViewModel> mainViewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(MainViewModel.class),
            new ViewModelStoreSupplier(this), new ViewModelFactorySupplier(this));
    /**
     * Stays null until permissions are granted and initMap runs, which is why onDestroyView checks
     * it before stopping.
     */
    private LocationClient mLocationClient;

    /**
     * Inner class, so it reaches this fragment's client and view model directly.
     */
    public final class LocationReceiver extends BDAbstractLocationListener {
        public LocationReceiver() {
        }

        @Override // com.baidu.location.BDAbstractLocationListener
        public void onReceiveLocation(BDLocation location) {
            Intrinsics.checkNotNullParameter(location, "location");
            // Stopping before publishing ends the session at the first fix, matching the
            // once-location option, so observers get one value per start.
            LocationClient locationClient = TrackMapFragment.this.mLocationClient;
            if (locationClient != null) {
                locationClient.stop();
                TrackMapFragment.this.getMainViewModel().getLocationLiveData().setValue(location);
                return;
            }
            // Only reachable if a fix arrived while the field was null, which initMap rules out by
            // assigning it before registering this listener.
            Intrinsics.throwUninitializedPropertyAccessException("mLocationClient");
            throw null;
        }
    }

    private final MainViewModel getMainViewModel() {
        return this.mainViewModelDelegate.getValue();
    }

    private final void initMap() {
        this.mLocationClient = new LocationClient(getActivity());
        // Requests GPS use, GCJ-02 coordinates, a single fix and a resolved address.
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("gcj02");
        option.setOnceLocation(true);
        option.setIsNeedAddress(true);
        // The option and the listener must both be set before start, or the first fix could use
        // default settings or arrive with no receiver; these checks cannot fail since the field
        // was just assigned.
        LocationClient locationClient = this.mLocationClient;
        if (locationClient != null) {
            locationClient.setLocOption(option);
            LocationReceiver locationReceiver = new LocationReceiver();
            LocationClient locationClient2 = this.mLocationClient;
            if (locationClient2 != null) {
                locationClient2.registerLocationListener(locationReceiver);
                LocationClient locationClient3 = this.mLocationClient;
                if (locationClient3 != null) {
                    locationClient3.start();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mLocationClient");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mLocationClient");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mLocationClient");
            throw null;
        }
    }

    @Override // cn.zenlavel.footprintmap.base.BaseFragment
    public void onBindView(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onBindView(view);
        WebView webView = (WebView) getView().findViewById(R.id.webView);
        Intrinsics.checkNotNullExpressionValue(webView, "webView");
        WebSettings settings = webView.getSettings();
        Intrinsics.checkNotNullExpressionValue(settings, "webView.settings");
        // The track page needs scripts to run.
        settings.setJavaScriptEnabled(true);
        ((StatusView) getView().findViewById(R.id.statusView)).showLoading();
        // Once the track data arrives, show the track page for the stored token
        getMainViewModel().getUserInfoLiveData().observe(getViewLifecycleOwner(), new Observer<Object>() {
            @Override
            public void onChanged(Object value) {
                ((StatusView) getView().findViewById(R.id.statusView)).showContent();
                WebView trackView = (WebView) getView().findViewById(R.id.webView);
                // The emitted value is not used; any change just reloads the page, e.g. a stored
                // token abc gives a URL ending in zuji/track.html?token=abc.
                StringBuilder urlBuilder = new StringBuilder(ApiClientHolder.serverUrl() + "zuji/track.html?token=");
                MMKV mmkv = MMKV.defaultMMKV();
                trackView.loadUrl(urlBuilder.append(mmkv != null ? mmkv.decodeString("token") : null).toString());
            }
        });
        // Both coarse and fine location are asked for; when any is refused a toast is shown
        // instead and no client is created.
        String[] permissions = {"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"};
        ArrayList permissionList = new ArrayList(Arrays.asList(permissions));
        PermissionX.init(this).permissions(permissionList).request(new RequestCallback() {
            @Override
            public final void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                if (allGranted) {
                    initMap();
                } else {
                    AppUtils.showToast(getActivity(), "\u8bf7\u5f00\u542f\u5b9a\u4f4d\u6743\u9650");
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        // The field is still null when permissions were refused, so the stop is guarded.
        super.onDestroyView();
        // A fix still pending when the view goes is not wanted
        if (this.mLocationClient != null) {
            this.mLocationClient.stop();
        }
    }

    @Override // cn.zenlavel.footprintmap.base.BaseFragment
    public int onInflaterViewId() {
        // This layout must provide the webView and statusView ids that onBindView looks up.
        return R.layout.fragment_track_map;
    }

    @Override // cn.zenlavel.footprintmap.base.BaseFragment
    public void setData() {
        super.setData();
    }
}
