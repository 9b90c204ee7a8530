package java.util.stream;

import java.util.Map;
import java.util.concurrent.ConcurrentMap;
import java.util.function.BiConsumer;
import java.util.function.BinaryOperator;
import java.util.function.Function;

import predicate.BiConsumerDefaults;

/**
 * Collector accumulator holding a key mapper, a value mapper and a merge operator, which it passes
 * with the container and each element to a Collectors map helper chosen by c.
 */
public final class k_2 implements BiConsumer {
	public final Function d;
	public final Function e;
	public final BinaryOperator f;
	// picks the branch that accept runs
	public final int c;

	public k_2(final Function keyMapper, final Function valueMapper, final BinaryOperator merger,
			final int kind) {
		this.c = kind;
		this.d = keyMapper;
		this.e = valueMapper;
		this.f = merger;
	}

	@Override
	public final void accept(final Object container, final Object element) {
		final Function valueMapper = this.e;
		final Function keyMapper = this.d;
		final BinaryOperator merger = this.f;
		// Only c 0 treats the container as a ConcurrentMap; every other value, including
		// negatives, takes the default branch and needs only a Map.
		switch (c) {
		default:
			Collectors.j0(keyMapper, valueMapper, merger, (Map) container, element);
			break;
		case 0:
			Collectors.x(keyMapper, valueMapper, merger, (ConcurrentMap) container, element);
			break;
		}
	}

	@Override
	public final BiConsumer andThen(final BiConsumer after) {
		return BiConsumerDefaults.andThen(this, after);
	}
}
