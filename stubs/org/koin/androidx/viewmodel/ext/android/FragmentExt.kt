// Stand-in for the DI container's ViewModel lookup (Koin): see README.md.
package org.koin.androidx.viewmodel.ext.android

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import org.koin.core.context.KoinContextHandler
import org.koin.core.parameter.DefinitionParameters

/** The fragment's ViewModel of type [T], given a SavedStateHandle that starts from [bundle]. */
inline fun <reified T : ViewModel> Fragment.stateViewModel(noinline bundle: () -> Bundle) = getStateViewModel(T::class.java, bundle)

fun <T : ViewModel> Fragment.getStateViewModel(type: Class<T>, bundle: () -> Bundle) = lazy(LazyThreadSafetyMode.NONE) {
    val factory = object : AbstractSavedStateViewModelFactory(this, bundle()) {
        override fun <V : ViewModel> create(key: String, modelClass: Class<V>, handle: SavedStateHandle): V =
            modelClass.cast(KoinContextHandler.context!!.get().scopeRegistry.rootScope.get(modelClass.kotlin, null) { DefinitionParameters(handle) })!!
    }
    ViewModelProvider(this, factory).get(type)
}
