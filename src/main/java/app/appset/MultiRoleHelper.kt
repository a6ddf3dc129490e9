/*
 * Gathers one object's answers to many single-method contracts, where the integer passed at
 * construction picks a branch in test, construct, get and toString and the other overrides ignore
 * it. The AppSet path takes a client and a TaskCompletionSource and sends one blocking binder
 * transaction to the client's service. The task is completed later through the callback binder, so
 * accept itself returns nothing. Module selection compares the local and remote version numbers of
 * one module id, and a static helper builds a one-segment Path.
 */
package app.appset

import android.content.Context
import android.graphics.Path
import android.os.Parcel
import app.actions.Action
import app.actions.Condition
import app.appset.client.AppSetClient
import app.appset.client.AppSetConfig
import app.appset.client.AppSetServiceProxy
import app.binder.AppSetCallback
import app.calls.ServiceCall
import app.components.Component
import app.data.ArrayMessage
import app.data.Message
import app.data.MessageFactory
import app.events.EventListener
import app.json.InstanceFactory
import com.google.gson.internal.LinkedTreeMap
import app.lifecycle.CompletionCallback
import app.logging.SdkLogger
import app.modules.ModuleSelection
import app.modules.ModuleVersionPolicy
import app.modules.ModuleVersions
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter
import app.replay.ReplayHandler
import app.replay.templates.TemplateRegistry
import app.support.Checks
import app.support.EntryDefaults
import app.support.EntryHolder
import app.support.ValueSource
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.internal.measurement.B3_2
import com.google.android.gms.internal.measurement.D3_2
import com.google.android.gms.internal.measurement.M3_2
import com.google.android.gms.internal.measurement.O3_2
import com.google.android.gms.internal.measurement.i3_2
import com.google.android.gms.internal.measurement.k3_2
import java.io.Serializable
import java.util.ArrayDeque
import java.util.concurrent.ConcurrentHashMap

/**
 * Shared implementation of several small interfaces; [kind] selects the behaviour.
 */
