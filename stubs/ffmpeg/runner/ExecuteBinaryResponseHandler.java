package ffmpeg.runner;

/**
 * Replacement for the FFmpeg wrapper's command handler (stubs/, see README): the callbacks that
 * ffmpeg.runner.FFmpegManager.execute makes on the main thread.
 */
public abstract class ExecuteBinaryResponseHandler {
    /** The command is starting. */
    public abstract void onStart();

    /** The command failed; s is its output. */
    public abstract void onFailure(String s);

    /** One line of the command's output. */
    public abstract void onProgress(String s);

    /** The command succeeded; s is its output. */
    public abstract void onSuccess(String s);

    /** The command has ended, after onFailure or onSuccess. */
    public abstract void onFinish();
}
