package app.ui2;

import app.cache.RequestCache;

import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ui3.StringUtils;

import com.google.android.gms.internal.ads.L4_2;
import com.google.android.gms.internal.ads.m3_2;
import com.google.android.gms.internal.ads.p3_2;
import com.google.android.gms.internal.ads.q3_2;
import com.google.android.gms.internal.ads.s3_2;
import com.google.android.gms.internal.ads.w0_2;
import com.google.android.gms.internal.measurement.U1_2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Each instance has one of two shapes. The first constructor builds the request queue state. The
 * second stores views in the same fields. add and start cast these fields to queue types, so they
 * need an instance from the first constructor.
 */
public final class RequestQueue {
    public final Object sequenceNumber;
    public final Object currentRequests;
    public final Object cacheQueue;
    public final Object networkQueue;
    public final Object finishedListeners;
    public final Object waitingListeners;
    public final Object cache;
    public final Object delivery;
    public final Object networkDispatchers;
    public final Object responseDelivery;
    public Object cacheDispatcher;

    /**
     * Responses are posted through a Handler on the main looper. The four network dispatcher slots
     * stay null until start fills them.
     */
    public RequestQueue(RequestCache cache, w0_2 network) {
        L4_2 mainDelivery = new L4_2(new Handler(Looper.getMainLooper()));
        this.sequenceNumber = new AtomicInteger();
        this.currentRequests = new HashSet();
        this.cacheQueue = new PriorityBlockingQueue();
        this.networkQueue = new PriorityBlockingQueue();
        this.finishedListeners = new ArrayList();
        this.waitingListeners = new ArrayList();
        this.cache = cache;
        this.delivery = network;
        this.networkDispatchers = new q3_2[4];
        this.responseDelivery = mainDelivery;
    }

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

    /**
     * The request gets its back-reference and is registered in currentRequests before it is
     * numbered and queued. So by the time it can be picked up from cacheQueue, it is already
     * tracked.
     */
    public void add(s3_2 request) {
        request.i = this;
        // HashSet is not thread-safe, so every access to currentRequests should hold this same
        // lock.
        synchronized ((HashSet) this.currentRequests) {
            ((HashSet) this.currentRequests).add(request);
        }

        // incrementAndGet gives each request a distinct, increasing number, even across threads.
        // The first request gets 1, the second 2.
        request.h = ((AtomicInteger) this.sequenceNumber).incrementAndGet();
        request.d("add-to-queue");
        this.drainWaiting();
        ((PriorityBlockingQueue) this.cacheQueue).add(request);
    }

    public void drainWaiting() {
        synchronized ((ArrayList) this.waitingListeners) {
            Iterator iterator = ((ArrayList) this.waitingListeners).iterator();

            if (iterator.hasNext()) {
                Object listener = iterator.next();
                StringUtils.checkCast(listener);
                throw null;
            }
        }
    }

    /**
     * Dispatchers from an earlier start get e set and are interrupted before any replacements are
     * made. Calling start again therefore replaces the threads held in the fields rather than
     * adding to them.
     */
    public void start() {
        m3_2 previous = (m3_2) this.cacheDispatcher;
        if (previous != null) {
            previous.e = true;
            previous.interrupt();
        }

        q3_2[] dispatchers = (q3_2[]) this.networkDispatchers;

        int index;
        // Slots are null before the first start, hence the null check. The bound of 4 must match
        // the array length set in the constructor.
        for (int i = 0; i < 4; ++i) {
            q3_2 dispatcher = dispatchers[i];
            if (dispatcher != null) {
                dispatcher.e = true;
                dispatcher.interrupt();
            }
        }

        PriorityBlockingQueue cacheQueue = (PriorityBlockingQueue) this.cacheQueue;
        PriorityBlockingQueue networkQueue = (PriorityBlockingQueue) this.networkQueue;
        RequestCache cache = (RequestCache) this.cache;
        L4_2 responseDelivery = (L4_2) this.responseDelivery;
        // The single cache dispatcher receives both queues, the cache and the main-thread
        // delivery.
        m3_2 newCacheDispatcher = new m3_2(cacheQueue, networkQueue, cache, responseDelivery);
        this.cacheDispatcher = newCacheDispatcher;
        newCacheDispatcher.start();

        // Four network dispatchers are created, one per array slot. They share networkQueue, the
        // cache and the delivery.
        for (index = 0; index < 4; ++index) {
            networkQueue = (PriorityBlockingQueue) this.networkQueue;
            p3_2 network = (p3_2) this.delivery;
            cache = (RequestCache) this.cache;
            responseDelivery = (L4_2) this.responseDelivery;
            q3_2 dispatcher = new q3_2(networkQueue, network, cache, responseDelivery);
            ((q3_2[]) this.networkDispatchers)[index] = dispatcher;
            dispatcher.start();
        }

    }
}
