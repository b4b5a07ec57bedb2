package unnamed;

import com.torvatro.sns.dicegame.entity.GlobalApp;
import com.torvatro.sns.dicegame.tools.ModuleException;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * Posts one error report (built by ModuleException.reportError) to system.php as type=error with
 * the fields error (the exception's text) and content (the report); run on its own thread. A
 * failed post is only logged, never reported again.
 */
public final class ErrorReportTask implements Runnable
{
    private final ModuleException exception;
    private final String report;

    public ErrorReportTask(ModuleException exception, String report)
    {
        this.exception = exception;
        this.report = report;
    }

    @Override
    public void run()
    {
        try {
            Map<String, String> data = new HashMap<String, String>();
            data.put("type", "error");
            data.put("sid", GlobalApp.uSid == null ? "" : GlobalApp.uSid);
            data.put("error", String.valueOf(exception));
            data.put("content", report == null ? "" : report);
            ReportPoster.postData(data, new URL(DiceGameApi.systemUrl));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
