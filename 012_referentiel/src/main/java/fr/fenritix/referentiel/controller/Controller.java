/*
 * Base class for the REST controllers. Through an InitBinder method, it makes every subclass bind
 * request values of nine constant enums with EnumConverter instead of Spring's default conversion,
 * and it exposes DEFAULT_PAGE_SIZE to subclasses.
 */
package fr.fenritix.referentiel.controller;

import fr.fenritix.referentiel.constante.TypeApplication;
import fr.fenritix.referentiel.constante.TypeEntite;
import fr.fenritix.referentiel.constante.TypeFichier;
import fr.fenritix.referentiel.constante.TypeFiltre;
import fr.fenritix.referentiel.constante.TypeLiens;
import fr.fenritix.referentiel.constante.TypeParametre;
import fr.fenritix.referentiel.constante.TypePersonne;
import fr.fenritix.referentiel.constante.TypePhoto;
import fr.fenritix.referentiel.constante.TypeStatutPhoto;
import fr.fenritix.referentiel.converters.EnumConverter;

import java.beans.PropertyEditor;
import java.util.Arrays;
import java.util.List;

import org.springframework.web.bind.WebDataBinder;
import org.springframework.web.bind.annotation.InitBinder;

public abstract class Controller {

    protected final static int DEFAULT_PAGE_SIZE = 20;

    /**
     * Runs for each data binder Spring creates in a subclass controller, so every request
     * parameter or path variable of a listed enum type goes through the custom editor. Enums
     * absent from this list keep the default binding.
     */
    @InitBinder
    public void initBinder(WebDataBinder dataBinder) {
        List<Class<? extends Enum>> enumTypes = Arrays.asList(TypePersonne.class, TypeEntite.class, TypeApplication.class, TypeParametre.class,
                TypeLiens.class, TypePhoto.class, TypeStatutPhoto.class, TypeFiltre.class, TypeFichier.class);
        for (Class<? extends Enum> enumClass : enumTypes) {
            PropertyEditor editor = createConverter(enumClass);
            dataBinder.registerCustomEditor(enumClass, editor);
        }
    }

    /**
     * Ties the converter's type parameter to the enum class passed in, so the loop can build one
     * editor per class.
     */
    private <E extends Enum<E>> EnumConverter<E> createConverter(Class<E> clazz) {
        return new EnumConverter(clazz);
    }

}
