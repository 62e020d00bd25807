package callback;

/**
 * Data binding's generated long-click callback: forwards a long click to the binding with the
 * source id of the expression that set it.
 */
public final class ViewLongClickListener implements android.view.View.OnLongClickListener {
    final LongClickCallback mListener;
    final int mSourceId;
    public ViewLongClickListener(LongClickCallback listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }
    @Override
    public boolean onLongClick(android.view.View callbackArg_0) {
        return mListener._internalCallbackOnLongClick(mSourceId , callbackArg_0);
    }
    public interface LongClickCallback {
        boolean _internalCallbackOnLongClick(int sourceId , android.view.View callbackArg_0);
    }
}
