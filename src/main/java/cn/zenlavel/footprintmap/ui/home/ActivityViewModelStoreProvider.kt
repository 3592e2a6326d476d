/*
 * Supplies the fragment's host activity ViewModelStore, giving view models created with it
 * activity scope.
 */
package cn.zenlavel.footprintmap.ui.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(private val fragment: Fragment) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
