-- Referentiel rows for the AD service against the stand-ins (H2 + stubs/ldap): the AD population
-- types (sous-table 0149: OU, population, extensionAttribute3), the delay before an exited account
-- is deleted (0222/PARARLG), persons, groups and a chantier. Loaded by
-- --spring.datasource.data=classpath:ad-stub-data.sql (MERGE: it can be given at every start).
MERGE INTO T000PAR (NEC_000, CODSOUSTABLE_000, CODPAR_000, LLON_000, LCOU1_000, LCOU2_000, LCOU3_000, NREE1_000, DIGACTIF_000) KEY (NEC_000) VALUES
 (9001, '0149', 'LGCOMP', 'Compagnon', 'Compagnons', 'COMPAGNON', 'COMPAGNON', NULL, TRUE),
 (9002, '0149', 'LGINT', 'Interne', 'Collaborateurs', 'INTERNE', 'BUSINESS', NULL, TRUE),
 (9003, '0149', 'LGEXT', 'Externe', 'Externes', 'EXTERNE', 'EXTERNE', NULL, TRUE),
 (9004, '0222', 'PARARLG', 'Paramètres du référentiel', NULL, NULL, NULL, 30, TRUE);
MERGE INTO T011PERS (NEC_011, NOM_011, NOMAFF_011, PREN_011, employeetype_011, DATSORTIE_011, DATSORTIESI_011, DTIMMODIF_011,
 DTIMCREAT_011, DATDESACTIVAD_011, OU_011, EMAIL_011, EMAIL2_011, STATUTMAIL, LOGAD_011, UID_011, TELEPHONENUMBER_011, PAGER_011,
 MOBILE_011, SYNCCONTACT_011, NECPARTYPEAD_000_011) KEY (NEC_011) VALUES
 (9101, 'Dupont', 'Dupont', 'Jean', 'INTERNE', '2999-12-31', '2999-12-31', '2024-01-01', '2024-01-01', '2999-12-31', '', 'jean.dupont@corp.example', '', TRUE, 'JDUPONT', '', '0102030405', '', '', FALSE, 9002),
 (9102, 'Dupont', 'Dupont', 'Jacques', 'INTERNE', '2999-12-31', '2999-12-31', '2024-01-01', '2024-01-01', '2999-12-31', '', 'jacques.dupont@corp.example', '', TRUE, 'J1DUPONT', '', '', '', '', FALSE, 9002),
 (9103, 'Martin', 'Martin', 'Paul', 'INTERNE', '2020-01-01', '2020-01-01', '2024-01-01', '2024-01-01', '2999-12-31', '', 'paul.martin@corp.example', '', TRUE, 'PMARTIN', '', '', '', '', FALSE, 9002),
 (9104, 'Durand', 'Durand', 'Luc', 'COMPAGNON', '2999-12-31', '2999-12-31', '2024-01-01', '2024-01-01', '2999-12-31', '', '', '', FALSE, 'LDURAND', '', '', '', '', FALSE, 9001),
 (9105, 'Bernard', 'Bernard', 'Anne', 'EXTERNE', '2999-12-31', '2999-12-31', '2024-01-01', '2024-01-01', '2999-12-31', '', 'anne.bernard@corp.example', '', TRUE, 'ABERNARD', '', '', '', '', FALSE, 9003),
 (9106, 'Petit', 'Petit', 'Marc', 'INTERNE', '2999-12-31', '2999-12-31', '2024-01-01', '2024-01-01', '2999-12-31', '', 'marc.petit@corp.example', '', TRUE, 'MPETIT', '', '', '', '', FALSE, 9002);
MERGE INTO T021GROUPE (NEC_021, NOM_021, SLUG_021, DATCREATION_021, NECCREATEUR_011_021, DATEDITION_021, NECEDITEUR_011_021) KEY (NEC_021) VALUES
 (9201, 'Equipe Lyon', 'equipe-lyon', '2024-01-01', 9101, '2024-01-01', 9101),
 (9202, 'Projet Nord', 'projet-nord', '2024-01-01', 9101, '2024-01-01', 9101),
 (9203, 'R+D Équipe (Lyon)', 'r-d-equipe-lyon', '2024-01-01', 9101, '2024-01-01', 9101);
MERGE INTO T025GROUPEAD (NEC_021_025, LOGAD_025) KEY (NEC_021_025) VALUES (9201, 'EQUIPE_LYON'), (9202, 'PROJET_NORD');
MERGE INTO T022MEMBREGROUPE (NEC_022, NECGROUPE_021_022, LLONENTITY_X_022, NECENTITY_X_022, LCOUROLE_022, DATCREATION_022,
 NECCREATEUR_011_022, DATEDITION_022, NECEDITEUR_011_022) KEY (NEC_022) VALUES
 (9301, 9201, 'PERSONNE', 9105, 'MEMBRE', '2024-01-01', 9101, '2024-01-01', 9101);
MERGE INTO T007CH (NEC_007, COD_007, NOM_007, TEL_007, DIGACTIF_007) KEY (NEC_007) VALUES (9401, 'CH123456', 'Pont Neuf', '0102030405', TRUE);
