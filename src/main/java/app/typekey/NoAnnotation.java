package app.typekey;

/** Library internal (a type-key marker): the annotation type of a key that has none. */
public @interface NoAnnotation {
}
