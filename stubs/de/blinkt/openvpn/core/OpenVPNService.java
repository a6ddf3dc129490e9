/*
 * Stand-in for the OpenVPN for Android library's VPN service, which Maven Central does not serve.
 * The real one is a device-level VpnService that can't run here; this plain Service opens no
 * tunnel. A start command (any action but START_SERVICE) "connects": the VpnStatus listeners hear
 * "VPN_GENERATE_CONFIG", then "CONNECTED", each after a main-looper post. d4(), stopVPN() through
 * the binder, or the service's destruction "disconnects": they hear "NO_PROCESS".
 *
 * The app shipped a modified copy of this service; the public fields below are the members of
 * that copy that the app's own code (SplashCountDownTimer, VpnHandlerService, DispatchTask) uses,
 * under the names the app's code uses.
 */
package de.blinkt.openvpn.core;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Binder;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import de.blinkt.openvpn.VpnProfile;

public class OpenVPNService extends Service {

    public static final String START_SERVICE = "de.blinkt.openvpn.START_SERVICE";

    /** Set by the app when the VPN stops; while it is set, the app's session timer cancels t. Cleared on connect. */
    public static boolean S_3;
    /** True while the stand-in is connected. */
    public static boolean R;

    /** Stand-in only: while true, a start reports VPN_GENERATE_CONFIG and then NO_PROCESS, never CONNECTED. */
    public static boolean failConnects;

    /** Stand-in only: the server address of the last started config's "remote" line (null if it had none). */
    public static String remote;

    /** Stand-in only: the profile (the "profile" extra) the last start command was given, or null. */
    public static VpnProfile profile;

    /** Session time in ms: used (A), connected (B) and allowed (C), advanced by the app's session timer. */
    public long A;
    public long B;
    public long C;
    /** Usage counters the app's session timer saves under the keys below. */
    public long u;
    public long v;
    public long w;
    public long x;
    public long y_3;
    public long z;
    /** Seconds between two saves of the counters (never 0: the app divides by it). */
    public int J = 30;
    /** Where the counters are saved, and the key parts (E, F + H_3, G + H_3, E + "_time"). */
    public SharedPreferences I_3;
    public String E = "session_usage";
    public String F = "session_usage_in";
    public String G = "session_usage_out";
    public String H_3 = "";
    /** The app's session timer; the app creates it, the stand-in only cancels it on disconnect. */
    public CountDownTimer t;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final LocalBinder binder = new LocalBinder();

    @Override
    public void onCreate() {
        super.onCreate();
        I_3 = getSharedPreferences("openvpn_session", MODE_PRIVATE);
    }

    /**
     * Gives the binder for any intent, whereas the library's service returns it only for a
     * START_SERVICE bind and passes other binds to VpnService.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null || !START_SERVICE.equals(intent.getAction())) {
            profile = intent == null ? null : (VpnProfile) intent.getSerializableExtra("profile");
            connect(intent == null ? null : intent.getStringExtra("config"));
        }
        return START_NOT_STICKY;
    }

    /** Stops the VPN (the app's name for it). */
    public void d4() {
        if (!R) {
            return;
        }
        R = false;
        if (t != null) {
            t.cancel();
        }
        main.post(() -> VpnStatus.updateStateString("NO_PROCESS", "", ConnectionStatus.LEVEL_NOTCONNECTED));
    }

    @Override
    public void onDestroy() {
        d4();
        super.onDestroy();
    }

    private void connect(String config) {
        if (R) {
            return;
        }
        R = true;
        S_3 = false;
        remote = null;
        if (config != null) {
            for (String line : config.split("\n")) {
                String[] parts = line.trim().split("\\s+");
                if (parts.length > 1 && parts[0].equals("remote")) {
                    remote = parts[1];
                    break;
                }
            }
        }
        main.post(() -> VpnStatus.updateStateString("VPN_GENERATE_CONFIG", "", ConnectionStatus.LEVEL_START));
        if (failConnects) {
            R = false;
            main.post(() -> VpnStatus.updateStateString("NO_PROCESS", "", ConnectionStatus.LEVEL_NOTCONNECTED));
            return;
        }
        main.post(() -> VpnStatus.updateStateString("CONNECTING", "", ConnectionStatus.LEVEL_START));
        main.post(() -> VpnStatus.updateStateString("CONNECTED", "", ConnectionStatus.LEVEL_CONNECTED));
        bytesIn = 0;
        bytesOut = 0;
        main.removeCallbacks(countBytes);
        main.postDelayed(countBytes, 1000L);
    }

    /** The connection's byte counts: each connection counts from zero, as the engine does. */
    private long bytesIn;
    private long bytesOut;

    /** While connected, reports 2 KiB in and 1 KiB out each second to the byte-count listeners. */
    private final Runnable countBytes = new Runnable() {
        @Override
        public void run() {
            if (!R) {
                return;
            }
            bytesIn += 2048;
            bytesOut += 1024;
            VpnStatus.updateByteCount(bytesIn, bytesOut);
            main.postDelayed(this, 1000L);
        }
    };

    private final class LocalBinder extends Binder implements IOpenVPNServiceInternal {
        LocalBinder() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean stopVPN(boolean replaceConnection) {
            d4();
            return true;
        }
    }
}
