// Stands in for an unidentified library's runtime context: the Android context it runs in.
package dispatch

import android.content.Context

class RuntimeContext(val context: Context)
