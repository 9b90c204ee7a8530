/*
 * Stateless IntConsumer that passes each value to one of two static helpers, chosen by c.
 */
package java.util.stream;

import java.util.function.IntConsumer;

import predicate.LinkClickAction;

public final class s0_2 implements IntConsumer {
	// picks the branch that accept runs
	public final int c;

	public s0_2(final int kind) {
		this.c = kind;
	}

	@Override
	public final void accept(final int value) {
		// Only c 0 goes to the SliceSpliterator.OfInt helper; every other value goes to d0_2.
		switch (c) {
		default:
			d0_2.j(value);
			break;
		case 0:
			StreamSpliterators.SliceSpliterator.OfInt.a(value);
			break;
		}
	}

	@Override
	public final IntConsumer andThen(final IntConsumer after) {
		return LinkClickAction.andThen(this, after);
	}
}
