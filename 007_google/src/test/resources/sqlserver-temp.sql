CREATE SCHEMA IF NOT EXISTS dbo;
CREATE ALIAS IF NOT EXISTS dbo.FC_DECRYPT_DATNAIS_K_012 AS $$ java.sql.Timestamp f(java.sql.Timestamp t) { return t; } $$;
CREATE ALIAS IF NOT EXISTS dbo.FC_ENCRYPT_DATNAIS_K_012 AS $$ java.sql.Timestamp f(java.sql.Timestamp t) { return t; } $$;
