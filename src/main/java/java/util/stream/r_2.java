/*
 * DoubleConsumer that pushes each double into a stored Sink, either directly or through a pipeline
 * helper.
 */
package java.util.stream;

import java.util.function.DoubleConsumer;

import predicate.GamesUiState;

public final class r_2 implements DoubleConsumer {
	public final Sink d;
	// picks the branch that accept runs
	public final int c;

	public r_2(final Sink sink, final int kind) {
		this.c = kind;
		this.d = sink;
	}

	@Override
	public final void accept(final double value) {
		final Sink sink = this.d;
		// c 0 and c 1 make the same call; any other value requires the sink to be a
		// DoublePipeline$5$1 and throws ClassCastException otherwise.
		switch (c) {
		default:
			DoublePipeline$5$1.a((DoublePipeline$5$1) sink, value);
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
	public final DoubleConsumer andThen(final DoubleConsumer after) {
		return GamesUiState.andThen(this, after);
	}
}
