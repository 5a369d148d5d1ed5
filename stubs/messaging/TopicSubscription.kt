// Stands in for Firebase Messaging's TopicOperation: a subscribe ("S") or unsubscribe ("U") of a topic, serialized as "S!topic".
package messaging

class TopicSubscription(val operation: String, val topic: String) {
    val serialized = "$operation!$topic"
}
