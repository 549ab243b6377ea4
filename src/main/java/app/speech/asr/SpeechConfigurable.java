/*
 * An empty interface: implementing it requires no methods.
 */
package app.speech.asr;

public interface SpeechConfigurable {

}
