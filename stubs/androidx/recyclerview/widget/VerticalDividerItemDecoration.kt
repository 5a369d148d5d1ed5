// Stands in for a list divider decoration (obfuscated name): RecyclerView's vertical DividerItemDecoration.
package androidx.recyclerview.widget

import android.content.Context

class VerticalDividerItemDecoration(context: Context) : DividerItemDecoration(context, VERTICAL)
