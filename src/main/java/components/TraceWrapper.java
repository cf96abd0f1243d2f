// Library internal (a Firebase component whose factory runs inside a trace section, not served): only
// what DispatchCallback reads.
package components;

public abstract class TraceWrapper {
    public TraceCallback factory;
}
