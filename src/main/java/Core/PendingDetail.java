/*
 * Empty final class with no fields or behaviour of its own.
 */
package Core;

public final class PendingDetail 
{

}
