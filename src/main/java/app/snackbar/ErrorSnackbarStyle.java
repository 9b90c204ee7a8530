package app.snackbar;

import androidx.compose.foundation.shape.CornerBasedShape;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.ui.compose.ComposeHelpersKt;

/**
 * Error variant: error background with onError content, and one shared instance.
 */
public final class ErrorSnackbarStyle implements SnackbarStyle {
    public static final ErrorSnackbarStyle instance = new ErrorSnackbarStyle();

    public ErrorSnackbarStyle() {
    }

    @Override
    public final long getContentColor(Composer composer) {
        // Every start needs a matching endReplaceableGroup before return, or the composer's group
        // nesting breaks. Keep the color read between the two calls.
        composer.startReplaceableGroup(1867711396);
        // Tracing is checked again before the end call, so start and end stay paired.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1867711396, 0, -1, "melon.mods.core.ui.snackbar.SnackbarStyle.Error.<get-contentColor> (SnackbarStyle.kt:36)");
        }
        // onError is the content color that pairs with the error background below.
        long j = MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).getOnError_0d7_KjU();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return j;
    }

    @Override
    public final CornerBasedShape getShape(Composer composer) {
        // Uses the same helper as the default style, so both variants have the same corners.
        return ComposeHelpersKt.getSnackbarShape(composer);
    }

    @Override
    public final long getBackgroundColor(Composer composer) {
        composer.startReplaceableGroup(-518218590);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-518218590, 0, -1, "melon.mods.core.ui.snackbar.SnackbarStyle.Error.<get-backgroundColor> (SnackbarStyle.kt:34)");
        }
        long j = MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).getError_0d7_KjU();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return j;
    }
}
