// Stands in for appcompat's AppCompatDelegateImpl (package-private) under the name the code uses: the context its night-mode receivers are registered on.
package delegate

import android.content.Context

class ActivityDelegate(val context: Context)
