/*
 * Result holder pairing a list of operation-type strings with one UtilisateurSI.
 */
package fr.fenritix.referentiel.dto.salarie;

import java.util.ArrayList;
import java.util.List;

public class PersonneOperationResultatDto {

    /**
     * Starts as an empty ArrayList, so the getter returns a live list that callers can append to,
     * while the setter may swap in any list, null included.
     */
    private List<String> salarieOperationTypeList = new ArrayList<>();

    private UtilisateurSI utilisateurSI;

    public List<String> getSalarieOperationTypeList() {
        return salarieOperationTypeList;
    }

    public UtilisateurSI getUtilisateurSI() {
        return utilisateurSI;
    }

    public void setSalarieOperationTypeList(List<String> salarieOperationTypeList) {
        this.salarieOperationTypeList = salarieOperationTypeList;
    }

    public void setUtilisateurSI(UtilisateurSI utilisateurSI) {
        this.utilisateurSI = utilisateurSI;
    }
}
