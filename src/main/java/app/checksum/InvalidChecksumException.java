/*
 * Declares a checked exception whose only constructor requires a message.
 */
package app.checksum;

public final class InvalidChecksumException extends Exception {

  private static final long serialVersionUID = 2648357489942607161L;

  public InvalidChecksumException(String message) {
    super(message);
  }
}
