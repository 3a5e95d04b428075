-- Tables of the common module (PostgreSQL). Safe to load again: nothing is dropped.
-- Rows with state 'U' are in use. A tenant's own copy of RES_NUMBER_HLR (RES_NUMBER_HLR_<tenant id>)
-- is made by whoever adds the tenant, e.g. create table res_number_hlr_21 (like res_number_hlr).
set client_min_messages = warning;

-- static data: code values of each code type (StaticDataCacheImpl)
create table if not exists bs_static_data (
    code_type varchar(64) not null,
    code_value varchar(64) not null,
    code_name varchar(255),
    state varchar(1) not null default 'U'
);

-- districts: province (type 1), region (type 2), county (type 3) (DistrictCacheImpl)
create table if not exists bs_district (
    district_id bigint not null,
    region_id varchar(32),
    district_type_id bigint,
    parent_district_id bigint,
    center_info_code varchar(32),
    district_two_number bigint,
    state varchar(1) not null default 'U'
);

-- FTP servers and their paths (FtpUtil)
create table if not exists bs_ftp (
    ftp_code varchar(64) not null,
    host varchar(255),
    port int,
    username varchar(64),
    password varchar(255),
    state varchar(1) not null default 'U'
);

create table if not exists bs_ftp_path (
    ftp_path_code varchar(64) not null,
    ftp_code varchar(64),
    remote_path varchar(255),
    remote_path_his varchar(255),
    state varchar(1) not null default 'U'
);

-- parameters, e.g. X_GLOBAL_SWITCH_BCC (BsParaDetailCacheImpl)
create table if not exists bs_para_detail (
    para_code varchar(64) not null,
    para1 varchar(255),
    state varchar(1) not null default 'U'
);

-- data center and number of each region (BsCenterCacheImpl)
create table if not exists bs_center (
    region_id varchar(32) not null,
    center varchar(32),
    region_number bigint,
    state varchar(1) not null default 'U'
);

-- i18n resources, res_type JAVA, JS or STATIC, each key with its Chinese and English text
create table if not exists bs_i18n_resource (
    res_type varchar(10) not null,
    res_key varchar(255) not null,
    zhcn_res varchar(4000),
    enus_res varchar(4000),
    state varchar(1) not null default 'U'
);

-- CAU data load jobs (CreateDataFrameWork)
create table if not exists bs_cau (
    cau_code varchar(64) not null,
    db_acct_code varchar(64),
    load_sql varchar(4000),
    thread_count int,
    state varchar(1) not null default 'U'
);

-- number heads (net id and HLR segment) and their regions (ResDAOImpl)
create table if not exists res_number_hlr (
    net_id varchar(16),
    hlr_segment varchar(16),
    region_id varchar(32),
    hlr_name varchar(64)
);

-- tenants and currencies (BsTenantDAOImpl)
create table if not exists bs_tenant (
    t_id bigint,
    tenant_id varchar(32) not null,
    tenant_code varchar(64),
    tenant_name varchar(255),
    pre_flanguage varchar(16),
    region_id varchar(32),
    default_center varchar(32),
    timezone varchar(64),
    currency_id bigint,
    state varchar(1) not null default 'U'
);

create table if not exists bs_currency_measure (
    currency_id bigint not null,
    currency_type_id bigint,
    currency_name varchar(64),
    desccription varchar(255),
    state varchar(1) not null default 'U'
);

create table if not exists bs_currency_measure_type (
    currency_type_id bigint not null,
    currency_type_name varchar(64),
    currency_symbol varchar(16),
    state varchar(1) not null default 'U'
);

-- numbers, accounts and customers moved between regions (TransferImpl)
create table if not exists insx_trans_track (
    user_id bigint,
    bill_id varchar(32),
    hlr_region_id varchar(32),
    in_region_id varchar(32),
    state varchar(1) not null default 'U'
);

create table if not exists cm_acct_trans_track (
    acct_id bigint,
    state varchar(1) not null default 'U'
);

create table if not exists cm_cust_trans_track (
    cust_id bigint,
    state varchar(1) not null default 'U'
);

-- the order id sequence that OrderIdWrapperImpl wraps: its values have 11 digits
create sequence if not exists "ORDER_ID" start 10000000000;
