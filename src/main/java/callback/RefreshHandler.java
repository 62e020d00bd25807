package callback;

/**
 * Data binding's generated swipe-refresh callback: forwards a refresh to the binding with the
 * source id of the expression that set it.
 */
public final class RefreshHandler implements androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener {
    final RefreshListener mListener;
    final int mSourceId;
    public RefreshHandler(RefreshListener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }
    @Override
    public void onRefresh() {
        mListener._internalCallbackOnRefresh(mSourceId );
    }
    public interface RefreshListener {
        void _internalCallbackOnRefresh(int sourceId );
    }
}
