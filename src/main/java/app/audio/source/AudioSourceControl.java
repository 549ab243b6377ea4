/*
 * Pause and stop requests on a source, each returning a status code.
 */
package app.audio.source;

public interface AudioSourceControl {
    int pause();

    int stop();
}
