/*
 * Registers ad listeners in fourteen Object-typed slots that can hold two very different things.
 * The no-argument constructor fills every slot with an empty HashSet, so the add methods can
 * register listeners. The other constructor stores views and an Nb in the same slots instead. Each
 * add method builds an lj from a listener and the Executor passed with it, then drops that entry
 * into one fixed set. The add methods cast their slot to HashSet, so they expect an instance made
 * by the no-argument constructor.
 */
package app.ui2;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ads.BannerAdListener;

import com.google.android.gms.internal.ads.Hi;
import com.google.android.gms.internal.ads.Nb;
import com.google.android.gms.internal.ads.ci;
import com.google.android.gms.internal.ads.lj;
import com.google.android.gms.internal.ads.oj;

import java.util.HashSet;
import java.util.concurrent.Executor;

public final class ListenerRegistry {
    /**
     * Declared as Object so the same field can hold either a HashSet of entries or a view,
     * depending on which constructor ran.
     */
    public final Object interstitialListeners;
    public final Object rewardListeners;
    public final Object appOpenListeners;
    public final Object nativeListeners;
    public final Object bannerListeners;
    public final Object langList;
    public final Object listenerSetF;
    public final Object listenerSetG;
    public final Object listenerSetH;
    public final Object listenerSetI;
    public final Object listenerSetJ;
    public final Object noOfApps;
    public final Object listenerSetM;
    public final Object listenerSetN;
    /**
     * The no-argument constructor leaves this null; only the view constructor sets it, to the last
     * TextView argument.
     */
    public Object owner;

    /**
     * Gives each of the fourteen final slots its own empty HashSet, so no two add methods ever
     * share a set; owner stays null.
     */
    public ListenerRegistry() {
        this.interstitialListeners = new HashSet();
        this.rewardListeners = new HashSet();
        this.appOpenListeners = new HashSet();
        this.nativeListeners = new HashSet();
        this.langList = new HashSet();
        this.listenerSetF = new HashSet();
        this.listenerSetG = new HashSet();
        this.listenerSetH = new HashSet();
        this.listenerSetI = new HashSet();
        this.listenerSetJ = new HashSet();
        this.bannerListeners = new HashSet();
        this.noOfApps = new HashSet();
        this.listenerSetM = new HashSet();
        this.listenerSetN = new HashSet();
    }

    /**
     * Assigns arguments by position, not by matching names: the four ConstraintLayouts go to the
     * interstitial, reward, app-open and native slots, and the four ImageViews go to langList and
     * listenerSetF through listenerSetH. The Nb goes to listenerSetI, and the six TextViews go to
     * listenerSetJ, bannerListeners, noOfApps, listenerSetM, listenerSetN and owner.
     */
    public ListenerRegistry(RelativeLayout root, ConstraintLayout interstitialListeners, ConstraintLayout rewardListeners, ConstraintLayout listenerSetE, ConstraintLayout listenerSetF, ImageView listenerSetG, ImageView listenerSetH,
                            ImageView listenerSetI, ImageView listenerSetJ, Nb appOpenListeners, TextView nativeListeners, TextView bannerListeners, TextView listenerSetL,
                            TextView listenerSetM, TextView listenerSetN, TextView listenerSetO) {
        this.interstitialListeners = interstitialListeners;
        this.rewardListeners = rewardListeners;
        this.appOpenListeners = listenerSetE;
        this.nativeListeners = listenerSetF;
        this.langList = listenerSetG;
        this.listenerSetF = listenerSetH;
        this.listenerSetG = listenerSetI;
        this.listenerSetH = listenerSetJ;
        this.listenerSetI = appOpenListeners;
        this.listenerSetJ = nativeListeners;
        this.bannerListeners = bannerListeners;
        this.noOfApps = listenerSetL;
        this.listenerSetM = listenerSetM;
        this.listenerSetN = listenerSetN;
        this.owner = listenerSetO;
    }

    /**
     * Stores into listenerSetI, not interstitialListeners; because the slot is a HashSet, adding
     * an entry equal to one already present leaves the set unchanged.
     */
    public void addInterstitialListener(ci listener, Executor executor) {
        lj entry = new lj(listener, executor);
        ((HashSet) this.listenerSetI).add(entry);
    }

    /**
     * The entry goes into rewardListeners, which has to hold a HashSet for the cast to succeed.
     */
    public void addRewardListener(Hi listener, Executor executor) {
        lj entry = new lj(listener, executor);
        ((HashSet) this.rewardListeners).add(entry);
    }

    /**
     * Uses the same lj wrapping as the other add methods, so banner entries differ from the others
     * only in the set they land in.
     */
    public void addBannerListener(BannerAdListener listener, Executor executor) {
        lj entry = new lj(listener, executor);
        ((HashSet) this.bannerListeners).add(entry);
    }

    /**
     * Adds to nativeListeners, which the view constructor would have filled with a
     * ConstraintLayout instead.
     */
    public void addNativeListener(oj listener, Executor executor) {
        lj entry = new lj(listener, executor);
        ((HashSet) this.nativeListeners).add(entry);
    }
}
