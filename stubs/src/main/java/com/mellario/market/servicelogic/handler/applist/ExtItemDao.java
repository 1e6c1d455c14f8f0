/*
 * Stand-in for the host's DAO of app extension values. It reads them by JDBC from the table that
 * ext_item.sql (beside this module's classes) creates.
 */
package com.mellario.market.servicelogic.handler.applist;

import java.util.List;

import org.springframework.jdbc.core.JdbcTemplate;

public class ExtItemDao {

    private static final String SQL_GET_RES_EXT_ITEM =
            "select comment_score, comment_count, download_count from tbl_res_ext_item where app_id = ?";

    private final JdbcTemplate jt;

    public ExtItemDao(JdbcTemplate jt) {
        this.jt = jt;
    }

    /**
     * @return the values of the app, or null when it has no row
     */
    public ResExtItem getResExtItem(int appId) {
        List<ResExtItem> list = jt.query(SQL_GET_RES_EXT_ITEM, (rs, i) -> new ResExtItem(
                rs.getByte("comment_score"), rs.getInt("comment_count"), rs.getInt("download_count")), appId);
        return list.isEmpty() ? null : list.get(0);
    }
}
