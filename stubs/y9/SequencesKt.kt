// Names the standard library's generateSequence(seed, next) as compiled code calls it: b0.
package y9

object SequencesKt {
    @JvmStatic
    fun b0(seed: Any?, next: (Any?) -> Any?): Sequence<Any?> = generateSequence(seed, next)
}
