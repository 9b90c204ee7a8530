/*
 * Adapts a ToLongFunction into a collector accumulator: each (container, element) pair is passed
 * with the mapper to one of three Collectors helpers, chosen by c.
 */
package java.util.stream;

import java.util.LongSummaryStatistics;
import java.util.function.BiConsumer;
import java.util.function.ToLongFunction;

import predicate.BiConsumerDefaults;

public final class i_2 implements BiConsumer {
	public final ToLongFunction d;
	// picks the branch that accept runs
	public final int c;

	public i_2(final ToLongFunction mapper, final int kind) {
		this.c = kind;
		this.d = mapper;
	}

	@Override
	public final void accept(final Object container, final Object element) {
		final ToLongFunction mapper = this.d;
		// c 0 casts the container to LongSummaryStatistics, c 1 to long[], and any other value
		// also to long[] but through a different helper, so a container of the wrong type throws
		// ClassCastException.
		switch (c) {
		case 0:
			Collectors.d0(mapper, (LongSummaryStatistics) container, element);
			break;
		case 1:
			Collectors.h(mapper, (long[]) container, element);
			break;
		default:
			Collectors.Q(mapper, (long[]) container, element);
			break;
		}
	}

	@Override
	public final BiConsumer andThen(final BiConsumer after) {
		return BiConsumerDefaults.andThen(this, after);
	}
}
