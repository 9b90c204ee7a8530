/*
 * NO_OFFERS is the only reason this enum holds, so a when over it needs one branch.
 */
package billing

/** Why a product cannot be offered. */
enum class BillingError {
    NO_OFFERS,
}
