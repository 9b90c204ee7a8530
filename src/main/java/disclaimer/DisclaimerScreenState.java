/*
 * Immutable value pairing a subscription flag with a click count, plus a static copy helper that
 * builds a new state from chosen fields. Equality compares both fields, and the hash is the flag
 * as 0 or 1 times 31 plus clicks, so equal states always hash alike.
 */
package disclaimer;

public final class DisclaimerScreenState {
    public final boolean hasSubscription;
    public final int clicks;

    public DisclaimerScreenState(boolean hasSubscription, int clicks) {
        this.hasSubscription = hasSubscription;
        this.clicks = clicks;
    }

    // Bit 0 of mask keeps hasSubscription and bit 1 keeps clicks from the given state.
    public static DisclaimerScreenState copy(DisclaimerScreenState state, boolean hasSubscription, int clicks, int mask) {
        // Example: mask 2 with hasSubscription true and clicks 5 over a state (false, 3) yields
        // (true, 3); mask 0 uses both arguments as given.
        if ((mask & 1) != 0) {
            hasSubscription = state.hasSubscription;
        }
        if ((mask & 2) != 0) {
            clicks = state.clicks;
        }
        return new DisclaimerScreenState(hasSubscription, clicks);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DisclaimerScreenState)) {
            return false;
        }
        DisclaimerScreenState other = (DisclaimerScreenState) obj;
        boolean otherHasSubscription = other.hasSubscription;
        boolean ownHasSubscription = this.hasSubscription;
        if (ownHasSubscription != otherHasSubscription) {
            return false;
        }
        return this.clicks == other.clicks;
    }

    public final int hashCode() {
        // Example: (true, 4) hashes to 31 + 4 = 35, and (false, 35) also hashes to 35, so
        // different states can share a hash.
        return (this.hasSubscription ? 1 : 0) * 31 + this.clicks;
    }

    public final String toString() {
        return "DisclaimerScreenState(hasSubscription=" + this.hasSubscription + ", clicks=" + this.clicks + ")";
    }
}
