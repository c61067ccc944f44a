package app.entry;

/**
 * An entry point of the singleton component (SingletonComponentImpl implements it). Callers use
 * no members of it.
 */
public interface ApplicationEntryPoint {
}
