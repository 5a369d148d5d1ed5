// Stands in for an outside library's listener fan-out: hands an event to a target.
package events

interface EventDispatcher {
    fun dispatch(target: EventTarget, info: EventInfo, flag: Boolean)
}
