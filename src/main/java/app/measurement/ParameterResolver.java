/*
 * Maps a key to a string value; the caller passes a default alongside the key.
 */
package app.measurement;

public interface ParameterResolver {
    String resolve(String key,String defaultValue);
}
