/*
 * Defers a RoomTrackingLiveData step on the stored instance. Kind 0 calls a, and any other kind
 * calls b.
 */
package androidx.room;

public final class h implements Runnable {
	// Selects which live data step run() makes.
	public final int c;
	public final RoomTrackingLiveData d;

	@Override
	public final void run() {
		switch (c) {
		case 0:
			RoomTrackingLiveData.a(d);
			break;

		default:
			RoomTrackingLiveData.b(d);
			break;
		}
	}

	public h(RoomTrackingLiveData liveData, int kind) {
		this.c = kind;
		this.d = liveData;
	}
}
