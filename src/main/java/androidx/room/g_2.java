/*
 * Defers one of five QueryInterceptorStatement steps on the stored statement. Kinds 0 to 3 each
 * select one static method, and any other kind falls to a. Only the statement is stored, so each
 * step receives nothing else.
 */
package androidx.room;

public final class g_2 implements Runnable {
	// Selects which statement callback run() makes.
	public final int c;
	public final QueryInterceptorStatement d;

	@Override
	public final void run() {
		switch (c) {
		case 0:
			QueryInterceptorStatement.c(d);
			break;

		case 1:
			QueryInterceptorStatement.b(d);
			break;

		case 2:
			QueryInterceptorStatement.d(d);
			break;

		case 3:
			QueryInterceptorStatement.e(d);
			break;

		default:
			QueryInterceptorStatement.a(d);
			break;
		}
	}

	public g_2(QueryInterceptorStatement statement, int kind) {
		this.c = kind;
		this.d = statement;
	}
}
