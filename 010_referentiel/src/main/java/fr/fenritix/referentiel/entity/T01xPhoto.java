/*
 * Common getters that both photo entities provide through their Lombok-generated accessors.
 */
package fr.fenritix.referentiel.entity;

import java.util.Date;

public interface T01xPhoto {

  public Long getId();
  public T011Personne getPersonne();
  public T000Parametre getStatut();
  public Date getDateCreation();
  public byte[] getData();
  public String getFormatPhoto();

}
