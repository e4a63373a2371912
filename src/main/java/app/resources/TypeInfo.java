package app.resources;

import meta.Descriptor;

/**
 * Describes a type through its Class, its Descriptor entries and its enclosing TypeInfo.
 */
public interface TypeInfo {
    Descriptor[] getEntries();

    Class<?> getType();

    TypeInfo getEnclosing();
}
