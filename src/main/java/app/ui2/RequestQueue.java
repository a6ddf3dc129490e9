package app.ui2;

import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.measurement.U1_2;

/**
 * The view binding of a country row (layout item_country). R8 merged it with a request queue class
 * whose half nothing here used; the fields keep their merged names.
 */
public final class RequestQueue {
    public final FrameLayout sequenceNumber;
    public final AppCompatImageView currentRequests;
    public final AppCompatImageView cacheQueue;
    public final U1_2 networkQueue;
    public final AppCompatTextView finishedListeners;
    public final AppCompatTextView waitingListeners;
    public final ConstraintLayout cache;
    public final ConstraintLayout delivery;
    public final CardView networkDispatchers;
    public final RecyclerView responseDelivery;
    public AppCompatTextView cacheDispatcher;

    /**
     * Arguments land in fields by position. For example, firstText is stored in cacheDispatcher.
     */
    public RequestQueue(FrameLayout frameLayout, AppCompatImageView imageView, U1_2 included,
                        ConstraintLayout constraintLayout, ConstraintLayout innerLayout, CardView cardView, AppCompatImageView secondImageView,
                        AppCompatTextView firstText, AppCompatTextView secondText, RecyclerView recyclerView, AppCompatTextView thirdText) {
        this.sequenceNumber = frameLayout;
        this.currentRequests = imageView;
        this.networkQueue = included;
        this.cache = constraintLayout;
        this.delivery = innerLayout;
        this.networkDispatchers = cardView;
        this.cacheQueue = secondImageView;
        this.cacheDispatcher = firstText;
        this.finishedListeners = secondText;
        this.responseDelivery = recyclerView;
        this.waitingListeners = thirdText;
    }
}
