// Stands in for Paging's LoadStates: the refresh, prepend and append states of one source.
package app.state

data class StateQualifiers(val refresh: StateValue, val prepend: StateValue, val append: StateValue) {
    companion object {
        /** Paging's LoadStates.IDLE: no end is loading. */
        @JvmField
        val DEFAULT = StateQualifiers(StateValueDefault.INITIAL, StateValueDefault.INITIAL, StateValueDefault.INITIAL)

        /**
         * Kotlin's copy$default as compiled code calls it: a field whose mask bit (1 refresh, 2 prepend,
         * 4 append) is set keeps the source's value, the others take the values passed; none are passed, so it is
         * the source itself.
         */
        @JvmStatic
        fun copyWithMask(source: StateQualifiers, mask: Int) = source
    }
}
