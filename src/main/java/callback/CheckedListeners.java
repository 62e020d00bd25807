package callback;

/**
 * Data binding's generated checked-change callback: forwards a check change to the binding with
 * the source id of the expression that set it.
 */
public final class CheckedListeners implements android.widget.CompoundButton.OnCheckedChangeListener {
    final CheckedListener mListener;
    final int mSourceId;
    public CheckedListeners(CheckedListener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }
    @Override
    public void onCheckedChanged(android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        mListener._internalCallbackOnCheckedChanged(mSourceId , callbackArg_0, callbackArg_1);
    }
    public interface CheckedListener {
        void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1);
    }
}
