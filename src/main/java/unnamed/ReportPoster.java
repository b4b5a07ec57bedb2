/*
 * Sends a map of report fields to a URL as a form-encoded body, then logs each line of the reply.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.Iterator;
import java.util.Map;

final class ReportPoster
{
    static void postData(Map data, URL url)
        throws KeyManagementException, NoSuchAlgorithmException, IOException
    {
        URLConnection connection = url.openConnection();

        // Three-second limits on connecting and on each read keep a dead endpoint from stalling
        // the caller for long.
        connection.setConnectTimeout(3000);
        connection.setReadTimeout(3000);

        StringBuilder content = new StringBuilder();
        // Keys and values must be Strings or the casts throw; each pair is UTF-8 encoded and
        // joined with '&' in map order, e.g. {a=1, b=x y} gives "a=1&b=x+y".
        Iterator keyIter = data.keySet().iterator();
        while (keyIter.hasNext()) {
            if (content.length() != 0) {
                content.append('&');
            }

            String paramName = (String)keyIter.next();
            String paramValue = (String)data.get(paramName);

            content.append(URLEncoder.encode(paramName, "UTF-8")).append('=').append(URLEncoder.encode(paramValue, "UTF-8"));
        }

        // Must come before getOutputStream, which refuses to open a request body otherwise; the
        // writer's default charset does not matter because the encoded body is plain ASCII.
        connection.setDoOutput(true);
        OutputStreamWriter writer = new OutputStreamWriter(connection.getOutputStream());
        try {
            LogUtil.debug("ACRA", "Posting crash report data");
            writer.write(content.toString());

            writer.flush();
        } finally {
            writer.close();
        }

        LogUtil.debug("ACRA", "Reading response");
        BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                LogUtil.debug("ACRA", line);
            }
        } finally {
            reader.close();
        }
    }

}
