// Library internal (a media3 value R8 left unnamed): only the type DispatchRunnable kind 18 passes.
package sources;

public abstract class SourceInfo {
}
