// Stands in for the short names compiled code gives library members that settings.cache calls: kotlin-reflect's JvmBuiltInsCustomizer.getJavaAnalogue (f, private there); ICU4J's packed version (private there).
package settings.cache

import com.ibm.icu.util.VersionInfo
import kotlin.reflect.jvm.internal.impl.builtins.jvm.JvmBuiltInsCustomizer
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor

internal fun JvmBuiltInsCustomizer.f(descriptor: ClassDescriptor) = JvmBuiltInsCustomizer::class.java
    .getDeclaredMethod("getJavaAnalogue", ClassDescriptor::class.java).apply { isAccessible = true }
    .invoke(this, descriptor) as ClassDescriptor?

internal val VersionInfo.packed get() = (major shl 24) or (minor shl 16) or (milli shl 8) or micro
