/*
 * A single suspending hook that returns the outcome of starting a session as Any?, leaving its
 * type to the implementer.
 */
package session

interface ActivityCallbacks {
    suspend fun startSession(): Any?
}
