package ffmpeg.runner;

import android.content.Context;
import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ffmpeg.runner.exceptions.FFmpegException;

/**
 * Replacement for the FFmpeg wrapper (stubs/, see README). The served wrapper carries only
 * Android-ABI binaries; this one hands the arguments to the machine's own ffmpeg program, in a
 * background task whose callbacks run on the main thread.
 */
public class FFmpegManager {
    private static FFmpegManager instance;

    public AsyncTask<Void, String, Integer> commandTask;
    public AsyncTask<Void, Void, Boolean> loaderTask;

    public static synchronized FFmpegManager getInstance(Context context) {
        if (instance == null) {
            instance = new FFmpegManager();
        }
        return instance;
    }

    /** Checks that ffmpeg runs: onStart() first, onFailure() if it doesn't, then onFinish(). */
    public void loadBinary(final LoadBinaryResponseHandler handler) {
        handler.onStart();
        loaderTask = new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... voids) {
                try {
                    Process process = new ProcessBuilder("ffmpeg", "-version").redirectErrorStream(true).start();
                    process.getInputStream().readAllBytes();
                    return process.waitFor() == 0;
                } catch (Exception e) {
                    return false;
                }
            }

            @Override
            protected void onPostExecute(Boolean runs) {
                if (!runs) {
                    handler.onFailure();
                }
                handler.onFinish();
            }
        }.execute();
    }

    /**
     * Runs ffmpeg with these arguments: onStart(), onProgress(line) for each output line, then
     * onSuccess(output) on exit code 0 or onFailure(output) otherwise, then onFinish(). Cancelling
     * commandTask ends the process.
     */
    public void execute(final String[] command, final ExecuteBinaryResponseHandler handler) throws FFmpegException {
        if (commandTask != null && commandTask.getStatus() != AsyncTask.Status.FINISHED) {
            throw new FFmpegException("FFmpeg command is already running");
        }
        commandTask = new AsyncTask<Void, String, Integer>() {
            private final StringBuilder output = new StringBuilder();

            @Override
            protected void onPreExecute() {
                handler.onStart();
            }

            @Override
            protected Integer doInBackground(Void... voids) {
                List<String> args = new ArrayList<>(Arrays.asList("ffmpeg", "-nostdin"));
                args.addAll(Arrays.asList(command));
                Process process = null;
                try {
                    process = new ProcessBuilder(args).redirectErrorStream(true).start();
                    final BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
                    Thread readerThread = new Thread(() -> {
                        try {
                            String line;
                            while ((line = reader.readLine()) != null) {
                                output.append(line).append('\n');
                                publishProgress(line);
                            }
                        } catch (Exception ignored) {
                            // the process was ended
                        }
                    });
                    readerThread.start();
                    // waitFor is interrupted when the task is cancelled, and the process ends below
                    int exitCode = process.waitFor();
                    readerThread.join();
                    return exitCode;
                } catch (Exception e) {
                    output.append(e);
                    return -1;
                } finally {
                    if (process != null) {
                        process.destroy();
                    }
                }
            }

            @Override
            protected void onProgressUpdate(String... lines) {
                handler.onProgress(lines[0]);
            }

            @Override
            protected void onPostExecute(Integer exitCode) {
                if (exitCode == 0) {
                    handler.onSuccess(output.toString());
                } else {
                    handler.onFailure(output.toString());
                }
                handler.onFinish();
            }
        }.execute();
    }
}
