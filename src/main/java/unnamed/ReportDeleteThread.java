/*
 * Runs as a background thread that mails one report file as an attachment and deletes the file
 * only when sending returns true, so a failed send leaves it on disk.
 */
package unnamed;

import java.io.File;

public final class ReportDeleteThread
    extends Thread
{
    final CrashReporter reporter;
    private String pendingFile = null;

    public ReportDeleteThread(CrashReporter reporter)
    {
        this.reporter = reporter;
    }

    @Override
    public final void run()
    {
        try {
            MailSenderHolder sender = new MailSenderHolder();
            String file = pendingFile;
            if (file != null) {
                sender.mailSender.attachments.addElement(file);
                if (sender.mailSender.send("骰友错误报告", "骰友错误报告附件")) {
                    (new File(file)).delete();
                }
            }
        } catch (Exception e) {
            LogUtil.errorFrom("ACRA", "", this);
        }
    }

    /**
     * Must be called before start(), since run reads pendingFile once; with none set, run does
     * nothing.
     */
    public final void setPendingFile(String path) {
        pendingFile = path;
    }
}
