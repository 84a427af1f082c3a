-- Sample database of the data source SAMPLE (see db/codeset.sql): one small table.
-- Runs on every new connection, so it must be safe to repeat. The tables live in the schema named
-- after the user (SAMPLE): bboss reads the tables and columns of a pool in the user's schema.
CREATE SCHEMA IF NOT EXISTS SAMPLE;
SET SCHEMA SAMPLE;

CREATE TABLE IF NOT EXISTS SAMPLE_PERSON (
	PERSON_ID VARCHAR(20) NOT NULL PRIMARY KEY,
	PERSON_NAME VARCHAR(50),
	GENDER VARCHAR(1),
	BIRTHDAY DATE,
	CITY VARCHAR(50)
);

MERGE INTO SAMPLE_PERSON (PERSON_ID, PERSON_NAME, GENDER, BIRTHDAY, CITY) KEY (PERSON_ID) VALUES
	('P001', 'Zhang San', '1', DATE '1980-03-12', 'Beijing'),
	('P002', 'Li Si', '2', DATE '1985-07-01', 'Shanghai'),
	('P003', 'Wang Wu', '1', DATE '1990-11-23', 'Guangzhou');

COMMENT ON COLUMN SAMPLE_PERSON.PERSON_ID IS 'ID';
COMMENT ON COLUMN SAMPLE_PERSON.PERSON_NAME IS 'Name';
