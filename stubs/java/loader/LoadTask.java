// Stand-in for media3's Loader.Loadable under the name TaggedHolder uses (only a parameter type there).
package loader;

/**
 * Empty, whereas media3's Loadable declares load() and cancelLoad().
 */
public interface LoadTask {
}
