-- Referentiel rows for the Google service tests; the persons' emails are users of the Google stand-in seed (stubs/google)
INSERT INTO T000PAR (NEC_000, CODSOUSTABLE_000, LCOU_000, DIGACTIF_000) VALUES (2, '0205', 'Rôle transverse', TRUE),
 (11, '0001', 'AD', TRUE), (12, '0001', 'AD', TRUE), (13, '0001', 'AD', TRUE), (14, '0001', 'AD', TRUE);
INSERT INTO T011PERS (NEC_011, NOM_011, NOMAFF_011, PREN_011, employeetype_011, DATSORTIE_011, DATSORTIESI_011, DTIMMODIF_011, DTIMCREAT_011, DATDESACTIVAD_011, OU_011, EMAIL_011, EMAIL2_011, STATUTMAIL, LOGAD_011, UID_011, TELEPHONENUMBER_011, PAGER_011, MOBILE_011, SYNCCONTACT_011, NECPARTYPEAD_000_011) VALUES
 (1, 'DUPONT', 'Jean Dupont', 'Jean', 'S', '2999-12-31', '2999-12-31', NOW(), NOW(), '2999-12-31', 'OU', 'jean.dupont@acme.example', '', TRUE, 'jean.dupont', 'jdupont', '', '', '', FALSE, 11),
 (2, 'MARTIN', 'Marie Martin', 'Marie', 'S', '2999-12-31', '2999-12-31', NOW(), NOW(), '2999-12-31', 'OU', 'marie.martin@acme.example', '', TRUE, 'marie.martin', 'mmartin', '', '', '', FALSE, 12),
 (3, 'DURAND', 'Paul Durand', 'Paul', 'S', '2999-12-31', '2999-12-31', NOW(), NOW(), '2999-12-31', 'OU', 'paul.durand@acme.example', '', TRUE, 'paul.durand', 'pdurand', '', '', '', FALSE, 13),
 (4, 'PETIT', 'Luc Petit', 'Luc', 'S', '2999-12-31', '2999-12-31', NOW(), NOW(), '2999-12-31', 'OU', 'luc.petit@acme.example', '', FALSE, 'luc.petit', 'lpetit', '', '', '', FALSE, 14);
INSERT INTO T021GROUPE (NEC_021, NOM_021, SLUG_021, DESC_021, DATCREATION_021, NECCREATEUR_011_021, DATEDITION_021, NECEDITEUR_011_021, DATSUPPR_021, NECSUPPR_011_021) VALUES
 (1, 'Dev', 'dev', 'Développement', NOW(), 1, NOW(), 1, NULL, NULL), (2, 'Web', 'webdev', 'Web', NOW(), 1, NOW(), 1, NULL, NULL),
 (3, 'Nouveau', 'newgrp', 'Nouveau groupe', NOW(), 1, NOW(), 1, NULL, NULL), (4, 'Rôle', 'role', 'Groupe du rôle', NOW(), 1, NOW(), 1, NULL, NULL),
 (5, 'Ops', 'ops', 'Ops', NOW(), 1, NOW(), 1, NULL, NULL), (6, 'DevOps', 'devops', 'DevOps', NOW(), 1, NOW(), 1, NULL, NULL),
 (7, 'Ancien', 'old', 'Supprimé', NOW(), 1, NOW(), 1, NOW(), 1), (8, 'Archives', 'archives', 'Supprimé', NOW(), 1, NOW(), 1, NOW(), 1),
 (9, 'Projet', 'projet', 'Créé avec ses membres', NOW(), 1, NOW(), 1, NULL, NULL);
INSERT INTO T024GROUPEDIFF (NEC_021_024, DESGOOGLEGROUPKEY_024, EMAIL_024, DATSYNCHRO_024) VALUES
 (1, 'dev@acme.example', 'dev@acme.example', NOW()), (2, 'webdev@acme.example', 'webdev@acme.example', NOW()),
 (3, 'newgrp@acme.example', 'newgrp@acme.example', NULL), (4, 'role@acme.example', 'role@acme.example', NOW()),
 (5, 'ops@acme.example', 'ops@acme.example', NOW()), (6, 'devops@acme.example', 'devops@acme.example', NOW()),
 (7, 'old@acme.example', 'old@acme.example', NOW()), (8, 'archives@acme.example', 'archives@acme.example', NOW()),
 (9, 'projet@acme.example', 'projet@acme.example', NULL);
INSERT INTO T022MEMBREGROUPE (NEC_022, NECGROUPE_021_022, LLONENTITY_X_022, NECENTITY_X_022, LCOUROLE_022, DATCREATION_022, NECCREATEUR_011_022, DATEDITION_022, NECEDITEUR_011_022) VALUES
 (1, 1, 'PERSONNE', 1, 'MEMBRE', NOW(), 1, NOW(), 1), (2, 1, 'PERSONNE', 2, 'MEMBRE', NOW(), 1, NOW(), 1),
 (3, 1, 'GROUPE', 2, 'MEMBRE', NOW(), 1, NOW(), 1), (4, 5, 'GROUPE', 7, 'MEMBRE', NOW(), 1, NOW(), 1);
INSERT INTO T023GROUPEAUTO (NEC_021_023, LLONSOURCE_X_023, NECSOURCE_X_023) VALUES (4, 'ROLE_TRANSVERSE', 2);
INSERT INTO T020PERSROLE (NEC_020, NECPARROLE_000_020, NECPERS_011_020) VALUES (1, 2, 2), (2, 2, 4), (3, 2, 3);
