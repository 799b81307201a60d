package ffmpeg.runner.exceptions;

/**
 * Replacement for the FFmpeg wrapper's exception (stubs/, see README): thrown by execute while an
 * earlier command is still running.
 */
public class FFmpegException extends Exception {
    public FFmpegException(String message) {
        super(message);
    }
}
