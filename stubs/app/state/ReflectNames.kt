// Names kotlin-reflect's members as DispatchLambda's compiled code calls them (cases 4, 6 and 11);
// v and w reach LazyJavaClassMemberScope's private method searches through their accessors.
package app.state

import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaClassMemberScope
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.types.KotlinTypeFactory
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner
import kotlin.reflect.jvm.internal.impl.types.model.FlexibleTypeMarker
import kotlin.reflect.jvm.internal.impl.types.model.TypeArgumentMarker
import kotlin.reflect.jvm.internal.impl.types.model.TypeSystemContext

/** The flexible type when it is raw, else null. */
fun TypeSystemContext.r(type: FlexibleTypeMarker) = type.takeIf { isRawType(it) }

/** The type of an argument that is not a star projection. */
fun TypeSystemContext.k0(argument: TypeArgumentMarker) = getType(argument)!!

/** Refines the constructor's class for the refiner's module, as the factory does before it builds a type. */
fun KotlinTypeFactory.a(factory: KotlinTypeFactory, constructor: TypeConstructor, refiner: KotlinTypeRefiner, arguments: List<*>) =
    constructor.declarationDescriptor?.let { refiner.refineDescriptor(it) }

fun LazyJavaClassMemberScope.v(name: Name) = search("access\$searchMethodsByNameWithoutBuiltinMagic", name)

fun LazyJavaClassMemberScope.w(name: Name) = search("access\$searchMethodsInSupertypesWithoutBuiltinMagic", name)

@Suppress("UNCHECKED_CAST")
private fun LazyJavaClassMemberScope.search(method: String, name: Name) = LazyJavaClassMemberScope::class.java
    .getMethod(method, LazyJavaClassMemberScope::class.java, Name::class.java).invoke(null, this, name) as Collection<SimpleFunctionDescriptor>
