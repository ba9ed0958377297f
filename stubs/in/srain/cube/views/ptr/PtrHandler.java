package in.srain.cube.views.ptr;

/**
 * Stands in for the pull-to-refresh library's handler (its load-more branch is not served by any
 * registry): the callbacks PtrFrameLayout makes when a pull down or a pull up is let go.
 */
public interface PtrHandler {

    void onRefreshBegin(PtrFrameLayout frame);

    void onLoadMoreBegin(PtrFrameLayout frame);
}
