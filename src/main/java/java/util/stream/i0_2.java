/*
 * Static helpers that let a Sink.OfDouble take a boxed Double or a plain Object and pass it on as
 * a primitive double.
 */
package java.util.stream;

public abstract class i0_2 {

	public static void a(Sink.OfDouble sink, Double value) {
		// Tripwire reports the boxed call before unboxing, and only when enabled; a null value
		// then throws NullPointerException at doubleValue.
		if (Tripwire.ENABLED)
			Tripwire.trip(sink.getClass(), "{0} calling Sink.OfDouble.accept(Double)");
		sink.accept(value.doubleValue());
	}

	public static void b(Sink.OfDouble sink, Object value) {
		sink.accept((Double) (value));
	}
}
