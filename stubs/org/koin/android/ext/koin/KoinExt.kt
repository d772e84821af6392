// Stand-in for the DI container's Android declarations (Koin): see README.md.
package org.koin.android.ext.koin

import android.app.Application
import android.content.Context
import org.koin.core.module.Module
import org.koin.core.scope.Scope

/**
 * Koin rethrows a failed lookup as MissingAndroidContextException; this stub doesn't.
 */
fun Scope.androidApplication() = get<Application>()

class `KoinExtKt$androidContext$1`(private val androidContext: Context) : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.single { androidContext as Application }
    }
}

class `KoinExtKt$androidContext$2`(private val androidContext: Context) : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.single { androidContext }
    }
}
