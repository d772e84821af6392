// Stand-in for the DI container's ViewModel declarations (Koin): see README.md.
package org.koin.androidx.viewmodel.dsl

import androidx.lifecycle.ViewModel
import org.koin.core.definition.Definition

/** A ViewModel, made anew each time a ViewModelStore asks; the store keeps it. */
inline fun <reified T : ViewModel> g.b.c.h.a.viewModel(noinline definition: Definition<T>) = factory(definition)
