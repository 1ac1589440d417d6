/*
 * Generic factory contract: make returns a T and may throw IllegalAccessException or
 * InstantiationException.
 */
package colorful.filter.studio.libs.CWorkspace.decoder;

public interface DecoderFactory<T> {
    T make() throws IllegalAccessException, InstantiationException;
}
