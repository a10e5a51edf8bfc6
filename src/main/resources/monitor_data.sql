create table if not exists monitor_data (
    ID varchar(64),
    LOGPK varchar(64),
    CALLID bigint,
    PARENT_CALLID bigint,
    STATEMENT_STRING varchar(4000),
    STATEMENT_PARA varchar(4000),
    PROCESS_TYPE varchar(64),
    EXECTIME bigint,
    STARTTIME varchar(32),
    ENDTIME varchar(32),
    UIID varchar(64),
    SERVER_IP varchar(64),
    USER_IP varchar(64),
    OPID bigint,
    ORGID bigint
);
