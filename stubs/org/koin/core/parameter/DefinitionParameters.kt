// Stand-in for the DI container's parameters (Koin): see README.md.
package org.koin.core.parameter

class DefinitionParameters(private vararg val values: Any?) {
    @Suppress("UNCHECKED_CAST")
    operator fun <T> component1() = values[0] as T
}
