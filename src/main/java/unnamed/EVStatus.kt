/*
 * Holds an immutable key, display name and integer value.
 */
package unnamed

/**
 * Equality and hashing compare all three fields.
 */
data class EVStatus(
        val key: String,
        val name: String,
        val intValue: Int
)
