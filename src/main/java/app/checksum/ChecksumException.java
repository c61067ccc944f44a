/*
 * Declares a checked exception that, having only the default constructor, carries no message.
 */
package app.checksum;

public final class ChecksumException extends Exception {

  private static final long serialVersionUID = -2989212562402509511L;

  
}
