/*
 * Adds a value to a Stream.Builder and returns that same builder, so calls can be chained.
 */
package java.util.stream;

public abstract class n0_2 {

	public static Stream.Builder a(Stream.Builder builder, Object value) {
		builder.accept(value);
		return builder;
	}
}
