/*
 * Adds a double to a DoubleStream.Builder and returns that same builder, so calls can be chained.
 */
package java.util.stream;

public abstract class s_2 {

	public static DoubleStream.Builder a(DoubleStream.Builder builder, double value) {
		builder.accept(value);
		return builder;
	}
}
