// Names Navigation's NavViewModelStoreProvider as the code does.
package navigation

typealias ViewModelStoreProvider = androidx.navigation.NavViewModelStoreProvider
