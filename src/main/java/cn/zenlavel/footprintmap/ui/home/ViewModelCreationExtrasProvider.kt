/*
 * Yields the given CreationExtras producer's result, or the host activity's default creation
 * extras when the producer is null.
 */
package cn.zenlavel.footprintmap.ui.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelCreationExtrasProvider(
    private val producer: (() -> CreationExtras)?,
    private val fragment: Fragment
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras = producer?.invoke() ?:
    fragment.requireActivity().defaultViewModelCreationExtras
}
