package app.snackbar;

import androidx.compose.foundation.shape.CornerBasedShape;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.ui.compose.ComposeHelpersKt;

/**
 * Default variant: primary background with onPrimary content, and one shared instance.
 */
public final class DefaultSnackbarStyle implements SnackbarStyle {
    public static final DefaultSnackbarStyle instance = new DefaultSnackbarStyle();

    public DefaultSnackbarStyle() {
    }

    @Override
    public final long getContentColor(Composer composer) {
        // Every start needs a matching endReplaceableGroup before return, or the composer's group
        // nesting breaks. Keep the color read between the two calls.
        composer.startReplaceableGroup(128892000);
        // Tracing is checked again before the end call, so start and end stay paired.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(128892000, 0, -1, "melon.mods.core.ui.snackbar.SnackbarStyle.<get-contentColor> (SnackbarStyle.kt:28)");
        }
        // onPrimary is the content color that pairs with the primary background below.
        long j = MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).getOnPrimary_0d7_KjU();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return j;
    }

    @Override
    public final CornerBasedShape getShape(Composer composer) {
        // Uses the same helper as the error style, so both variants have the same corners.
        return ComposeHelpersKt.getSnackbarShape(composer);
    }

    @Override
    public final long getBackgroundColor(Composer composer) {
        composer.startReplaceableGroup(-2075696546);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-2075696546, 0, -1, "melon.mods.core.ui.snackbar.SnackbarStyle.<get-backgroundColor> (SnackbarStyle.kt:26)");
        }
        long j = MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).getPrimary_0d7_KjU();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return j;
    }
}
