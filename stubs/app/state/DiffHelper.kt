// Names the item callback of a paged list's diff (RecyclerView's DiffUtil.ItemCallback) as the code does.
package app.state

typealias DiffHelper = androidx.recyclerview.widget.DiffUtil.ItemCallback<Any>
