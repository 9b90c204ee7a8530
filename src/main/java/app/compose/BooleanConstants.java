package app.compose;

public abstract class BooleanConstants {
    /**
     * Holds the shared Boolean.TRUE instance, so identity comparison with it holds.
     */
    public static final Boolean trueValue = Boolean.TRUE;

    /**
     * Whether this is a release build (the same value): release builds name the subscription
     * button "Subscribe"; debug mode and test ads are their negation.
     */
    public static final Boolean isRelease = trueValue;
}
