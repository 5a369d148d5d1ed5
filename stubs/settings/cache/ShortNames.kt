// Stands in for the short names compiled code gives library members that settings.cache calls: kotlin-reflect's type constructor (M0), declaration (a), original (a) and JvmBuiltInsCustomizer.getJavaAnalogue (f, private there); ICU4J's packed version (private there); Glide's MultiModelLoaderFactory.build; MutableStateFlow's value.
package settings.cache

import com.ibm.icu.util.VersionInfo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.reflect.jvm.internal.impl.builtins.jvm.JvmBuiltInsCustomizer
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor
import com.bumptech.glide.load.model.MultiModelLoaderFactory

internal fun KotlinType.M0(): TypeConstructor = constructor

internal fun TypeConstructor.a(): ClassifierDescriptor? = declarationDescriptor

internal fun ClassifierDescriptor.a(): ClassifierDescriptor = original

internal fun JvmBuiltInsCustomizer.f(descriptor: ClassDescriptor) = JvmBuiltInsCustomizer::class.java
    .getDeclaredMethod("getJavaAnalogue", ClassDescriptor::class.java).apply { isAccessible = true }
    .invoke(this, descriptor) as ClassDescriptor?

internal val VersionInfo.packed get() = (major shl 24) or (minor shl 16) or (milli shl 8) or micro

internal fun <M, D> MultiModelLoaderFactory.loaderFor(model: Class<M>, data: Class<D>) = build(model, data)

internal fun MutableStateFlow<Any?>.current() = value
