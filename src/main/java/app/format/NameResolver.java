/*
 * Contract for turning a name or an alias into a resolved string.
 */
package app.format;

public interface NameResolver {
    public abstract String resolveName(String name);

    public abstract String resolveAlias(String alias);
}
