// Library internal (a material date-picker class R8 renamed l_2): only what ClickDispatcher kind 10
// calls (U).
package com.google.android.material.datepicker;

public abstract class l_2 {
    public abstract void U();
}
