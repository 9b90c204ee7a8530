package base;

/**
 * Adds no members; the route helpers it is used with (checkChildRoute) live in ComposeHelpersKt.
 */
public abstract class ViewModelBase {
}
