package app.snackbar;

import androidx.compose.foundation.shape.CornerBasedShape;
import androidx.compose.runtime.Composer;

/**
 * Each getter takes a Composer, so call them only during composition.
 */
public interface SnackbarStyle {
    long getBackgroundColor(Composer composer);

    long getContentColor(Composer composer);

    CornerBasedShape getShape(Composer composer);
}
