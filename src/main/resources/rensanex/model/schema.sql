-- PostgreSQL stands in for the Oracle database: the tables and functions of the requirement-area jobs.
-- Re-runnable: it drops and creates them anew, with a few addresses and warehouses.
SET client_min_messages = warning;
DROP TABLE IF EXISTS APP$RQMT$AREA, APP$ADDS, APP$WH, APP$GEN$ID;
DROP SCHEMA IF EXISTS mm CASCADE;

CREATE TABLE APP$RQMT$AREA (
  CLD_ID varchar NOT NULL,
  SLOC_ID integer NOT NULL,
  ORG_ID varchar NOT NULL,
  RQMT_AREA_ID integer NOT NULL,
  RQMT_AREA_NM varchar,
  ADDS_ID varchar,
  DFLT_WH varchar,
  PRODUCTION_FLG varchar,
  COST_CENTRE_FLG varchar,
  USR_ID_CREATE integer,
  USR_ID_CREATE_DT timestamp,
  USR_ID_MOD integer,
  USR_ID_MOD_DT timestamp,
  RETNBL_ISSU_ONLY varchar,
  PRIMARY KEY (CLD_ID, SLOC_ID, ORG_ID, RQMT_AREA_ID)
);

CREATE TABLE APP$ADDS (
  CLD_ID varchar NOT NULL,
  SLOC_ID integer NOT NULL,
  ADDS_ID varchar NOT NULL,
  ADDS varchar,
  PRIMARY KEY (CLD_ID, SLOC_ID, ADDS_ID)
);

CREATE TABLE APP$WH (
  CLD_ID varchar NOT NULL,
  SLOC_ID integer NOT NULL,
  WH_ID varchar NOT NULL,
  WH_NM varchar,
  PRIMARY KEY (CLD_ID, SLOC_ID, WH_ID)
);

-- The last number given for each table within cloud id, location, head-office org and org.
CREATE TABLE APP$GEN$ID (
  SLOC_ID integer NOT NULL,
  CLD_ID varchar NOT NULL,
  HO_ORG_ID varchar NOT NULL,
  ORG_ID varchar NOT NULL,
  TBL_NM varchar NOT NULL,
  LAST_ID integer NOT NULL,
  PRIMARY KEY (SLOC_ID, CLD_ID, HO_ORG_ID, ORG_ID, TBL_NM)
);

CREATE OR REPLACE FUNCTION FN_APP_GEN_ID(p_sloc integer, p_cld varchar, p_ho_org varchar, p_org varchar,
                                         p_tbl varchar) RETURNS varchar AS $$
  INSERT INTO APP$GEN$ID AS g VALUES (p_sloc, p_cld, p_ho_org, p_org, p_tbl, 1)
  ON CONFLICT (SLOC_ID, CLD_ID, HO_ORG_ID, ORG_ID, TBL_NM) DO UPDATE SET LAST_ID = g.LAST_ID + 1
  RETURNING CAST(LAST_ID AS varchar);
$$ LANGUAGE sql;

CREATE SCHEMA mm;

-- What refers to a requirement area by its key.
CREATE TABLE mm.MM$RQMT$AREA$REF (
  REF_ID integer PRIMARY KEY,
  CLD_ID varchar NOT NULL,
  SLOC_ID integer NOT NULL,
  ORG_ID varchar NOT NULL,
  RQMT_AREA_ID integer NOT NULL
);

CREATE FUNCTION mm.MM_IS_RQMT_DELETABLE(p_cld varchar, p_sloc integer, p_org varchar,
                                        p_rqmt_area integer) RETURNS varchar AS $$
  SELECT CASE WHEN EXISTS (SELECT 1 FROM mm.MM$RQMT$AREA$REF
                           WHERE CLD_ID = p_cld AND SLOC_ID = p_sloc AND ORG_ID = p_org
                             AND RQMT_AREA_ID = p_rqmt_area) THEN 'N' ELSE 'Y' END;
$$ LANGUAGE sql;

INSERT INTO APP$ADDS VALUES
  ('C0001', 1, 'A1', '12 Dock Road, Pune'),
  ('C0001', 1, 'A2', '4 Mill Lane, Pune'),
  ('C0001', 2, 'A3', '9 Canal Street, Nashik');

INSERT INTO APP$WH VALUES
  ('C0001', 1, 'W1', 'Main store'),
  ('C0001', 1, 'W2', 'Spares store'),
  ('C0001', 2, 'W3', 'Nashik store');
