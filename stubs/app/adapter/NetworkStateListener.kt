// Stands in for Glide's connectivity listener of its singleton connectivity receiver: the receiver it reports to.
package app.adapter

class NetworkStateListener(@JvmField val receiver: CompositeHandler)
