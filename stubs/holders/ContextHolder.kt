// Stands in for an unidentified library's holder of a context.
package holders

import android.content.Context

class ContextHolder(@JvmField val context: Context)
