// Library internal (unidentified R8 class): only what RingBuffer kind 3 names (an array of it).
package f1;

public class s_2 {
}
