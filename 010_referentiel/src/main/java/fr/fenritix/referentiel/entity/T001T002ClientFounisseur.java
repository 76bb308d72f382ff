/*
 * Read-only view shared by client and supplier entities, so callers can read codes, name, address,
 * city and phones of either; mobile phone and mail are left out.
 */
package fr.fenritix.referentiel.entity;

public interface T001T002ClientFounisseur {

    public String getCode();

    public String getNom();

    String getType();

    String getCodeBranche();

    String getCodeSiret();

    String getCodeSiren();

    String getAdresse();

    String getLibelleLongRue();

    String getLibelleLongRue2();

    String getLibelleLongRue3();

    String getLibelleLongRue4();

    String getCp();

    String getVille();

    String getPays();

    String getTelephone();

    String getTeleFax();

    String getTypeName();
}
