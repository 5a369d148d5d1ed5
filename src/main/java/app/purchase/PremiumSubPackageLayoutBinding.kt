/*
 * Keeps the row's texts in step with chipItem through dirtyFlags: setting chipItem or calling k()
 * marks them, i() reports whether any are pending, and c() clears them and writes title and price.
 */
package app.purchase

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.lanrarel.simpleweather.R
import f0.j_2

/** Binds premium_sub_package_layout.xml to its package row: title and price. */
class PremiumSubPackageLayoutBinding private constructor(root: View, bindings: Array<Any?>) :
    j_2(null, root, 0) {
    /**
     * The views at positions 1 and 2 of bindings; inflate asks for three.
     */
    private val titleText = bindings[1] as TextView
    private val priceText = bindings[2] as TextView
    /** 1: chipItem changed, 2: all. */
    private var dirtyFlags = -1L

    var chipItem: PackageItem? = null
        set(value) {
            field = value
            // Or-ing keeps any flag already set, and the lock keeps this from racing c() clearing
            // them.
            synchronized(this) { dirtyFlags = dirtyFlags or 1L }
            q()
        }

    init {
        root.tag = null
        titleText.tag = null
        priceText.tag = null
        s(root)
        k()
    }

    override fun i() = synchronized(this) { dirtyFlags != 0L }

    override fun k() {
        // 2 marks everything dirty and replaces any 1.
        synchronized(this) { dirtyFlags = 2L }
        q()
    }

    override fun o(localFieldId: Int, fieldId: Int, `object`: Any?) = false

    override fun c() {
        synchronized(this) { dirtyFlags = 0L }
        // A null chipItem clears both texts.
        titleText.text = chipItem?.title
        priceText.text = chipItem?.priceLabel
    }

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): PremiumSubPackageLayoutBinding {
            val root = inflater.inflate(R.layout.premium_sub_package_layout, parent, false)
            if (attachToParent) parent?.addView(root)
            return PremiumSubPackageLayoutBinding(root, m(root, 3, null, null))
        }
    }
}
