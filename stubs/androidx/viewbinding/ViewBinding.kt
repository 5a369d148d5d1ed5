// Stands in for AndroidX's ViewBinding interface (androidx.databinding:viewbinding is not served), which colorpickerview's bindings implement.
package androidx.viewbinding

import android.view.View

interface ViewBinding {
    fun getRoot(): View
}
