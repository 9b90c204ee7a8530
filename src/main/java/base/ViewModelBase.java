package base;

import app.ui.compose.ComposeHelpersKt;

/**
 * Adds no members; all behavior comes from ComposeHelpersKt.
 */
public abstract class ViewModelBase extends ComposeHelpersKt {
}
