/*
 * Stateless Consumer that hands each element to one of three static helpers, chosen by c.
 */
package java.util.stream;

import java.util.function.Consumer;

import predicate.CategoriesViewModelFactory;

public final class u0_2 implements Consumer {
	// picks the branch that accept runs
	public final int c;

	public u0_2(final int kind) {
		this.c = kind;
	}

	@Override
	public final void accept(final Object element) {
		// c 0 and c 1 call two different SliceSpliterator.OfRef helpers; any other value,
		// including negatives, takes the default branch.
		switch (c) {
		case 0:
			StreamSpliterators.SliceSpliterator.OfRef.b(element);
			break;
		case 1:
			StreamSpliterators.SliceSpliterator.OfRef.a(element);
			break;
		default:
			y.e(element);
			break;
		}
	}

	@Override
	public final Consumer andThen(final Consumer after) {
		return CategoriesViewModelFactory.andThen(this, after);
	}
}
