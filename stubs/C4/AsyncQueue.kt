// Stands in for Firestore's AsyncQueue: the queue a client runs its work on, handed to the client.
package C4

class AsyncQueue
