// Library internal (leanback picker DatePicker and its Picker base, whose fields are private): a
// look-alike with only what ProgressUpdateTask kind 21 (its date-range update runnable) touches:
// J/K/L = month/day/year column indexes, S = the calendar fields, s = columns, r = column views,
// O/P/Q = min/max/current date, a = setColumnAt.
package picker;

import java.util.ArrayList;
import java.util.Calendar;

public abstract class DatePicker {
    public static final int[] S = {Calendar.DAY_OF_MONTH, Calendar.MONTH, Calendar.YEAR};
    public int J;
    public int K;
    public int L;
    public ArrayList s;
    public ArrayList r;
    public Calendar O;
    public Calendar P;
    public Calendar Q;

    public abstract void a(int columnIndex, PickerColumn column);
}
