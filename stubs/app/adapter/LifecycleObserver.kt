// Stands in for an unidentified interface under the name the code uses: the hook that styles a weather icon view.
package app.adapter

import com.lanrarel.common.controls.IconControl

interface LifecycleObserver {
    fun applyMonochrome(view: IconControl)
}
