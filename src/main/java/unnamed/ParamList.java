package unnamed;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;

/**
 * The fields of one RequestLauncher request, in the order they were added.
 */
public final class ParamList extends ArrayList<NameValuePair> {
    public final void add(String name, String value) {
        add(new BasicNameValuePair(name, value));
    }
}
