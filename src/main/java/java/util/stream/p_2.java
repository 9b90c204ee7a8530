package java.util.stream;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import predicate.CategoriesViewModelFactory;

/**
 * Consumer holding two objects whose types depend on c; it forwards each element, together with
 * both objects, to one of three static helpers.
 */
public final class p_2 implements Consumer {
	public final Object d;
	public final Object e;
	// picks the branch that accept runs
	public final int c;

	public p_2(final Object first, final Object second, final int kind) {
		this.c = kind;
		this.d = first;
		this.e = second;
	}

	@Override
	public final void accept(final Object element) {
		final Object second = this.e;
		final Object first = this.d;
		// c 0 expects an AtomicBoolean and a ConcurrentHashMap, c 1 a BiConsumer and a second
		// object passed uncast, and any other value a DistinctSpliterator and a downstream
		// Consumer.
		switch (c) {
		case 0:
			DistinctOps$1.g((AtomicBoolean) first, (ConcurrentHashMap) second, element);
			break;
		case 1:
			ReferencePipeline.f((BiConsumer) first, second, element);
			break;
		default:
			StreamSpliterators.DistinctSpliterator.a((StreamSpliterators.DistinctSpliterator) first,
					(Consumer) second, element);
			break;
		}
	}

	@Override
	public final Consumer andThen(final Consumer after) {
		return CategoriesViewModelFactory.andThen(this, after);
	}
}
