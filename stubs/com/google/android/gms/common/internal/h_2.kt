// Stand-in for Google Play Services' Preconditions.
package com.google.android.gms.common.internal

object h_2 {
    fun f(value: Any?, message: String) {
        if (value == null) throw NullPointerException(message)
    }
}
