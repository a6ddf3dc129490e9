package A0;

import android.os.Build;
import android.os.ext.SdkExtensions;

/** Stand-in for androidx privacysandbox AdServicesInfo: the AdServices extension version, 0 before R. */
public final class b_2 {
    public static final b_2 a = new b_2();

    public int a() {
        return Build.VERSION.SDK_INT >= 30 ? SdkExtensions.getExtensionVersion(SdkExtensions.AD_SERVICES) : 0;
    }
}
