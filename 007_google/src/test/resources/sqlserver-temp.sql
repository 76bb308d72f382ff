CREATE SCHEMA IF NOT EXISTS dbo;
CREATE ALIAS IF NOT EXISTS dbo.FC_DECRYPT_DATNAIS_K_012 FOR "java.util.Objects.requireNonNull(java.lang.Object)";
CREATE ALIAS IF NOT EXISTS dbo.FC_ENCRYPT_DATNAIS_K_012 FOR "java.util.Objects.requireNonNull(java.lang.Object)";
