/*
 * Positions a reader with seek, then reads int values from that point.
 */
package app.task;

public interface IntReader {
    void seek(int offset);
    int readInt();
}
