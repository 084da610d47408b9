/*
 * A unit of work that exposes its Request and produces a T from execute.
 */
package app.task;

public interface Task<T> {
    Request getRequest();
    T execute();
}
