/*
 * Finds each view of the premium layout once, by id, as the binding is built, and holds it for the
 * screen. inflate builds the binding from a freshly inflated layout and adds it to parent only
 * when asked. rootView, progressBar and toggleSubType are second names for the same objects as
 * root, progress and toggleGroup, so a change made through either name shows in both.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup
import com.google.android.material.card.MaterialCardView
import com.lanrarel.simpleweather.R

/**
 * The views of premium.xml. The premium screen and its state listener name the root, the
 * progress bar and the subscription type toggle each by a name of their own.
 */
class PremiumBinding private constructor(val root: View) {
    val rootView = root
    /**
     * These initializers run in declaration order while the binding is built. Assigning a null
     * from findViewById to a non-null property throws then, so every id must exist in premium.xml.
     */
    val toolbar: MaterialToolbar = root.findViewById(R.id.toolbar)
    val progress: ProgressBar = root.findViewById(R.id.progress)
    val progressBar = progress
    val card1: MaterialCardView = root.findViewById(R.id.card1)
    val card2: MaterialCardView = root.findViewById(R.id.card2)
    val list1: RecyclerView = root.findViewById(R.id.list1)
    val list2: RecyclerView = root.findViewById(R.id.list2)
    val button: MaterialButton = root.findViewById(R.id.button)
    val button1: MaterialButton = root.findViewById(R.id.button1)
    val buttonRestore: MaterialButton = root.findViewById(R.id.button_restore)
    val buttonManage: MaterialButton = root.findViewById(R.id.button_manage)
    val toggleGroup: MaterialButtonToggleGroup = root.findViewById(R.id.toggle_group)
    val toggleSubType = toggleGroup
    val groupTabbedView: LinearLayout = root.findViewById(R.id.group_tabbed_view)
    val containerViewTabbed: LinearLayout = root.findViewById(R.id.container_view_tabbed)
    val containerViewTabbedActions: LinearLayout = root.findViewById(R.id.container_view_tabbed_actions)

    companion object {
        // The layout is inflated with attach false, so inflate returns the layout's own root
        // rather than parent. The root is then added by hand; with attachToParent true and a null
        // parent, nothing is attached.
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            PremiumBinding(inflater.inflate(R.layout.premium, parent, false))
                .also { if (attachToParent) parent?.addView(it.root) }
    }
}
