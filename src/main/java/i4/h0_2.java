// Unidentified R8 class: only what DeferredTask kind 8 names.
package i4;

public class h0_2 {
}
