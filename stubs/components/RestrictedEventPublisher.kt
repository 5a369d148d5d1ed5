// Stands in for Firebase components' RestrictedPublisher: a publisher handed to components that publish events.
package components

import events.EventPublisher

class RestrictedEventPublisher : EventPublisher
