// Library internal (Kotlin ResultKt, merged by R8 into a class parked in this package): only what
// SharedCallbacks calls (e = createFailure, the boxed failed result).
package com.bumptech.glide;

public final class d_2 {
    public static Object e(Throwable exception) {
        return kotlin.ResultKt.createFailure(exception);
    }
}
