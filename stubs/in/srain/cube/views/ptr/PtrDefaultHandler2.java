package in.srain.cube.views.ptr;

/**
 * Stands in for the pull-to-refresh library's default handler with load-more: callers extend it
 * and implement both callbacks; when the pull may start is decided by PtrFrameLayout.
 */
public abstract class PtrDefaultHandler2 implements PtrHandler {
}
