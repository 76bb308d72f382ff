-- Stand-in for Microsoft SQL Server (the referentiel database): run by H2 on every connection
-- (INIT=RUNSCRIPT FROM 'classpath:sqlserver-stub.sql'), so each statement is idempotent.
-- Adds what H2 in MODE=MSSQLServer lacks: the dbo schema and its scalar functions.
CREATE SCHEMA IF NOT EXISTS dbo;
CREATE ALIAS IF NOT EXISTS dbo.FC_ENCRYPT_DATNAIS_K_012 DETERMINISTIC FOR "fr.fenritix.stubs.sqlserver.SqlServerFunctions.encryptDateNaissance";
CREATE ALIAS IF NOT EXISTS dbo.FC_DECRYPT_DATNAIS_K_012 DETERMINISTIC FOR "fr.fenritix.stubs.sqlserver.SqlServerFunctions.decryptDateNaissance";
-- SQL Server LIKE patterns (with [a-z] / [^a-z] classes) as regular expressions, see SqlServerStatementInspector.
CREATE ALIAS IF NOT EXISTS dbo.SQLSERVER_LIKE DETERMINISTIC FOR "fr.fenritix.stubs.sqlserver.SqlServerFunctions.likeToRegex";
