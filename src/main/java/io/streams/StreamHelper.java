package io.streams;

/** Library internal: the helper that StreamUtils creates once in its static block; no members. */
final class StreamHelper {
}
