package com.lanrarel.simpleweather.controls

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import app.dispatch3.DispatchRunnable
import app.items.TextItem
import com.lanrarel.simpleweather.R
import com.lanrarel.simpleweather.databinding.ExpandableItemBinding

/**
 * A text row that shows its text on one line; once laid out it measures the text, and a cut text
 * shows in full below with the expand control, which then hides or shows it.
 */
class ExpandableItemView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    val binding = ExpandableItemBinding(inflate(context, R.layout.expandable_item, this))

    @JvmField
    var textTruncated = false

    @JvmField
    var expandable = false

    init {
        setOnClickListener {
            // Taps toggle the body only while the expand icon shows. Otherwise they do nothing.
            if (binding.expandIcon.visibility == View.VISIBLE) {
                binding.bodyTextview.visibility = if (binding.bodyTextview.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            }
        }
    }

    fun setExpandable(expandable: Boolean) {
        this.expandable = expandable
    }

    fun bind(item: TextItem) {
        binding.titleTextview.text = item.text
        // Reset before the post, so a reused row shows no body text or flags from its last item.
        binding.bodyTextview.text = null
        textTruncated = false
        expandable = item.children.isNotEmpty()
        // Posted so it runs after layout, when the title has a width to measure against.
        post(DispatchRunnable(22, this, item))
    }
}
