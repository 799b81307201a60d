package c.c.a.a;

/**
 * Replacement for the FFmpeg wrapper's binary-loading handler (stubs/, see README): the callbacks
 * that ffmpeg.runner.FFmpegManager.loadBinary makes on the main thread.
 */
public abstract class h {
    /** The ffmpeg program could not be run. */
    public abstract void a();

    /** The check has ended. */
    public abstract void b();

    /** The check is starting. */
    public abstract void c();
}
