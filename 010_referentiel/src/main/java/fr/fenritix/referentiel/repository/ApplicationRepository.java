/*
 * Spring Data repository for T911Application: findAll, the commun/nonDiffuser finder and
 * findByGroupe share the T911Application cache, while the two diffusion queries and the code and
 * id lookups read the database on each call.
 */
package fr.fenritix.referentiel.repository;

import fr.fenritix.common.dao.EntityRepository;
import fr.fenritix.referentiel.entity.T911Application;

import java.util.List;

import org.springframework.cache.annotation.Cacheable;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface ApplicationRepository extends EntityRepository<T911Application, Long> {

  @Override
  @Cacheable(value = { "T911Application" })
  List<T911Application> findAll();
  
  /**
   * Derived query: commun must be true and nonDiffuser false.
   */
  @Cacheable(value = { "T911Application" })
  List<T911Application> findByCommunIsTrueAndNonDiffuserIsFalse();
  
  /**
   * Reaches applications through group membership: the T921 link, then the group, then member rows
   * of type 'PERSONNE', then the person whose LOGAD_011 equals the login. Applications with
   * DIGNONDIFFUSE_911 = 1 are excluded, and results are cached per login.
   */
  @Cacheable(value = { "T911Application" })
  @Query(value = "SELECT T911APPLI.* FROM T911APPLI "
      + "LEFT JOIN T921APPLIGROUPE ON NEC_911 = NECAPP_911_921 "
      + "LEFT JOIN T021GROUPE on NECGRP_021_921 = NEC_021 "
      + "LEFT JOIN T022MEMBREGROUPE ON NECGROUPE_021_022 = NEC_021 "
      + "LEFT JOIN T011PERS on NECENTITY_X_022 = NEC_011 "
      + "AND LLONENTITY_X_022 = 'PERSONNE' "
      + "WHERE DIGNONDIFFUSE_911 <> 1 "
      + "AND LOGAD_011 = :samAccountName ", nativeQuery = true)
  List<T911Application> findByGroupe(@Param("samAccountName") String samAccountName);
  
  /**
   * Same shape through automatic groups whose source is 'ENTITE', where the source id is matched
   * to the person's NECAG_005_012 in T012RHPERS.
   */
  @Query(value = "SELECT T911APPLI.* FROM T911APPLI "
      + "LEFT JOIN T921APPLIGROUPE ON NEC_911 = NECAPP_911_921 "
      + "LEFT JOIN T023GROUPEAUTO on NECGRP_021_921 = NEC_021_023 "
      + "AND LLONSOURCE_X_023 = 'ENTITE' "
      + "LEFT JOIN T012RHPERS ON NECAG_005_012 = NECSOURCE_X_023 "
      + "LEFT JOIN T011PERS ON NEC_011 = NEC_011_012 "
      + "WHERE DIGNONDIFFUSE_911 <> 1 "
      + "AND LOGAD_011 = :samAccountName ", nativeQuery = true)
  List<T911Application> findDiffusion(@Param("samAccountName") String samAccountName);
  
  /**
   * Works like findDiffusion, but the source type is 'FILIERE' and the source id is matched to
   * NECPARQUALIF_000_012.
   */
  @Query(value = "SELECT T911APPLI.* FROM T911APPLI "
      + "LEFT JOIN T921APPLIGROUPE ON NEC_911 = NECAPP_911_921 "
      + "LEFT JOIN T023GROUPEAUTO on NECGRP_021_921 = NEC_021_023 "
      + "AND LLONSOURCE_X_023 = 'FILIERE' "
      + "LEFT JOIN T012RHPERS ON NECPARQUALIF_000_012 = NECSOURCE_X_023 "
      + "LEFT JOIN T011PERS ON NEC_011 = NEC_011_012 "
      + "WHERE DIGNONDIFFUSE_911 <> 1 "
      + "AND LOGAD_011 = :samAccountName ", nativeQuery = true)
  List<T911Application> findDiffusionFiliere(@Param("samAccountName") String samAccountName);
  
  
  T911Application findByCode(String code);
  
  T911Application findById(Long id);
  

}
