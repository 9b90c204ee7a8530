/*
 * IntConsumer that pushes each int into a stored Sink, either directly or through a pipeline
 * helper.
 */
package java.util.stream;

import java.util.function.IntConsumer;

import predicate.LinkClickAction;

public final class t_2 implements IntConsumer {
	public final Sink d;
	// picks the branch that accept runs
	public final int c;

	public t_2(final Sink sink, final int kind) {
		this.c = kind;
		this.d = sink;
	}

	@Override
	public final void accept(final int value) {
		final Sink sink = this.d;
		// c 0 and c 1 make the same call; any other value requires the sink to be an
		// IntPipeline$7$1 and throws ClassCastException otherwise.
		switch (c) {
		default:
			IntPipeline$7$1.a((IntPipeline$7$1) sink, value);
			break;
		case 0:
			sink.accept(value);
			break;
		case 1:
			sink.accept(value);
			break;
		}
	}

	@Override
	public final IntConsumer andThen(final IntConsumer after) {
		return LinkClickAction.andThen(this, after);
	}
}
