package app.schedule;

/** Library internal: the start-up task that Bootstrap registers; it declares no members. */
final class BootstrapTask {
}
