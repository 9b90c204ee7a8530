/*
 * Static helpers that let a Sink.OfLong take a boxed Long or a plain Object and pass it on as a
 * primitive long.
 */
package java.util.stream;

public abstract class k0_2 {

	public static void a(Sink.OfLong sink, Long value) {
		if (Tripwire.ENABLED)
			Tripwire.trip(sink.getClass(), "{0} calling Sink.OfLong.accept(Long)");
		sink.accept(value.longValue());
	}

	public static void b(Sink.OfLong sink, Object value) {
		sink.accept((Long) (value));
	}
}
