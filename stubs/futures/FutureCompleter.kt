// androidx.concurrent's CallbackToFutureAdapter.Completer under the name the code uses.
package futures

import androidx.concurrent.futures.CallbackToFutureAdapter

typealias FutureCompleter = CallbackToFutureAdapter.Completer<Any?>
