/*
 * Empty final class; GameState.pending collects instances of it.
 */
package Core;

public final class PendingEntry 
{

}
