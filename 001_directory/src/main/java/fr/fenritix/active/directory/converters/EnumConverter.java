/*
 * Binds request text to a constant of the given enum type after uppercasing it, so active resolves
 * to ACTIVE. A name that matches no constant throws IllegalArgumentException.
 */
package fr.fenritix.active.directory.converters;

import java.beans.PropertyEditorSupport;

public class EnumConverter<T extends Enum> extends PropertyEditorSupport {

    private final Class<T> klass;

    public EnumConverter(Class<T> clazz) {
        this.klass = clazz;
    }

    @Override
    public void setAsText(String text) throws IllegalArgumentException {
        //noinspection unchecked
        setValue(Enum.valueOf(klass, text.toUpperCase()));
    }
}
