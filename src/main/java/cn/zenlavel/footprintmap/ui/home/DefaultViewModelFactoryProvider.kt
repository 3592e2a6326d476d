/*
 * Returns the host activity's default ViewModel factory for a fragment; requireActivity throws if
 * the fragment is not attached.
 */
package cn.zenlavel.footprintmap.ui.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class DefaultViewModelFactoryProvider(private val fragment: Fragment) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
