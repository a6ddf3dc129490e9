/*
 * Stand-in for the OpenVPN for Android library's status hub, which Maven Central does not serve:
 * it passes the state changes of the stand-in OpenVPNService, and any byte counts reported to it,
 * on to the registered listeners, on the calling thread. As the engine does, a newly added state
 * listener is told the last state (once one was reported), a byte-count listener the last counts.
 */
package de.blinkt.openvpn.core;

import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class VpnStatus {

    public interface StateListener {
        void updateState(String state, String logmessage, ConnectionStatus level);

        void setConnectedVPN(String uuid);
    }

    public interface ByteCountListener {
        void updateByteCount(long in, long out, long diffIn, long diffOut);
    }

    private static final List<StateListener> stateListeners = new CopyOnWriteArrayList<>();
    private static final List<ByteCountListener> byteCountListeners = new CopyOnWriteArrayList<>();
    private static long lastIn;
    private static long lastOut;
    private static String lastState;
    private static String lastMessage;
    private static ConnectionStatus lastLevel;

    private VpnStatus() {
    }

    public static void addStateListener(StateListener listener) {
        if (!stateListeners.contains(listener)) {
            stateListeners.add(listener);
            if (lastState != null) {
                listener.updateState(lastState, lastMessage, lastLevel);
            }
        }
    }

    public static void removeStateListener(StateListener listener) {
        stateListeners.remove(listener);
    }

    public static void updateStateString(String state, String message, ConnectionStatus level) {
        lastState = state;
        lastMessage = message;
        lastLevel = level;
        for (StateListener listener : stateListeners) {
            listener.updateState(state, message, level);
        }
    }

    public static void addByteCountListener(ByteCountListener listener) {
        if (!byteCountListeners.contains(listener)) {
            byteCountListeners.add(listener);
            listener.updateByteCount(lastIn, lastOut, 0, 0);
        }
    }

    public static void removeByteCountListener(ByteCountListener listener) {
        byteCountListeners.remove(listener);
    }

    /** Reports total bytes in and out; listeners also get the change since the last report. */
    public static synchronized void updateByteCount(long in, long out) {
        long diffIn = in - lastIn;
        long diffOut = out - lastOut;
        lastIn = in;
        lastOut = out;
        for (ByteCountListener listener : byteCountListeners) {
            listener.updateByteCount(in, out, diffIn, diffOut);
        }
    }

    /**
     * Writes to the Android log at warning level, whereas the library adds an error entry to its
     * own VPN log.
     */
    public static void logException(String context, Exception e) {
        Log.w("VpnStatus", context, e);
    }
}
