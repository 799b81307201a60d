package app.invite.util;

import android.os.AsyncTask;

public class FileUtils {

    /** Cancels the task if it is still running; true if it did. */
    public static boolean killTask(AsyncTask<?, ?, ?> task) {
        return task != null && task.cancel(true);
    }
}
