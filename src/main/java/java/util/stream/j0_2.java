/*
 * Static helpers that let a Sink.OfInt take a boxed Integer or a plain Object and pass it on as a
 * primitive int.
 */
package java.util.stream;

public abstract class j0_2 {

	public static void a(Sink.OfInt sink, Integer value) {
		if (Tripwire.ENABLED)
			Tripwire.trip(sink.getClass(), "{0} calling Sink.OfInt.accept(Integer)");
		sink.accept(value.intValue());
	}

	public static void b(Sink.OfInt sink, Object value) {
		// The cast makes a non-Integer throw ClassCastException and selects the accept(Integer)
		// overload.
		sink.accept((Integer) (value));
	}
}
