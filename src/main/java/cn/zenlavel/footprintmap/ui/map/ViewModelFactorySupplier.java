/*
 * Supplies the factory for TrackMapFragment's lazy view model, taken from the host activity, so
 * the view model is built the same way the activity would build it.
 */
package cn.zenlavel.footprintmap.ui.map;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelFactorySupplier extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    public final Fragment fragment;

    public ViewModelFactorySupplier(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public ViewModelProvider.Factory invoke() {
        // Runs only when the lazy first resolves; requireActivity throws if the fragment is not
        // attached then.
        return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
    }
}
