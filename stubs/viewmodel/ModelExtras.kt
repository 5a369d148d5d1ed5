// Names AndroidX lifecycle's CreationExtras as the code does.
package viewmodel

typealias ModelExtras = androidx.lifecycle.viewmodel.CreationExtras
