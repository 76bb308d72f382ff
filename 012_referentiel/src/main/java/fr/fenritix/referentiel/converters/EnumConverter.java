/*
 * Property editor that converts text into a constant of the given enum type, upper-casing the text
 * before the lookup.
 */
package fr.fenritix.referentiel.converters;

import java.beans.PropertyEditorSupport;

public class EnumConverter<T extends Enum<T>> extends PropertyEditorSupport {
   private final Class<T> klass;

   public EnumConverter(Class<T> klass) {
      this.klass = klass;
   }

   @Override
   public void setAsText(String text) throws IllegalArgumentException {
      // Text that names no constant makes Enum.valueOf throw IllegalArgumentException.
      setValue(Enum.valueOf(klass, text.toUpperCase()));
   }
}
