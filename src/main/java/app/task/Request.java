/*
 * Marker interface with no methods, used as the input a Task exposes.
 */
package app.task;

public interface Request {

}
