// Names AndroidX core's SupportMenuItem as the code does.
package menu

typealias SupportedMenuItem = androidx.core.internal.view.SupportMenuItem
