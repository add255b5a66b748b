/*
 * Single-method contract that reports whether something is currently connected.
 */
package app.auth2;

public interface ConnectionStatus {
   boolean isConnected();
}
