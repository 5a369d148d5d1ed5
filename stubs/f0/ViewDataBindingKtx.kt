// Stands in for androidx.databinding.ViewDataBindingKtx (the data-binding runtime is not served).
package f0

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

object ViewDataBindingKtx {
    /**
     * updateStateFlowRegistration: observes [flow] as field [localFieldId] of [binding] while the
     * lifecycle owner of the binding's views is started; each value it gives is a field change.
     * A null flow ends the observation. Without an owner nothing is observed yet, as in the real
     * runtime, and the next bind tries again.
     */
    @JvmStatic
    fun updateStateFlowRegistration(binding: j_2, localFieldId: Int, flow: Flow<*>?) {
        if (binding.observed[localFieldId] === flow) return
        binding.collections[localFieldId]?.cancel()
        val owner = binding.root.findViewTreeLifecycleOwner()
        binding.observed[localFieldId] = if (owner == null) null else flow
        binding.collections[localFieldId] = if (owner == null || flow == null) null else
            owner.lifecycleScope.launch {
                owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    flow.collect { binding.fieldChanged(localFieldId, flow) }
                }
            }
    }
}
