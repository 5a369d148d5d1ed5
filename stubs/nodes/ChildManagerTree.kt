// Stands in for Glide's SupportRequestManagerTreeNode (private there): the request managers below a fragment manager, none here.
package nodes

import com.bumptech.glide.RequestManager
import com.bumptech.glide.manager.RequestManagerTreeNode

class ChildManagerTree(private val retriever: Any?, private val fragmentManager: Any?) : RequestManagerTreeNode {
    override fun getDescendants() = emptySet<RequestManager>()
}
