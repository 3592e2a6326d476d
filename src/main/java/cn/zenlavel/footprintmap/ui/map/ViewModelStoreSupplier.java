/*
 * Supplies the store for TrackMapFragment's lazy view model; using the activity's store scopes it
 * to the activity, so it is shared and outlives the fragment's view.
 */
package cn.zenlavel.footprintmap.ui.map;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreSupplier extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    public final Fragment fragment;

    public ViewModelStoreSupplier(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public ViewModelStore invoke() {
        // requireActivity throws when detached, so the lazy must resolve while attached.
        return this.fragment.requireActivity().getViewModelStore();
    }
}
