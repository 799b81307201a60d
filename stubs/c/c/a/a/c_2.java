package c.c.a.a;

/**
 * Replacement for the FFmpeg wrapper's command handler (stubs/, see README): the callbacks that
 * ffmpeg.runner.FFmpegManager.execute makes on the main thread.
 */
public abstract class c_2 {
    /** The command is starting. */
    public abstract void onStart();

    /** The command failed; s is its output. */
    public abstract void a(String s);

    /** One line of the command's output. */
    public abstract void b(String s);

    /** The command succeeded; s is its output. */
    public abstract void c(String s);

    /** The command has ended, after a(String) or c(String). */
    public abstract void a();
}
