package unnamed;

/**
 * Owner of a ReportDeleteThread (which only keeps the reference). Nothing creates either one; the
 * error reports that do go out are posted by ModuleException.reportError through ErrorReportTask.
 */
public final class CrashReporter {
}
