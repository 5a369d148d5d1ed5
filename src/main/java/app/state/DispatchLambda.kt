/*
 * Bundles many unrelated one-argument callbacks into one class. The constructor stores a case
 * number and two captured values, and invoke casts its argument and the captures to whatever that
 * case expects before running it. The cases merge paging load states, complete or cancel futures,
 * workers and channels when a job ends, check annotations and type arguments during type
 * enhancement, handle in-app update info, build a type from a refiner, and set navigation options
 * or navigate back-stack entries. Each secondary constructor fixes a case number and drops its
 * remaining parameters. A capture of the wrong type fails with ClassCastException only when invoke
 * runs.
 */
package app.state

import com.google.common.util.concurrent.ListenableFuture
import androidx.paging.LoadType
import android.content.IntentSender
import android.os.CancellationSignal
import androidx.work.impl.WorkerStoppedException
import java.util.concurrent.CancellationException
import kotlin.NoWhenBranchMatchedException
import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
import kotlin.reflect.jvm.internal.impl.builtins.StandardNames
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.AnnotationQualifierApplicabilityType
import kotlin.reflect.jvm.internal.impl.load.java.descriptors.PossiblyExternalAnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaAnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaClassMemberScope
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.AbstractSignatureParts
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.KotlinTypeFactory
import kotlin.reflect.jvm.internal.impl.types.TypeAttributes
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner
import kotlin.reflect.jvm.internal.impl.types.model.TypeArgumentMarker
import kotlin.reflect.jvm.internal.impl.types.model.TypeParameterMarker
import kotlin.reflect.jvm.internal.impl.types.model.TypeSystemContext
import kotlinx.coroutines.launch

// One-argument function whose behaviour is selected by caseId; firstArg and secondArg are the captured values.
class DispatchLambda(val caseId: Int,val firstArg: Any?,val secondArg: Any?) : Lambda<Any?>(1), Function1<Any?,Any?> {

    /**
     * Fixes caseId 11, so invoke builds a type from this constructor and argument list. The
     * attributes and nullable parameters are not kept.
     */
    constructor(typeConstructor: TypeConstructor, arguments: List<*>, attributes: TypeAttributes, nullable: Boolean) : this(11, typeConstructor, arguments)

    /**
     * Fixes caseId 13, which invoke handles in its else branch by navigating a back-stack entry
     * with this navigator and these options. The extras are not kept.
     */
    constructor(navigator: z0.Navigator, navOptions: androidx.navigation.NavOptions, extras: androidx.navigation.Navigator.Extras?) : this(13, navigator, navOptions)

