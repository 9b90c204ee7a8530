/*
 * Adapts a ToIntFunction into a collector accumulator that forwards each container and element,
 * with the mapper, to a Collectors helper chosen by c.
 */
package java.util.stream;

import java.util.IntSummaryStatistics;
import java.util.function.BiConsumer;
import java.util.function.ToIntFunction;

import predicate.BiConsumerDefaults;

public final class j implements BiConsumer {
	public final ToIntFunction d;
	// picks the branch that accept runs
	public final int c;

	public j(final ToIntFunction mapper, final int kind) {
		this.c = kind;
		this.d = mapper;
	}

	@Override
	public final void accept(final Object container, final Object element) {
		final ToIntFunction mapper = this.d;
		// c 0 expects a long[] container, c 1 an int[], and any other value an
		// IntSummaryStatistics; a mismatch throws ClassCastException.
		switch (c) {
		case 0:
			Collectors.V(mapper, (long[]) container, element);
			break;
		case 1:
			Collectors.o(mapper, (int[]) container, element);
			break;
		default:
			Collectors.S(mapper, (IntSummaryStatistics) container, element);
			break;
		}
	}

	@Override
	public final BiConsumer andThen(final BiConsumer after) {
		return BiConsumerDefaults.andThen(this, after);
	}
}
