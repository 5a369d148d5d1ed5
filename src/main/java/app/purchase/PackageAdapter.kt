/*
 * Binds purchasable packages, wrapped as PackageItem, into data-bound rows and reports taps
 * through an optional listener. The caller supplies the diff callback. The companion DIFF_CALLBACK
 * treats two items as the same when equals matches, which includes the wrapped package, and as
 * unchanged when title, price label and identifier match.
 */
package app.purchase

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

class PackageAdapter(callback: DiffUtil.ItemCallback<PackageItem>) :
    ListAdapter<PackageItem, PackageAdapter.VH>(callback) {
    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<PackageItem>() {
            override fun areItemsTheSame(
                oldItem: PackageItem,
                newItem: PackageItem
            ): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(
                oldItem: PackageItem,
                newItem: PackageItem
            ): Boolean {
                return oldItem.isSameContent(newItem)
            }
        }
    }

    /**
     * Read when a click happens, not at bind time, so a listener set after binding still gets
     * taps; while it is null, taps are ignored.
     */
    var itemSelectListener: PackageItemSelectListener? = null

    class VH(binding: PremiumSubPackageLayoutBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val binding: PremiumSubPackageLayoutBinding

        init {
            this.binding = binding
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        return VH(
            PremiumSubPackageLayoutBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        val item = getItem(position)

        holder.binding.root.setOnClickListener {
            // Captures the item bound now; rebinding a recycled holder replaces this listener, so
            // the row reports its new item.
            itemSelectListener?.onSelected(it, item)
        }

        holder.binding.chipItem = item
        // Applies chipItem at once rather than on the next frame, so a recycled row does not
        // briefly show the previous item.
        holder.binding.executePendingBindings()
    }
}
