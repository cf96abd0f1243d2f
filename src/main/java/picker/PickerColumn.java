// Library internal (leanback picker PickerColumn, whose fields are private): a look-alike with only
// what ProgressUpdateTask kind 21 touches.
package picker;

public final class PickerColumn {
    public int minValue;
    public int maxValue;
    public int value;
}
