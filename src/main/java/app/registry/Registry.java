package app.registry;

/** Library internal: the registry type that DefaultRegistry implements; it declares no members. */
public interface Registry {
}
