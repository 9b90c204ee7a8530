/*
 * Consumer that sends each element either into a Sink or onto a List, as selected by c.
 */
package java.util.stream;

import java.util.List;
import java.util.function.Consumer;

import predicate.CategoriesViewModelFactory;

public final class m0_2 implements Consumer {
	// a Sink when c is 0, otherwise a List
	public final Object d;
	public final int c;

	public m0_2(final Object target, final int kind) {
		this.c = kind;
		this.d = target;

	}

	@Override
	public final void accept(final Object element) {
		// Only c 0 uses the Sink; any other value casts d to List, so a Sink stored with a nonzero
		// c throws ClassCastException.
		switch (this.c) {
		case 0:
			((Sink) this.d).accept(element);
			break;
		default:
			((List) this.d).add(element);
			break;
		}
	}

	@Override
	public final Consumer andThen(final Consumer after) {
		return CategoriesViewModelFactory.andThen(this, after);
	}
}
