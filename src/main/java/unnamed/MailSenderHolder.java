package unnamed;

import java.util.Vector;

/**
 * Holds the mail sender ReportDeleteThread uses to mail a saved crash report. The project has no
 * mail account or mail library, so this sender is a stand-in: send() sends nothing and answers
 * false, which makes ReportDeleteThread keep the report file.
 */
public final class MailSenderHolder {

	public final MailSender mailSender = new MailSender();

	public static final class MailSender {

		/** Paths of the files to attach. */
		public final Vector<String> attachments = new Vector<String>();

		public final boolean send(String subject, String body) {
			return false;
		}
	}
}
