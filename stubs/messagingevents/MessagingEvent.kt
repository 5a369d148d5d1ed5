// Stands in for Firebase Messaging's MessagingClientEventExtension (not served): the logged event of a delivered message.
package messagingevents

class MessagingEvent(val messageId: String, val topic: String?)
