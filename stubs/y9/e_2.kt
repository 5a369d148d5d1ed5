// Names the standard library's generateSequence(seed, next) as compiled code calls it: b0.
package y9

object e_2 {
    @JvmStatic
    fun b0(seed: Any?, next: (Any?) -> Any?): Sequence<Any?> = generateSequence(seed, next)
}
