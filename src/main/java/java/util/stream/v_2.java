/*
 * Adds an int to the given builder and returns that same builder.
 */
package java.util.stream;

public abstract class v_2 {
    public static IntStream.Builder a(IntStream.Builder builder, int i) {
        builder.accept(i);
        return builder;
    }
}
