/*
 * Empty abstract class with no members, so it carries no behavior or state.
 */
package androidx.compose.ui.layout;

public abstract class h {
}
