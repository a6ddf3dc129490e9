// Stand-in for an R8-renamed Play Billing internal (billing is not served): an immutable copy of a list.
package com.google.android.gms.internal.play_billing;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class B_2 {
    public static List<Object> r(List<?> list) {
        return Collections.unmodifiableList(new ArrayList<Object>(list));
    }
}
