/*
 * Wraps a line-based socket exchange. No method here opens the socket, so socket, writer and
 * reader must be set through the package-private fields before send or receive do anything.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.PrintWriter;
import java.net.Socket;

public final class SocketConnection {
    Socket socket = null;
    PrintWriter writer = null;
    BufferedReader reader = null;
    /**
     * Updated on construction, on close and on each line received, but not on send.
     */
    long lastActivityTime = 0;

    public SocketConnection() {
        lastActivityTime = System.currentTimeMillis();
    }

    /**
     * Closes writer, reader and socket in that order; an exception skips the remaining closes, yet
     * the fields are still nulled.
     */
    public final void close() {
        try {
            if (writer != null) {
                writer.close();
            }
            if (reader != null) {
                reader.close();
            }
            if (socket != null) {
                socket.close();
            }
        } catch (Exception ex) {
        }
        writer = null;
        reader = null;
        socket = null;
        lastActivityTime = System.currentTimeMillis();
    }

    public final boolean send(String data) {
        if (socket != null && !socket.isClosed() && socket.isConnected()) {
            try {
                writer.println(data);
                return true;
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }

    /**
     * Blocks until a line arrives; null means not connected, end of stream or a swallowed read
     * error.
     */
    public final String receive() {
        String result = null;
        if (socket != null && !socket.isClosed() && socket.isConnected()) {
            try {
                result = reader.readLine();
                if (result != null) {
                    lastActivityTime = System.currentTimeMillis();
                }
            } catch (Exception e) {
            }
        }
        return result;
    }
}
