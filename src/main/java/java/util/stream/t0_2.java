package java.util.stream;

import java.util.function.LongConsumer;

import predicate.LongConsumerDefaults;

/**
 * Stateless LongConsumer that passes each value to one of two static helpers, chosen by c.
 */
public final class t0_2 implements LongConsumer {
	// picks the branch that accept runs
	public final int c;

	public t0_2(final int kind) {
		this.c = kind;
	}

	@Override
	public final void accept(final long value) {
		// Only c 0 goes to the SliceSpliterator.OfLong helper; every other value goes to e0_2.
		switch (c) {
		default:
			e0_2.j(value);
			break;
		case 0:
			StreamSpliterators.SliceSpliterator.OfLong.a(value);
			break;
		}
	}

	@Override
	public final LongConsumer andThen(final LongConsumer after) {
		return LongConsumerDefaults.andThen(this, after);
	}
}
