// Stand-in for EpMedia's OnEditorListener: how an EpEditor job reports back. All three are called
// from the worker thread (see FFmpeg), so callers post UI work themselves.
package VideoHandle;

public interface OnEditorListener {
    void onSuccess();

    void onFailure();

    /** Share of the job done, 0..1. */
    void onProgress(float progress);
}
