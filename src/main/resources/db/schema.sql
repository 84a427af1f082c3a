-- Schema of the application's own database (pool "datareuse"). It runs on every connection
-- start (INIT in poolman.xml), so every statement must be safe to repeat.

-- Primary key generation for @PrimaryKey(auto=true): one row per table, TABLE_ID_TYPE 'uuid'.
CREATE TABLE IF NOT EXISTS TABLEINFO (
	TABLE_NAME VARCHAR(255) NOT NULL PRIMARY KEY,
	TABLE_ID_NAME VARCHAR(255),
	TABLE_ID_INCREMENT INT DEFAULT 1,
	TABLE_ID_VALUE BIGINT DEFAULT 0,
	TABLE_ID_GENERATOR VARCHAR(255),
	TABLE_ID_TYPE VARCHAR(255),
	TABLE_ID_PREFIX VARCHAR(255)
);

RUNSCRIPT FROM 'classpath:db/globalparam.sql';
RUNSCRIPT FROM 'classpath:db/metadata.sql';
RUNSCRIPT FROM 'classpath:db/codeset.sql';
RUNSCRIPT FROM 'classpath:db/requester.sql';
RUNSCRIPT FROM 'classpath:db/service.sql';
RUNSCRIPT FROM 'classpath:db/servicereuse.sql';
