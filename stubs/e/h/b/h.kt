// Stand-in for Kotlin's class mapping, as MainApplication was compiled against it: see README.md.
@file:JvmName("h")

package e.h.b

fun a(type: Class<*>) = type.kotlin
