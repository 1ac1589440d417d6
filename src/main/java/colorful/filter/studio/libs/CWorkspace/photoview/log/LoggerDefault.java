/*
 * Forwards every Logger call to android.util.Log at the same level, with id as the log tag, and
 * returns whatever Log returns.
 */
package colorful.filter.studio.libs.CWorkspace.photoview.log;

import android.util.Log;

/**
 * 默认logger，使用android.util.Log打印
 */
public class LoggerDefault implements Logger {

    /**
     * Whether verbose lines show depends on the device's log filtering, not on this class.
     */
    @Override
    public int v(String id, String msg) {
        return Log.v(id, msg);
    }

    @Override
    public int v(String id, String msg, Throwable tr) {
        // Each overload that takes a Throwable hands it to Log, which writes its stack trace after
        // the message.
        return Log.v(id, msg, tr);
    }

    @Override
    public int d(String id, String msg) {
        return Log.d(id, msg);
    }

    @Override
    public int d(String id, String msg, Throwable tr) {
        return Log.d(id, msg, tr);
    }

    @Override
    public int i(String id, String msg) {
        return Log.i(id, msg);
    }

    @Override
    public int i(String id, String msg, Throwable tr) {
        return Log.i(id, msg, tr);
    }

    @Override
    public int w(String id, String msg) {
        return Log.w(id, msg);
    }

    @Override
    public int w(String id, String msg, Throwable tr) {
        return Log.w(id, msg, tr);
    }

    @Override
    public int e(String id, String msg) {
        return Log.e(id, msg);
    }

    @Override
    public int e(String id, String msg, Throwable tr) {
        return Log.e(id, msg, tr);
    }
}
