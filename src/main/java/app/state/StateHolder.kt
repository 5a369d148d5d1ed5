/*
 * Keeps the latest merged load-state bundle in a StateFlow and tells registered listeners about
 * each change. update applies a transform in a compare-and-set retry loop. The companion builds a
 * StateBundle from source and mediator qualifiers, choosing refresh, prepend and append each
 * through pickState.
 */
package app.state

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.jvm.functions.Function1

class StateHolder {
    val listeners = CopyOnWriteArrayList<Function1<StateBundle, Unit>>();
    val stateFlow: MutableStateFlow<StateBundle?>;
    val readOnlyState: StateFlow<StateBundle?>;

    init {
        this.stateFlow = MutableStateFlow(null);
        this.readOnlyState = stateFlow.asStateFlow();
    }

    companion object {
        // keeps the previous value while it is StateValueNull, unless the new values settle it
        @JvmStatic
        fun pickState(original: StateValue, default: StateValue?, override: StateValue?, replace: StateValue?): StateValue? {
            // With no mediator value the override is returned as is. For example, mergeStates with
            // a null mediator takes source.prepend as prepend.
            if (replace == null) {
                return override;
            }
            // Replace wins unless the original is StateValueNull. In that case it still wins if it
            // is an override, or if both default and replace are defaults.
            return if (original !is StateValueNull || (default is StateValueDefault && replace is StateValueDefault) || replace is StateValueOverride) {
                replace;
            } else {
                original
            }
        }

        @JvmStatic
        fun mergeStates(stateHolder: StateHolder, current: StateBundle?, source: StateQualifiers, mediator: StateQualifiers?): StateBundle {
            // For refresh, source.refresh serves as both the default and the override.
            val refresh = pickState(current?.refresh ?: StateValueDefault.INITIAL, source.refresh, source.refresh, mediator?.refresh)
            val prepend = pickState(current?.prepend ?: StateValueDefault.INITIAL, source.refresh, source.prepend, mediator?.prepend)
            val append = pickState(current?.append ?: StateValueDefault.INITIAL, source.refresh, source.append, mediator?.append)
            return StateBundle(refresh, prepend, append, source, mediator);
        }
    }

    fun update(function: Function1<StateBundle?, StateBundle?>) {
        var compareValue: Any?
        var compareValueTo: StateBundle?
        do {
            compareValue = this.stateFlow.value;
            compareValueTo = function.invoke(compareValue as StateBundle?)
            // An unchanged result returns early, so no write happens and no listener is called.
            if (compareValue == compareValueTo) return;
        } while (!this.stateFlow.compareAndSet(compareValue, compareValueTo));
        // A null result is stored but not announced to listeners.
        if (compareValueTo != null) {
            val toIterable = listeners;
            for (listener in toIterable) listener.invoke(compareValueTo);
        }
    }

}
