// Library internal (material's package-private textfield EndCompoundLayout): only what RingBuffer
// kind 6 (its end-icon delegates) names.
package o3;

public class m_2 {
}
