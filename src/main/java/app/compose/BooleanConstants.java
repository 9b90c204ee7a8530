package app.compose;

public abstract class BooleanConstants {
    /**
     * Holds the shared Boolean.TRUE instance, so identity comparison with it holds.
     */
    public static final Boolean trueValue = Boolean.TRUE;
}
