/*
 * Looks up the title, body and expand icon of an expandable_item view once, when built. A root
 * that lacks any of these ids makes construction throw, since each property is non-null.
 */
package com.lanrarel.simpleweather.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.lanrarel.simpleweather.R

/** The views of expandable_item.xml. */
class ExpandableItemBinding(val root: View) {
    val titleTextview: TextView = root.findViewById(R.id.title_textview)
    val bodyTextview: TextView = root.findViewById(R.id.body_textview)
    val expandIcon: ImageView = root.findViewById(R.id.expand_icon)
}
