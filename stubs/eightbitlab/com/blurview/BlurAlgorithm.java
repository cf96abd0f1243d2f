// Stand-in for the BlurView library's eightbitlab.com.blurview.BlurAlgorithm (not served here):
// the type of a blur implementation; the stand-in BlurView blurs nothing, so it has no members.
package eightbitlab.com.blurview;

public interface BlurAlgorithm {
}
