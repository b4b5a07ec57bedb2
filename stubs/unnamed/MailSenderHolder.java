/*
 * Stand-in for the mail sender that ReportDeleteThread uses to mail a saved crash report: the project
 * has no mail account or mail library, so send() sends nothing and answers false, which makes
 * ReportDeleteThread keep the report file.
 */
package unnamed;

import java.util.Vector;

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
