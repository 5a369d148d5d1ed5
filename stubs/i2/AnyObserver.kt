// Stands in for AndroidX lifecycle's Observer under the name the code uses (d): gets each value a LiveData holds.
package i2

import androidx.lifecycle.Observer

interface AnyObserver : Observer<Any?> {
    fun d(value: Any?)

    override fun onChanged(value: Any?) = d(value)
}
