package fr.fenritix.referentiel.repository;

import fr.fenritix.referentiel.entity.T002Fournisseur;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.stereotype.Repository;

@Repository
public interface FournisseurRepository extends JpaRepository<T002Fournisseur, Long> {
	/**
	 * Méthode permettant de rechercher la liste des fournisseur de BE
	 */
	@Query(value = "SELECT min(NEC_002) as NEC_002, COD_002, NOM_002,CODSIRET_002,CODSIREN_002, CODNORUE_002,LLONRUE_002,LLONRUE2_002,LLONRUE3_002,LLONRUE4_002, CP_002,VILL_002,TEL_002,TELMOB_002,TELFAX_002,MAIL_002,CODBRANCHE_002 + ' - ' + LLON_000 as CODBRANCHE_002 "
			+ "FROM T002FOURNISSEUR "
			+ "left JOIN T000PAR ON (CODPAR_000 = CODBRANCHE_002 AND CODSOUSTABLE_000 = '0215') "
			+ "WHERE LCOU1_000 = 'O' "
			+ "GROUP BY COD_002, NOM_002,CODSIRET_002,CODSIREN_002, CODNORUE_002,LLONRUE_002,LLONRUE2_002,LLONRUE3_002,LLONRUE4_002, CP_002,VILL_002,TEL_002,TELMOB_002,TELFAX_002,MAIL_002,CODBRANCHE_002,LLON_000", nativeQuery = true)
	List<T002Fournisseur> rechercherFournisseurs();
}
