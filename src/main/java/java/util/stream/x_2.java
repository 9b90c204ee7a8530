/*
 * Adds a long to the given builder and returns that same builder.
 */
package java.util.stream;

public abstract class x_2 {
    public static LongStream.Builder a(LongStream.Builder builder, long l) {
        builder.accept(l);
        return builder;
    }
}
