package fr.fenritix.common.api.services;

import fr.fenritix.common.dao.SoftDeletable;

@SuppressWarnings("unused")
public interface SoftDeletableService<BY, E extends SoftDeletable<BY>> {

  /**
   * Permet à supprimer une entité de manière virtuelle (simulation de suppression sur la persistance)
   *
   * @param entity  Entité à supprimer virtuellement
   * @param auditor Auditeur qui opère la suppression
   * @return Entité mise à jour avec l'information de suppression
   */
  E softDelete(E entity, BY auditor);
}
