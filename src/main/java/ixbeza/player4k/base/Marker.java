/*
 * Empty interface with no methods; implementing it adds no behaviour.
 */
package ixbeza.player4k.base;

public interface Marker {
}
