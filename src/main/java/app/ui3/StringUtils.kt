/*
 * Static helpers kept in the companion for building strings, logging through AppLogger or Log,
 * reading a parcel and throwing Kotlin-style null errors; the abstract class only holds them. The
 * two-string log helpers all end in refreshThemeDrawables, which logs prefix followed by suffix.
 */
package app.ui3

import android.app.Activity
import android.os.Bundle
import android.os.Parcel
import android.util.Log

import kotlin.jvm.internal.Intrinsics

import app.ads.AppLogger
import com.google.android.gms.dynamic.IObjectWrapper
import metrics.Holder

abstract class StringUtils {
    companion object {

        /**
         * Returns 1 through 4 unchanged and throws NullPointerException for any other value, such
         * as 0 or 5.
         */
        @JvmStatic
        fun requireKnownValue(value: Int): Int {
            if (value != 1) {
                if (value == 2) {
                    return 2
                }
                if (value == 3) {
                    return 3
                }
                if (value == 4) {
                    return 4
                }
                throw NullPointerException()
            }
            return 1
        }

        /**
         * An Int's hashCode is the value itself, so combineHash(2, 3, 31) returns 155; overflow
         * wraps without error.
         */
        @JvmStatic
        fun combineHash(value: Int, offset: Int, multiplier: Int): Int {
            return (value.hashCode() + offset) * multiplier
        }

        /**
         * Same arithmetic applied to the string's hash, and it can also wrap on overflow.
         */
        @JvmStatic
        fun combineStringHash(offset: Int, multiplier: Int, text: String): Int {
            return (text.hashCode() + offset) * multiplier
        }

        /**
         * The parcel is recycled after the read, so the caller must not use it again.
         */
        @JvmStatic
        fun readWrapper(parcel: Parcel): IObjectWrapper {
            val wrapper = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder())
            parcel.recycle()
            return wrapper
        }

        /**
         * Throws Kotlin's null-parameter error naming bundleName or valueName if bundle or value
         * is null; value is only checked, and the result is the bundle's entry for key.
         */
        @JvmStatic
        fun getCheckedValue(
            bundle: Bundle?,
            bundleName: String,
            value: String?,
            valueName: String,
            key: String?,
        ): Any? {
            Intrinsics.checkNotNullParameter(bundle, bundleName)
            Intrinsics.checkNotNullParameter(value, valueName)
            return bundle!!.get(key)
        }

        /**
         * A null second is appended as the text null.
         */
        @JvmStatic
        fun appendChar(suffix: Char, first: String, second: String?): String {
            return StringBuilder(first).append(second).append(suffix).toString()
        }

        @JvmStatic
        fun toJsonString(number: Int, prefix: String): String {
            return StringBuilder(prefix).append(number).toString()
        }

        /**
         * Kotlin's + writes null as text, so concat(null, "a") gives "nulla".
         */
        @JvmStatic
        fun concat(first: String?, second: String?): String = first + second

        @JvmStatic
        fun isValidTimeString(first: String?, second: String?, third: String?): String = first + second + third

        @JvmStatic
        fun concat(first: String, second: String?, third: String?, fourth: String?, fifth: String?): String {
            return StringBuilder(first).append(second).append(third).append(fourth).append(fifth).toString()
        }

        @JvmStatic
        fun appendAndBuild(builder: StringBuilder, text: String?, suffix: Char): String {
            builder.append(text)
            builder.append(suffix)
            return builder.toString()
        }

        @JvmStatic
        fun builderWithLong(prefix: String, number: Long, suffix: String?): StringBuilder {
            return StringBuilder(prefix).append(number).append(suffix)
        }

        @JvmStatic
        fun builderOf(first: String, second: String?, third: String?): StringBuilder {
            return StringBuilder(first).append(second).append(third)
        }

        @JvmStatic
        fun builderOf(first: String, second: String?, third: String?, fourth: String?, fifth: String?): StringBuilder {
            return StringBuilder(first).append(second).append(third).append(fourth).append(fifth)
        }

        /**
         * Only 0 throws; any other flag returns.
         */
        @JvmStatic
        fun throwNpeIfZero(flag: Int) {
            if (flag == 0) {
                throw NullPointerException()
            }
        }

        /**
         * Only a 0 flag throws. It walks the current stack to the first frame in this class, skips
         * all of this class's frames, and names the next frame's class and method, with
         * parameterName, in the message.
         */
        @JvmStatic
        fun throwIfNull(flag: Int, parameterName: String?) {
            if (flag == 0) {
                val stackTrace = Thread.currentThread().stackTrace
                val name = StringUtils::class.java.name
                var index = 0
                // Skip to the first frame of this class or its companion, then past all of them
                while (!stackTrace[index].className.startsWith(name)) {
                    index++
                }
                while (stackTrace[index].className.startsWith(name)) {
                    index++
                }
                val element = stackTrace[index]
                val message = builderOf(
                    "Parameter specified as non-null is null: method ",
                    element.className,
                    ".",
                    element.methodName,
                    ", parameter ",
                ).append(parameterName).toString()
                throw NullPointerException(message)
            }
        }

        /**
         * Logs prefix followed by number as one debug line under tag.
         */
        @JvmStatic
        fun showToastAndLog(number: Int, prefix: String, tag: String?) {
            Log.d(tag, StringBuilder(prefix).append(number).toString())
        }

        /**
         * Stores the current time in milliseconds under key, replacing any earlier value.
         */
        @JvmStatic
        fun cast(holder: Holder, bundle: Bundle, key: String?) {
            bundle.putLong(key, System.currentTimeMillis())
        }

        /**
         * Loads the string resource, checks that it is non-null under valueName, then logs it
         * through AppLogger.
         */
        @JvmStatic
        fun updateActionBarTitle(activity: Activity, resId: Int, valueName: String) {
            val string = activity.getString(resId)
            Intrinsics.checkNotNullExpressionValue(string, valueName)
            AppLogger.log(string)
        }

        /**
         * Throws ClassCastException when obj is non-null and returns quietly for null.
         */
        @JvmStatic
        fun throwIfNotNull(obj: Any?) {
            if (obj != null) {
                throw ClassCastException()
            }
        }

        @JvmStatic
        fun refreshThemeDrawables(prefix: String, suffix: String?) {
            AppLogger.log(StringBuilder(prefix).append(suffix).toString())
        }

        @JvmStatic
        fun showMessage(activity: Activity, resId: Int, valueName: String) = updateActionBarTitle(activity, resId, valueName)

        @JvmStatic
        fun showMessage(prefix: String, suffix: String?) = refreshThemeDrawables(prefix, suffix)

        @JvmStatic
        fun logConcat(prefix: String, suffix: String?) = refreshThemeDrawables(prefix, suffix)

        @JvmStatic
        fun logMessage(prefix: String, suffix: String?) = refreshThemeDrawables(prefix, suffix)

        @JvmStatic
        fun logEvent(prefix: String, suffix: String?) = refreshThemeDrawables(prefix, suffix)

        @JvmStatic
        fun withSuffix(first: String?, second: String?): String = concat(first, second)

        /**
         * Formats with the default locale; a format with more specifiers than the one value
         * throws.
         */
        @JvmStatic
        fun format(format: String, value: String?): String = String.format(format, value)
    }
}
