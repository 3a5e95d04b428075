-- Stand-in for the host framework: the security frame's tables read by
-- com.ai.secframe.sysmgr.service.impl.SecFunctionSVImpl (PostgreSQL). Rows with state 'U' are in use.

-- url -> function id
CREATE TABLE IF NOT EXISTS sec_function (
    func_id bigint NOT NULL,
    url varchar(255) NOT NULL,
    state char(1) NOT NULL DEFAULT 'U'
);

-- urls hidden behind a function: they share that function's access
CREATE TABLE IF NOT EXISTS sec_function_hide (
    func_id bigint NOT NULL,
    hide_url varchar(255) NOT NULL,
    state char(1) NOT NULL DEFAULT 'U'
);

-- the functions granted to an operator
CREATE TABLE IF NOT EXISTS sec_operator_function (
    operator_id bigint NOT NULL,
    func_id bigint NOT NULL,
    state char(1) NOT NULL DEFAULT 'U'
);
