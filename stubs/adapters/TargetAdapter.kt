// Names Glide's Transition.ViewAdapter as the code does.
package adapters

typealias TargetAdapter = com.bumptech.glide.request.transition.Transition.ViewAdapter
