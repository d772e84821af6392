// Stand-in for the DI container's ViewModel declarations (Koin): see README.md.
package org.koin.androidx.viewmodel.dsl

import androidx.lifecycle.ViewModel
import org.koin.core.definition.Definition
import org.koin.core.module.Module

/** A ViewModel, made anew each time a ViewModelStore asks; the store keeps it. */
inline fun <reified T : ViewModel> Module.viewModel(noinline definition: Definition<T>) = factory(definition)
