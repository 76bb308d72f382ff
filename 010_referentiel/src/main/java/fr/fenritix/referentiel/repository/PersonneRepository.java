/*
 * Spring Data repository reading persons through derived finders, JPQL and native SQL, filtered by
 * id, login, RH data, entity, exit dates, mail or alias. Many finders carry @Cacheable on the
 * shared "T011Personnes" cache, so a repeated call can be served without a database query. The
 * paged getPersonneList comes from PersonneRepositoryCustom and is implemented by
 * PersonneRepositoryImpl. Native queries use Transact-SQL forms such as GETDATE and TOP.
 */
package fr.fenritix.referentiel.repository;

import fr.fenritix.common.dao.EntityRepository;
import fr.fenritix.referentiel.entity.T010MailAlias;
import fr.fenritix.referentiel.entity.T011Personne;

import java.util.Collection;
import java.util.Date;
import java.util.List;

import org.springframework.cache.annotation.Cacheable;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface PersonneRepository extends EntityRepository<T011Personne, Long>, PersonneRepositoryCustom {

    T011Personne findById(Long id);

    /**
     * Left fetch joins load ad and alias in the same query and still return a person that has
     * neither; the result is null when no row has that id.
     */
    @Query("select personne from T011Personne personne" +
            " left join fetch personne.ad" +
            " left join fetch personne.alias" +
            " where personne.id = :id")
    T011Personne getWithAdWithAlias(@Param("id") Long personneId);

    /**
     * Navigates the rh association to codeRh, so only persons with an rh row can match.
     */
    T011Personne findByRhCodeRh(String codeRh);

    /**
     * Ids with no row are simply missing from the result, and the order is not guaranteed.
     */
    @Cacheable(value = "T011Personnes")
    List<T011Personne> findByIdIn(List<Long> ids);

    /**
     * Current members of an entity: rh.entite.id equals the argument and rh.dateSortieRh is null.
     */
    @Cacheable(value = "T011Personnes")
    List<T011Personne> findByRhEntiteIdAndRhDateSortieRhIsNull(Long entiteId);

    T011Personne findBySamAccountName(String samAccountName);

    T011Personne findBySamAccountNameAndAdCodeNotIn(String samAccountName, List<String> adCodes);

    @Cacheable(value = "T011Personnes")
    List<T011Personne> findBySamAccountNameIn(List<String> samAccountNames);


    /**
     * The population code is fixed to 'COMPAGNON'; the path through rh is an implicit inner join,
     * so persons without rh never match.
     */
    @Query("select personne from T011Personne personne where " +
            " personne.rh.population.codePopulation = 'COMPAGNON' and personne.samAccountName in :SAMAccountNames")
    List<T011Personne> findCompagnons(@Param("SAMAccountNames") List<String> samAccountNames);

    @Query("select personne from T011Personne personne where " +
            " personne.rh.population.codePopulation = :codePopulation")
    List<T011Personne> findAllPopulation(@Param("codePopulation") String codePopulation);


    /**
     * Keeps persons present on date (SI exit on or after it, or none) that have an rh row, ordered
     * by id; a person whose dateSortieSi equals date is kept.
     */
    @Cacheable(value = "T011Personnes")
    @Query("select personne from T011Personne personne where " +
            "(personne.dateSortieSi >= :date or personne.dateSortieSi is null) " +
            "and personne.rh.id is not null ORDER BY personne.id")
    List<T011Personne> findPersonnes(@Param("date") Date date);

    /**
     * The path personne.ad.code is an implicit inner join, so persons with no ad are left out; the
     * rest must belong to the entity with the given code and be present on dateSortie.
     */
    @Cacheable(value = "T011Personnes")
    @Query("select personne from T011Personne personne where " +
            "(personne.dateSortieSi is null or personne.dateSortieSi >= :dateSortie) " +
            "and personne.rh.entite.code = :entiteCode " +
            "and personne.ad.code not in (:adCode)")
    Collection<T011Personne> findByDateSortieSiIsNullAndRhEntiteAndAdCodeNotIn(@Param("dateSortie") Date dateSortie, @Param("entiteCode") String entiteCode,
                                                                               @Param("adCode") List<String> adCode);

    /**
     * The native inner join on T012RHPERS drops persons with no RH row.
     */
    @Cacheable(value = "T011Personnes")
    @Query(value = "SELECT * FROM T011PERS   " +
            "INNER JOIN T012RHPERS on T011PERS.NEC_011 = T012RHPERS.NEC_011_012 " +
            "WHERE   " +
            "DATSORTIESI_011 >= :date " +
            "OR DATSORTIESI_011 IS NULL ", nativeQuery = true)
    List<T011Personne> findPersonnesAnnuaire(@Param("date") Date date);

    /**
     * Initial synchronisation set: every person with a non-empty samAccountName, ordered by id,
     * with no date filter.
     */
    @Cacheable(value = "T011Personnes")
    @Query("select personne from T011Personne personne where " +
            "personne.samAccountName is not null and personne.samAccountName <> ''" +
            " ORDER BY personne.id")
    List<T011Personne> findPersonnesToSynchronizeInitial();

    /**
     * Incremental set: changed on or after date, or SI exit already past, while not yet out of AD
     * and holding a non-empty login; a person unchanged for months but with dateSortieSi yesterday
     * is still returned.
     */
    @Cacheable(value = "T011Personnes")
    @Query("SELECT personne " +
            "FROM T011Personne personne " +
            "WHERE (personne.dateModification >= :date OR personne.dateSortieSi < CURRENT_DATE()) " +
            "AND personne.dateSortieAd IS NULL " +
            "AND personne.samAccountName IS NOT NULL " +
            "AND personne.samAccountName <> ''")
    List<T011Personne> findPersonnesUpdatedSince(@Param("date") Date date);

    /**
     * Same filter as findPersonnesUpdatedSince, with ad and alias fetched in one query.
     */
    @Cacheable(value = "T011Personnes")
    @Query("SELECT personne " +
            "FROM T011Personne personne " +
            "LEFT JOIN FETCH personne.ad " +
            "LEFT JOIN FETCH personne.alias " +
            "WHERE (personne.dateModification >= :date OR personne.dateSortieSi < CURRENT_DATE()) " +
            "AND personne.dateSortieAd IS NULL " +
            "AND personne.samAccountName IS NOT NULL " +
            "AND personne.samAccountName <> ''")
    List<T011Personne> findPersonnesUpdatedSinceWithAdWithAlias(@Param("date") Date date);

    /**
     * Casting GETDATE to DATE drops the time, so a deactivation date of today is not selected yet;
     * LOGAD_011 must be non-empty.
     */
    @Cacheable(value = "T011Personnes")
    @Query(value = "SELECT * FROM T011PERS WHERE DATDESACTIVAD_011 < CAST(GETDATE() as DATE) and (LOGAD_011 is not null and LOGAD_011 <>'')", nativeQuery = true)
    List<T011Personne> findPersonnesSuppressionAD();

    /**
     * SI exit strictly before date and LOGAD_011 not null, where an empty login still passes.
     */
    @Cacheable(value = "T011Personnes")
    @Query(value = "SELECT * FROM T011PERS WHERE DATSORTIESI_011 < :date and LOGAD_011 is not null ", nativeQuery = true)
    List<T011Personne> findPersonnesSortie(@Param("date") Date date);

    /**
     * Other persons whose login equals samAccountName or matches the LIKE pattern; the person with
     * id is excluded and the caller supplies any wildcards.
     */
    @Query(value = "SELECT * FROM T011PERS WHERE NEC_011 <> :id AND (LOGAD_011 LIKE :samAccountNameLike OR LOGAD_011 = :samAccountName)", nativeQuery = true)
    List<T011Personne> findPersonnesLikeSamAccountName(@Param("id") Long id, @Param("samAccountNameLike") String samAccountNameLike, @Param("samAccountName") String samAccountName);

    Collection<T011Personne> findByDateSortieIsNullAndRhEntiteIdIn(List<Long> entiteIds);

    /**
     * Inner join fetch on photoCarteBTP drops persons without a card photo; the RH exit must be
     * strictly after dateSortie, so leaving on that exact date excludes the person.
     */
    @Cacheable(value = "T011Personnes")
    @Query("select personne from T011Personne personne join fetch personne.photoCarteBTP photoCarteBTP where " +
            "(personne.rh.dateSortieRh is null or personne.rh.dateSortieRh > :dateSortie) " +
            "and personne.rh.entite.code = :entiteCode " +
            "and photoCarteBTP.statut.code = :photoStatutCode")
    Collection<T011Personne> findByRhDateSortieRhAndRhEntiteCodeAndPhotoStatutCode(@Param("dateSortie") Date dateSortie, @Param("entiteCode") String entiteCode,
                                                                                   @Param("photoStatutCode") String photoStatutCode);

    /**
     * The left join gives one row per alias, so a person whose EMAIL_011 matches and who has three
     * aliases is returned three times.
     */
    @Query(value = "select T011PERS.* from T011PERS left join T010ALIAS on T011PERS.NEC_011 = T010ALIAS.NECPERS_011_010 where LLONALIAS_010 = :mail or EMAIL_011 = :mail", nativeQuery = true)
    Collection<T011Personne> findByMailOrAlias(@Param("mail") String mail);

    /**
     * Persons whose email or one of whose aliases is :mail, each once.
     */
    @Query(value = "select * from T011PERS where EMAIL_011 = :mail or NEC_011 in (select NECPERS_011_010 from T010ALIAS where LLONALIAS_010 = :mail)", nativeQuery = true)
    Collection<T011Personne> findPersonnesParMailOuAlias(@Param("mail") String mail);

    /**
     * distinct collapses the rows the alias join repeats, so each matching person appears once.
     */
    @Query(value = "select distinct T011PERS.* from T011PERS left join T010ALIAS on T011PERS.NEC_011 = T010ALIAS.NECPERS_011_010 where LLONALIAS_010 = :mail or EMAIL_011 = :mail", nativeQuery = true)
    Collection<T011Personne> findPersonWithRoleTransverse(@Param("mail") String mail);

    /**
     * Free-text search: a pattern such as '%abc%' is tried against both full-name orders, each
     * name alone, the login and the id; only persons without an SI exit date count, and TOP 15
     * without ORDER BY lets the database pick the rows.
     */
    @Query(value = "select Top 15 *  from T011PERS  where (NOM_011+' '+PREN_011 like :searchParam  or NOM_011 like :searchParam  or PREN_011+' ' +NOM_011 like :searchParam  or PREN_011 like :searchParam  or logad_011 like :searchParam  or nec_011 like :searchParam)  and DATSORTIESI_011 is null", nativeQuery = true)
    Collection<T011Personne> findFirst15ByNomOrPrenomOrSamAccountNameOrId(@Param("searchParam") String searchParam);

    /**
     * Returns the aliases of a person id, mapped to T010MailAlias rather than to persons.
     */
    @Query(value = "select *  from T010ALIAS where NECPERS_011_010 = :id", nativeQuery = true)
    Collection<T010MailAlias> findAliasPersonne(@Param("id") Long id);

    /**
     * Equality on dateSortieSi: only persons whose exit date is exactly date, ordered by id.
     */
    @Cacheable(value = "T011Personnes")
    @Query("select personne from T011Personne personne where " +
            "(personne.dateSortieSi = :date) " +
            " ORDER BY personne.id")
    List<T011Personne> findPersonnesMailCorrespondantSIselonDateSortieSI(@Param("date") Date date);

    /**
     * The condition on DATSORTIERH_012 makes the left join act as an inner one: persons gone from
     * RH who still have no SI exit date.
     */
    @Cacheable(value = "T011Personnes")
    @Query(value = "select *  from T011PERS left join T012RHPERS on NEC_011 = NEC_011_012 where DATSORTIESI_011 is null and DATSORTIERH_012 is not null", nativeQuery = true)
    List<T011Personne> findPersonnesMailCorrespondantSIselonDateSortieRH();

    /**
     * Same presence test as findPersonnes, without the rh requirement or ordering.
     */
    @Cacheable(value = "T011Personnes")
    @Query(value = "SELECT * FROM T011PERS WHERE   (DATSORTIESI_011 >= :date OR DATSORTIESI_011 IS NULL) ", nativeQuery = true)
    List<T011Personne> findPersonnesActives(@Param("date") Date date);

    /**
     * Present on :date or with no exit date. An empty EMAIL_011 still passes; only null is
     * rejected.
     */
    @Cacheable(value = "T011Personnes")
    @Query(value = "SELECT * FROM T011PERS  WHERE   (DATSORTIESI_011 >= :date OR DATSORTIESI_011 IS NULL)  AND EMAIL_011 IS NOT NULL", nativeQuery = true)
    List<T011Personne> findPersonnesActivesAvecMail(@Param("date") Date date);

    /**
     * A missing T000PAR row gives NULL, and NULL <> 'EXTERNE' is not true, so persons with no type
     * row are dropped along with the excluded types; the mail must be non-empty.
     */
    @Query(value = "SELECT * FROM T011PERS  LEFT JOIN T000PAR on NECPARTYPEAD_000_011 = NEC_000  " +
            "WHERE (DATSORTIESI_011 >= :date OR DATSORTIESI_011 IS NULL)  AND (EMAIL_011 IS NOT NULL AND EMAIL_011 <> '')" +
            " AND (LCOU2_000 <> 'EXTERNE'  AND CODPAR_000 <> 'LGDELEGATION')", nativeQuery = true)
    List<T011Personne> findPersonnesActivesAvecMailSansExternes(@Param("date") Date date);


    /**
     * Same mail and type filters as the previous query, for persons whose SI exit is strictly
     * before date.
     */
    @Query(value = "SELECT * FROM T011PERS  LEFT JOIN T000PAR on NECPARTYPEAD_000_011 = NEC_000  " +
            "WHERE DATSORTIESI_011 < :date " +
            " AND (EMAIL_011 IS NOT NULL AND EMAIL_011 <> '')" +
            " AND (LCOU2_000 <> 'EXTERNE'  AND CODPAR_000 <> 'LGDELEGATION')", nativeQuery = true)
    List<T011Personne> findPersonnesSortiesAvecMailSansExternes(@Param("date") Date date);
}
