/*
 * Save payload grouping an optional Long id with an UtilisateurSISave part and an
 * UtilisateurRHSave part.
 */
package fr.fenritix.referentiel.dto.salarie;

public class SalarieSave {

    /**
     * Boxed, so it is null until set, and none of the three fields has a default.
     */
    private Long id;

    private UtilisateurSISave salarieSI;

    private UtilisateurRHSave salarieRH;

    public Long getId() {
        return id;
    }

    public UtilisateurSISave getSalarieSI() {
        return salarieSI;
    }

    public UtilisateurRHSave getSalarieRH() {
        return salarieRH;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setSalarieSI(UtilisateurSISave salarieSI) {
        this.salarieSI = salarieSI;
    }

    public void setSalarieRH(UtilisateurRHSave salarieRH) {
        this.salarieRH = salarieRH;
    }
}
