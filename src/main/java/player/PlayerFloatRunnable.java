/*
 * Packages a YouTubePlayerBridge, a float argument and an action code so that a static bridge
 * method taking that float runs later as a Runnable.
 */
package player;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge;

public final class PlayerFloatRunnable implements Runnable {
    public final int actionId;
    public final YouTubePlayerBridge bridge;
    public final float value;

    /**
     * The action code is the last argument, after the bridge and the float.
     */
    public PlayerFloatRunnable(YouTubePlayerBridge youTubePlayerBridge, float f, int i) {
        this.actionId = i;
        this.bridge = youTubePlayerBridge;
        this.value = f;
    }

    @Override
    public final void run() {
        int i = this.actionId;
        float f = this.value;
        YouTubePlayerBridge youTubePlayerBridge = this.bridge;
        // Code 0 passes the value to i and 1 passes it to d; any other code, such as 5, passes it
        // to f.
        switch (i) {
            case 0:
                YouTubePlayerBridge.i(youTubePlayerBridge, f);
                return;
            case 1:
                YouTubePlayerBridge.d(youTubePlayerBridge, f);
                return;
            default:
                YouTubePlayerBridge.f(youTubePlayerBridge, f);
                return;
        }
    }
}
