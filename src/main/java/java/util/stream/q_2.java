/*
 * BinaryOperator that passes its two operands and a stored BiConsumer to a static helper of
 * LongPipeline, IntPipeline or DoublePipeline, chosen by c, and returns that helper's result.
 */
package java.util.stream;

import java.util.function.BiConsumer;
import java.util.function.BiFunction;
import java.util.function.BinaryOperator;
import java.util.function.Function;

import predicate.BiFunctionDefaults;

public final class q_2 implements BinaryOperator {
	// picks the branch that apply runs
	public final int c;
	public final BiConsumer d;

	public q_2(final BiConsumer consumer, final int kind) {
		this.c = kind;
		this.d = consumer;
	}

	@Override
	public final BiFunction andThen(final Function after) {
		return BiFunctionDefaults.andThen(this, after);
	}

	@Override
	public final Object apply(final Object left, final Object right) {
		final BiConsumer biConsumer = this.d;
		// c 1 selects IntPipeline, c 0 DoublePipeline, and any other value LongPipeline; left and
		// right are passed on uncast.
		switch (c) {
		default:
			return LongPipeline.g(biConsumer, left, right);
		case 1:
			return IntPipeline.e(biConsumer, left, right);
		case 0:
			return DoublePipeline.l(biConsumer, left, right);
		}
	}
}
