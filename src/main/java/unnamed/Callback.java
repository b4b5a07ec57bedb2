/*
 * Listener with one callback carrying a URL string and one signalling completion.
 */
package unnamed;

public interface Callback {

    void onMessage(String src_url);

    void onFinish();

}
