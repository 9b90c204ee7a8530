/*
 * Defers one of two ProfileInstaller diagnostics calls, each given the stored callback, int code
 * and data object. Kind 0 calls b, and any other kind calls a.
 */
package androidx.profileinstaller;

public final class b implements Runnable {
	// Selects which diagnostics call run() makes.
	public final int c;
	public final ProfileInstaller.DiagnosticsCallback d;
	public final int e;
	public final Object f;

	@Override
	public final void run() {
		switch (c) {
		case 0:
			ProfileInstaller.b(d, e, f);
			break;

		default:
			ProfileInstaller.a(d, e, f);
			break;
		}
	}

	public b(ProfileInstaller.DiagnosticsCallback callback, int code, Object data, int kind) {
		this.c = kind;
		this.d = callback;
		this.e = code;
		this.f = data;
	}
}
