// Unidentified R8 class: only what DeferredTask kinds 0, 2 and 9 read (its field s holds the
// fragment); no app code constructs those kinds.
package H1;

public class q_2 {
    public Object s;
}
