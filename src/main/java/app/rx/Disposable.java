package app.rx;

/**
 * Interface for a disposable resource.
 */
public interface Disposable {

    /**
     * Disposes the resource.
     */
    void dispose();

}
