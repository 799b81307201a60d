package ffmpeg.runner;

/**
 * Replacement for the FFmpeg wrapper's binary-loading handler (stubs/, see README): the callbacks
 * that ffmpeg.runner.FFmpegManager.loadBinary makes on the main thread.
 */
public abstract class LoadBinaryResponseHandler {
    /** The ffmpeg program could not be run. */
    public abstract void onFailure();

    /** The check has ended. */
    public abstract void onFinish();

    /** The check is starting. */
    public abstract void onStart();
}