    /**
     * Dispatches on caseId. Any id outside 0 to 12, including 13, runs the final else branch.
     */
    override fun invoke(p1: Any?): Any? {
        when (caseId) {
            0 -> {
                val current = p1 as StateBundle?
                val source = current?.source ?: StateQualifiers.DEFAULT
                val mediator: StateQualifiers? = current?.mediator
                val loadType = firstArg as LoadType
                // source states updated for the given load type
                val updatedSource: StateQualifiers
                // LoadType's ordinals 0, 1 and 2 are REFRESH, PREPEND and APPEND, and each copies
                // the source with its own mask. The else branch cannot be reached for these three
                // values, but the Int subject requires it.
                when (loadType.ordinal) {
                    0 -> {
                        updatedSource = StateQualifiers.copyWithMask(source, 6)
                    }
                    1 -> {
                        updatedSource = StateQualifiers.copyWithMask(source, 5)
                    }
                    2 -> {
                        updatedSource = StateQualifiers.copyWithMask(source, 3)
                    }
                    else -> {
                        throw NoWhenBranchMatchedException()
                    }
                }
                // The updated source is merged with the current bundle and the unchanged mediator
                // into a new StateBundle.
                return StateHolder.mergeStates(secondArg as StateHolder, current, updatedSource, mediator)
            }
            1 -> {
                val e1 = p1 as Throwable?
                val completer = firstArg as w.Completer
                // A null throwable means the Deferred finished normally. getCompleted then returns
                // its value directly, and that value completes the completer.
                if (e1 == null) {
                    completer.set((secondArg as kotlinx.coroutines.Deferred<*>).getCompleted())
                    return Unit
                }
                // On cancellation the flag attemptedSetting is always set, but tag, future and
                // cancellationFuture are cleared only if cancelling the future succeeded.
                if (e1 is CancellationException) {
                    completer.attemptedSetting = true
                    val future = completer.future
                    // When cancel(true) returns false, the references stay in place even though
                    // attemptedSetting is already true.
                    if (future != null && future.delegate.cancel(true)) {
                        completer.tag = null
                        completer.future = null
                        completer.cancellationFuture = null
                    }
                } else {
                    // Any failure other than cancellation is passed to the completer as its
                    // exception.
                    completer.setException(e1)
                }
                return Unit
            }
            2 -> {
                val e1 = p1 as Throwable?
                val signal = firstArg as CancellationSignal
                val job = secondArg as kotlinx.coroutines.Job
                // The signal is cancelled first and then the job, with no cause. The throwable is
                // not read, so success and failure take the same path.
                signal.cancel()
                job.cancel(null)
                return Unit
            }
            3 -> {
                val e1 = p1 as Throwable?
                val owner = firstArg as W3.b_2
                val value = secondArg as o1.g_2
                // The captured owner receives the captured value whatever the throwable is.
                owner.b(value)
                return Unit
            }
            4 -> {
                val name = p1 as Name
                val descriptor = firstArg as SimpleFunctionDescriptor
                // If the captured descriptor already has the requested name, the result is a
                // one-element list. Otherwise it is J0 applied to the scope's v and w lookups for
                // that name.
                return if (descriptor.name == name) {
                    listOf(descriptor)
                } else {
                    val scope = secondArg as LazyJavaClassMemberScope
                    w8.CollectionsKt.J0(
                        scope.v(name),
                        scope.w(name)
                    )
                }
            }
            5 -> {
                val typeInfo = secondArg as d9.TypeAndDefaultQualifiers
                val signatureParts = firstArg as d9.SignatureParts
                val descriptor = p1 as AnnotationDescriptor
                // The checks run in order and the first match returns true; external annotations
                // whose isIdeExternalAnnotation holds are accepted outright.
                if (descriptor is PossiblyExternalAnnotationDescriptor
                    && descriptor.isIdeExternalAnnotation
                ) {
                    return true
                }
                if (descriptor is LazyJavaAnnotationDescriptor) {
                    if (descriptor.isFreshlySupportedTypeUseAnnotation) {
                        return true
                    }
                    // For lazy Java annotations, a signature-parts d equal to
                    // TYPE_PARAMETER_BOUNDS is also accepted.
                    if (signatureParts.d == AnnotationQualifierApplicabilityType.TYPE_PARAMETER_BOUNDS) {
                        return true
                    }
                }
                val type = typeInfo.a
                // The annotation's target argument is only inspected when the type exists and is a
                // primitive array.
                if (type != null && KotlinBuiltIns.isPrimitiveArray(type as KotlinType)) {
                    val resolver = signatureParts.l()
                    // A missing target argument makes the check false without iterating.
                    val targetArgument = resolver.c(descriptor, StandardNames.FqNames.target)
                    // true when the annotation's targets include TYPE
                    val targets = if (targetArgument == null) false else {
                        var found = false
                        for (target in resolver.a(targetArgument, false)) {
                            // Each entry yielded by resolver.a is compared with the exact string
                            // TYPE, and the loop stops at the first match.
                            if ((target as String) == "TYPE") {
                                found = true
                                break
                            }
                        }
                        found
                    }
                    if (targets) {
                        return true
                    }
                }
                return false
            }
            6 -> {
                val typeInfo = p1 as d9.TypeAndDefaultQualifiers
                @Suppress("UNCHECKED_CAST")
                val parts = firstArg as AbstractSignatureParts<Any?>
                val context = secondArg as TypeSystemContext
                val typeParameter = typeInfo.a
                // Returns null when skipRawTypeArguments holds and the parameter resolves through asFlexibleType and r.
                if (parts.skipRawTypeArguments && typeParameter != null && context.asFlexibleType(typeParameter)?.let { context.r(it) } != null) {
                    return null
                }
                // The type's constructor parameters are zipped with its arguments, giving one
                // result per pair. zip stops at the shorter of the two lists.
                if (typeParameter != null) {
                    val c = context.typeConstructor(typeParameter)
                    if (c != null) {
                        val parameters = context.getParameters(c) as Iterable<*>
                        val arguments = context.getArguments(typeParameter) as Iterable<*>
                        return parameters.zip(arguments) { parameter, argument ->
                            val typeArgument = argument as TypeArgumentMarker
                            val typeParameterMarker = parameter as TypeParameterMarker
                            val qualifiers = typeInfo.b
                            // When isStarProjection holds, the result has no type but keeps the outer qualifiers.
                            if (context.isStarProjection(typeArgument)) {
                                d9.TypeAndDefaultQualifiers(null, qualifiers, typeParameterMarker)
                            } else {
                                // A non-star argument gets its type from k0. Its qualifiers are
                                // the outer ones merged with the annotations found on that type.
                                val unwrapped = context.k0(typeArgument)
                                d9.TypeAndDefaultQualifiers(unwrapped, parts.annotationTypeQualifierResolver.extractAndMergeDefaultQualifiers(qualifiers, parts.getAnnotations(unwrapped)), typeParameterMarker)
                            }
                        }
                    }
                }
                // Null is also returned when there is no type or its constructor is null.
                return null
            }
            7 -> {
                val e1 = p1 as Throwable?
                if (e1 is WorkerStoppedException) {
                    val worstStopReason = e1.a
                    val worker = firstArg as f1.StoppableWorker
                    val atomicInteger = worker.c
                    val expectedValue = -256
                    // The stop reason is stored only while the counter still holds -256. Only the
                    // caller whose swap succeeds runs worker.b, and a later stop cannot overwrite
                    // it.
                    if (atomicInteger.compareAndSet(expectedValue, worstStopReason)) {
                        worker.b()
                    }
                }
                (secondArg as ListenableFuture<*>).cancel(false)
                return Unit
            }
            8 -> {
                val e1 = p1 as Throwable?
                val lifecycle = firstArg as androidx.lifecycle.LifecycleOwner
                val settings = secondArg as f0.h_2
                val scopeHolder = com.google.common.util.concurrent.AppModule.getInstance()
                val dispatcher = kotlinx.coroutines.Dispatchers.Main
                val uiSettings = h6.e_2(lifecycle, settings, null)
                // The block built from the lifecycle owner and settings is launched in AppModule's
                // appScope on Dispatchers.Main, whatever the throwable is.
                scopeHolder.appScope.launch(
                    dispatcher,
                    block = uiSettings
                )
                return Unit
            }
            9 -> {
                val e1 = p1 as Throwable?
                val handler = firstArg as i0.CompletionHandler
                // The completion handler runs first with the same throwable, and then the channel
                // is closed with that cause.
                handler.invoke(e1)
                val holder = secondArg as o1.InAppUpdateManager
                (holder.c as D9.BufferedChannel).closeOrCancelImpl(false, e1)
                // hand every element still queued to the undelivered-element callback
                do {
                    // Each polled element is handed, together with the throwable, to
                    // UndeliveredMessageHandler.INSTANCE. The loop ends at the first poll that
                    // yields nothing.
                    var poll = (holder.c as D9.BufferedChannel).tryReceive()
                    // A D9.ChannelResultFailed poll result counts as empty, which ends the loop just like null.
                    if (poll is D9.ChannelResultFailed) {
                        poll = null
                    }
                    val unit = if (poll == null) {
                        null
                    } else {
                        i0.UndeliveredMessageHandler.INSTANCE.invoke(poll, e1)
                        Unit
                    }
                } while (unit != null)
                return Unit
            }
            10 -> {
                val info = p1 as com.google.android.play.core.appupdate.AppUpdateInfo
                val updater = firstArg as o1.InAppUpdateManager
                // The latest update info is stored on the updater before any branching, so it is
                // kept even when nothing else happens.
                updater.c = info
                val availability = info.updateAvailability()
                val activity = secondArg as androidx.activity.ComponentActivity
                // Only availability 3 resumes a flow, asking for an IMMEDIATE update with
                // UPDATE_REQUEST as the request code. A SendIntentException is logged and not
                // rethrown.
                if (availability == 3) {
                    try {
                        analytics.AnalyticsLogger.logEvent(null, "InAppUpdateManager: resuming update flow")

                        val manager = updater.b as com.google.android.play.core.appupdate.AppUpdateManager
                        manager.startUpdateFlowForResult(info, com.google.android.play.core.install.model.AppUpdateType.IMMEDIATE, activity, o1.InAppUpdateManager.UPDATE_REQUEST)
                    } catch (e: IntentSender.SendIntentException) {
                        logging.Logger.writeLine(6, e)
                    }
                } else if (availability == 2 && updater.isImmediateUpdateAllowed()) {
                    // Availability 2 with immediate updates allowed records key_updateavailable as
                    // true. apply stores it in memory at once and writes to disk in the
                    // background.
                    val edit = settings.AppSettings.preferences.edit()
                    edit.putBoolean("key_updateavailable", true)
                    edit.apply()
                    // The update only starts while the activity is neither destroyed nor
                    // finishing, but the preference above is written either way.
                    if (!activity.isDestroyed && !activity.isFinishing) {
                        updater.startImmediateUpdate(activity)
                    }
                }
                return Unit
            }
            11 -> {
                val kotlinTypeRefiner = p1 as KotlinTypeRefiner
                // Builds the type from the captured constructor and argument list using the given
                // refiner, passing INSTANCE as the receiver argument.
                return KotlinTypeFactory.INSTANCE.a(
                    KotlinTypeFactory.INSTANCE,
                    firstArg as TypeConstructor,
                    kotlinTypeRefiner,
                    secondArg as List<*>
                )
            }
            12 -> {
                val builder = p1 as z0.NavOptionsBuilder
                val collector = firstArg as z0.NavDestination
                val anim = builder.builder
                anim.enterAnim = 0
                anim.exitAnim = 0
                anim.popEnterAnim = -1
                anim.popExitAnim = -1
                // Pop settings are only touched when the destination is a graph. Other
                // destinations get just the animation values.
                if (collector is z0.NavGraph) {
                    // pop to the start destination unless the current destination's parent is in this hierarchy
                    var found = false
                    // generateSequence stops before null and never yields it. So with no current
                    // destination the comparison never matches, found stays false, and the pop is
                    // set.
                    for (item in generateSequence(collector, z0.DestinationSteps.parent)) {
                        val predicate = secondArg as z0.NavController
                        if (item == predicate.getCurrentDestination()?.parent) {
                            found = true
                            break
                        }
                    }
                    if (!found) {
                        val predicate = secondArg as z0.NavController
                        // The popUpTo id comes from the last element of the sequence built from
                        // getGraph(), and inclusive marks the pop as inclusive.
                        builder.popUpToId = (generateSequence(predicate.getGraph(), z0.DestinationSteps.startDestination).last() as z0.NavDestination).id
                        builder.inclusive = true
                    }
                }
                return Unit
            }
            else -> {
                val backStackEntry = p1 as z0.NavBackStackEntry
                // Entries whose destination is not a z0.NavDestination yield null.
                val destination = backStackEntry.destination as? z0.NavDestination ?: return null
                val arguments = backStackEntry.getArguments()
                val navOptions = secondArg as androidx.navigation.NavOptions
                val navigator = firstArg as z0.Navigator
                // A null from navigate makes the whole result null.
                val newDestination = navigator.navigate(destination, arguments, navOptions) ?: return null
                if (newDestination == destination) {
                    // When the navigator keeps the same destination, the original entry is reused
                    // unchanged.
                    return backStackEntry
                }
                val state = navigator.getState()
                // A different destination gets a new entry, built from the old arguments passed
                // through addInDefaultArgs and from the controller's context, host lifecycle state
                // and view model.
                val newArguments = newDestination.addInDefaultArgs(backStackEntry.getArguments())
                val controller = state.controller
                return b4.NavBackStackEntryFactory.create(
                    controller.context,
                    newDestination,
                    newArguments,
                    controller.getHostLifecycleState(),
                    controller.viewModel
                )
            }
        }
    }
}
