package app.common.util.helpers;

import android.util.Log;
import android.widget.EditText;

/**
 * The steps of the app's exception handlers, which write method name + " Line:-" + line number +
 * " Error:- " + exception once to System.out and once to the log, and the input checks of the
 * forms.
 */
public class ErrorLogger {

    /** Appends the method name and the label that comes before the line number. */
    public static StringBuilder appendLocation(StackTraceElement element, StringBuilder builder, String label) {
        return builder.append(element.getMethodName()).append(label);
    }

    /**
     * Ends the line with the line number, the label and the exception, prints it to System.out,
     * and returns a new builder for the log line.
     */
    public static StringBuilder appendError(StackTraceElement element, StringBuilder builder, String label, Exception e) {
        System.out.println(builder.append(element.getLineNumber()).append(label).append(e));
        return new StringBuilder();
    }

    /** Ends the line as appendError does and logs it under the tag. */
    public static void logError(StackTraceElement element, StringBuilder builder, String label, Exception e, String tag) {
        Log.d(tag, builder.append(element.getLineNumber()).append(label).append(e).toString());
    }

    public static boolean isEmpty(EditText editText) {
        return editText.getText().toString().isEmpty();
    }

    /** True when the whole text matches the pattern. */
    public static boolean matchesPattern(EditText editText, String pattern) {
        return editText.getText().toString().matches(pattern);
    }
}
