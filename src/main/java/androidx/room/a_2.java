/*
 * Defers an AutoCloser step on the stored closer. Kind 0 calls a, and any other kind calls b.
 */
package androidx.room;

public final class a_2 implements Runnable {
	// Selects which AutoCloser step run() makes.
	public final int c;
	public final AutoCloser d;

	@Override
	public final void run() {
		switch (c) {
		case 0:
			AutoCloser.a(d);
			break;

		default:
			AutoCloser.b(d);
			break;
		}
	}

	public a_2(AutoCloser closer, int kind) {
		this.c = kind;
		this.d = closer;
	}
}
