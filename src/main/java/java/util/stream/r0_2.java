/*
 * Stateless DoubleConsumer that passes each value to one of two static helpers, chosen by c.
 */
package java.util.stream;

import java.util.function.DoubleConsumer;

import predicate.GamesUiState;

public final class r0_2 implements DoubleConsumer {
	// picks the branch that accept runs
	public final int c;

	public r0_2(final int kind) {
		this.c = kind;
	}

	@Override
	public final void accept(final double value) {
		// Only c 0 goes to the SliceSpliterator.OfDouble helper; every other value goes to c0_2.
		switch (c) {
		default:
			c0_2.j(value);
			break;
		case 0:
			StreamSpliterators.SliceSpliterator.OfDouble.a(value);
			break;
		}
	}

	@Override
	public final DoubleConsumer andThen(final DoubleConsumer after) {
		return GamesUiState.andThen(this, after);
	}
}
