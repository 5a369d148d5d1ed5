// Stands in for Firebase components' event Publisher.
package events

interface EventPublisher
