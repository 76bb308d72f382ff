/*
 * Outcome of an operation on a person: a list of PersonneOperationType values plus the
 * T011Personne involved.
 */
package fr.fenritix.referentiel.entity.salarie;

import fr.fenritix.referentiel.entity.T011Personne;

import java.util.ArrayList;
import java.util.List;

public class PersonneOperationResultat {

    /**
     * Starts as an empty ArrayList, so the getter returns null only if a setter call passes null.
     */
    private List<PersonneOperationType> salarieOperationTypeList = new ArrayList<>();
    /**
     * Null until setUtilisateurSI is called.
     */
    private T011Personne utilisateurSI;

    public List<PersonneOperationType> getSalarieOperationTypeList() {
        return salarieOperationTypeList;
    }

    public T011Personne getUtilisateurSI() {
        return utilisateurSI;
    }

    public void setSalarieOperationTypeList(List<PersonneOperationType> salarieOperationTypeList) {
        this.salarieOperationTypeList = salarieOperationTypeList;
    }

    public void setUtilisateurSI(T011Personne utilisateurSI) {
        this.utilisateurSI = utilisateurSI;
    }
}
