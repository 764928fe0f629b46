CREATE TABLE division (id INTEGER PRIMARY KEY, name TEXT, bangla_name TEXT);
CREATE TABLE district (id INTEGER PRIMARY KEY, division_id INTEGER, name TEXT, bangla_name TEXT);
CREATE TABLE station (id INTEGER PRIMARY KEY, type INTEGER, district_id INTEGER, name TEXT, bangla_name TEXT, phone TEXT, secondary_phone TEXT, address TEXT, bangla_address TEXT, area TEXT, bangla_area TEXT, postal TEXT, bangla_postal TEXT, latitude TEXT, longitude TEXT);
CREATE TABLE police_unit (id INTEGER PRIMARY KEY, level INTEGER, parent_id INTEGER, name TEXT, bangla_name TEXT);
CREATE TABLE police_service (id INTEGER PRIMARY KEY, unit_id INTEGER, sub_unit_id INTEGER, sub_two_unit_id INTEGER, name TEXT, bangla_name TEXT, phone TEXT, secondary_phone TEXT, address TEXT, bangla_address TEXT, area TEXT, bangla_area TEXT, postal TEXT, bangla_postal TEXT, latitude TEXT, longitude TEXT);
