/*
 * Packages a YouTubePlayerBridge with a numeric action code so one of its static methods can run
 * later as a Runnable.
 */
package player;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge;

public final class PlayerBridgeRunnable implements Runnable {
    public final int actionId;
    public final YouTubePlayerBridge bridge;

    /**
     * The bridge comes first and the action code second, the reverse of the field order.
     */
    public PlayerBridgeRunnable(YouTubePlayerBridge youTubePlayerBridge, int i) {
        this.actionId = i;
        this.bridge = youTubePlayerBridge;
    }

    @Override
    public final void run() {
        int i = this.actionId;
        YouTubePlayerBridge youTubePlayerBridge = this.bridge;
        // Code 0 calls c and 1 calls h; any other value, such as 2 or -1, falls through to e.
        switch (i) {
            case 0:
                YouTubePlayerBridge.c(youTubePlayerBridge);
                return;
            case 1:
                YouTubePlayerBridge.h(youTubePlayerBridge);
                return;
            default:
                YouTubePlayerBridge.e(youTubePlayerBridge);
                return;
        }
    }
}
