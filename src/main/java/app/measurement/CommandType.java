package app.measurement;

/**
 * Kinds of measurement command.
 */
public enum CommandType {
    READ,
    WRITE
}
