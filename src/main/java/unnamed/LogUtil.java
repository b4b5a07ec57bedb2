/*
 * Offers static wrappers over android.util.Log that build each tag through buildTag; the shown
 * code never reads logConfig, so no level filtering happens here.
 */
package unnamed;

public final class LogUtil
{
    private static LogConfig logConfig = new LogConfig();

    public static final String getStackTraceString(Throwable throwable) {
        return android.util.Log.getStackTraceString(throwable);
    }

    public static final void debug(String tag, String message) {
        android.util.Log.d(buildTag(tag, null), message);
    }

    public static final void info(String tag, String message)
    {
        android.util.Log.i(buildTag(tag, null), message);
    }

    public static final void infoFrom(String tag, String message, Object caller)
    {
        android.util.Log.i(buildTag(tag, caller), message);
    }

    public static final void errorFrom(String tag, String message, Object caller)
    {
        android.util.Log.e(buildTag(tag, caller), message);
    }

    public static final void error(String tag, String message, Throwable throwable)
    {
        android.util.Log.e(buildTag(tag, null), message, throwable);
    }

    /**
     * A caller adds its class name, "::", the method name from stack frame 2 and "@" before the
     * tag. Frame 0 is buildTag and frame 1 is infoFrom or errorFrom, so frame 2 is their caller,
     * e.g. ReportDeleteThread.run yields "unnamed.ReportDeleteThread::run@ACRA" after the prefix.
     */
    private static final String buildTag(String tag, Object caller)
    {
        String str = "com.jb@";
        try
        {
            if (caller != null)
            {
                str = str + caller.getClass().getName();
                str = str + "::";
                str = str + new Exception().getStackTrace()[2].getMethodName();
                str = str + "@";
            }
            str = str + tag;
        } catch (Exception e) {
        }
        return str;
    }
}