class MultiRoleHelper(
    val kind: Int,
) : ReplayHandler,
    CompletionCallback,
    ModuleVersionPolicy,
    ServiceCall,
    InstanceFactory,
    ValueSource,
    Action,
    Condition,
    MessageFactory,
    EventListener,
    Component {

    /**
     * Any config, including null, gives kind 10, which takes the default branch in test,
     * construct, get and toString.
     */
    constructor(@Suppress("UNUSED_PARAMETER") config: AppSetConfig?) : this(10)

    /**
     * Both arguments are ignored and the helper gets kind 1, which also takes the default branch
     * in every switch.
     */
    constructor(
        @Suppress("UNUSED_PARAMETER") templateContainer: TemplateRegistry,
        @Suppress("UNUSED_PARAMETER") internalLogger: SdkLogger,
    ) : this(1)

    /**
     * Only kind 16 answers true, for any value including null; every other kind throws
     * NullPointerException without looking at the value.
     */
    override fun test(value: Any?): Boolean {
        when (kind) {
            16 -> return true
            else -> throw NullPointerException()
        }
    }

    /**
     * Both arguments are cast unchecked, so a wrong type throws ClassCastException before any
     * parcel is obtained. The reply parcel is only checked for a remote exception; the result
     * reaches the TaskCompletionSource through AppSetCallback.
     */
    override fun accept(client: Any?, completion: Any?) {
        val appSetIdClient = client as AppSetClient
        val taskCompletionSource = completion as TaskCompletionSource<*>
        val service = appSetIdClient.getService() as AppSetServiceProxy
        val callback = AppSetCallback(taskCompletionSource)
        val obtain = Parcel.obtain()
        obtain.writeInterfaceToken("com.google.android.gms.appset.internal.IAppSetService")
        // Request parameters are written as an empty object, followed by the callback binder.
        obtain.writeInt(1)
        // finishObjectHeader needs the position that beginObjectHeader returned so it can write in
        // the length of what lies between them.
        SafeParcelWriter.finishObjectHeader(obtain, SafeParcelWriter.beginObjectHeader(obtain))
        obtain.writeStrongBinder(callback)
        val obtain2 = Parcel.obtain()
        try {
            // Flags 0 make this a blocking call, so the current thread waits until the service
            // replies.
            service.remote.transact(1, obtain, obtain2, 0)
            // Rethrows any exception the service wrote into the reply; the finally block still
            // runs afterwards.
            obtain2.readException()
        } finally {
            // Recycling in finally returns both parcels to the pool even when transact or
            // readException throws.
            obtain.recycle()
            obtain2.recycle()
        }
    }

    override fun onEvent(code: Int, payload: Serializable?) = Unit

    /**
     * Returns a new ArrayMessage on every call, whatever the kind.
     */
    override fun call(): Message = ArrayMessage(16)

    /**
     * Kinds 11 and 12 give an empty ArrayDeque and an empty ConcurrentHashMap; every other kind
     * falls to the LinkedTreeMap branch.
     */
    override fun construct(): Any {
        when (kind) {
            11 -> return ArrayDeque<Any>()
            12 -> return ConcurrentHashMap<Any, Any>()
            else -> return LinkedTreeMap<Any, Any>(true)
        }
    }

    override fun run() = Unit

    /**
     * Selection is 0 when both versions are 0, -1 when local is at least remote, and 1 otherwise;
     * for example local 3 and remote 5 give 1, and local 4 and remote 4 give -1.
     */
    override fun selectModule(
        context: Context,
        moduleId: String,
        versions: ModuleVersions,
    ): ModuleSelection {
        val result = ModuleSelection()
        result.localVersion = versions.getLocalVersion(context, moduleId)
        result.remoteVersion = versions.getRemoteVersion(context, moduleId, true)
        // This is checked first because 0 >= 0 would otherwise send the both-zero case to the -1
        // branch.
        if (result.localVersion == 0 && result.remoteVersion == 0) {
            result.selection = 0
        } else if (result.localVersion >= result.remoteVersion) {
            result.selection = -1
        } else {
            result.selection = 1
        }
        return result
    }

    override fun onComplete() = Unit

    /**
     * Every branch except 14 first fetches and casts a holder value that it then discards, so a
     * value of the wrong type throws ClassCastException before the read.
     */
    override fun get(): Any {
        when (kind) {
            14 -> {
                // Checks.check runs on the entry before wrapping, so EntryHolder is only built
                // once that call returns.
                val entry = EntryDefaults.entry
                Checks.check(entry)
                return EntryHolder(entry)
            }
            23 -> {
                M3_2.c.get() as O3_2
                return O3_2.d.a() as Boolean
            }
            24 -> {
                B3_2.c.get() as D3_2
                return D3_2.a.a() as Boolean
            }
            25 -> {
                M3_2.c.get() as O3_2
                return O3_2.c.a() as Boolean
            }
            26 -> {
                M3_2.c.get() as O3_2
                return O3_2.g.a() as Boolean
            }
            27 -> {
                i3_2.c.get() as k3_2
                // toInt keeps only the low 32 bits of the Long, so a value outside Int range
                // wraps.
                return (k3_2.e0.a() as Long).toInt()
            }
            28 -> {
                i3_2.c.get() as k3_2
                return (k3_2.f0.a() as Long).toInt()
            }
            else -> {
                i3_2.c.get() as k3_2
                return (k3_2.p.a() as Long).toInt()
            }
        }
    }

    /**
     * Only kind 15 gets a fixed name; all other kinds use the inherited default string.
     */
    override fun toString(): String {
        when (kind) {
            15 -> return "EmptyAction"
            else -> return super.toString()
        }
    }

    companion object {
        @JvmStatic
        fun createLinePath(x1: Float, y1: Float, x2: Float, y2: Float): Path = Path().apply {
            moveTo(x1, y1)
            lineTo(x2, y2)
        }
    }
}
