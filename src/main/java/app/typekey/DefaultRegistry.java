/*
 * Registry implementation that adds no members of its own.
 */
package app.typekey;

import app.registry.Registry;

public final class DefaultRegistry implements Registry {
}
