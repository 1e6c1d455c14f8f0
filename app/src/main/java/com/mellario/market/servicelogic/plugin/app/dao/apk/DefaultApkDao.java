/*
 * Reads APK data from the database through Spring's JdbcTemplate. Only rows with deleted = 0
 * count. The metadata lookup maps the first matching row to ApkStorageMetadata. Both details
 * lookups map rows to ApkDetails, then run packData on the first row, which adds the developer
 * name and the picture MD5 array with two more queries. When no row matches, each lookup logs an
 * error and returns null.
 */
package com.mellario.market.servicelogic.plugin.app.dao.apk;

import com.mellario.market.servicelogic.plugin.app.bean.ApkDetails;
import com.mellario.market.servicelogic.plugin.app.bean.ApkStorageMetadata;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.support.rowset.SqlRowSet;

public final class DefaultApkDao implements ApkDao {

    private static final Logger LOGGER = LoggerFactory.getLogger(DefaultApkDao.class);

    /**
     * The trailing space matters because SQL_GET_DETAILS appends "FROM" directly after this text.
     * The column names must match those read in ApkDetailsRowMapper.
     */
    private static final String FIELDS = "t1.id, t1.app_id, t1.app_ver, t1.cn_name, t1.app_show_ver, t1.package, "
            + "t1.apk_size, t1.developer_id, t1.description, t1.create_time, t1.authentic, t1.app_class_id ";

    private static final String SQL_GET_APKSTORAGE_METADATA = "select apk_size,block_size,apk_md5 from tbl_app_apk where app_id = ? and app_ver = ? and deleted = 0";

    private static final String SQL_GET_DETAILS = "SELECT " + FIELDS + "FROM tbl_app_apk t1 WHERE t1.app_id = ? and t1.app_ver = ? and t1.deleted = 0 ";

    private static final String SQL_GET_DEVELOPER_NAME = "SELECT name FROM tbl_developer WHERE id = ? and deleted = 0 ";

    private static final String SQL_GET_APKPIC_METADATA = "SELECT prev_pic_md5 FROM tbl_app_apk_pic_ref WHERE apk_id = ? and deleted = 0 ";

    // 根据应用包名+版本号获取详情
    private static final String SQL_GET_DETAILS_BY_PKG = "SELECT " + FIELDS + "FROM tbl_app_apk t1 WHERE t1.package = ? and t1.app_ver = ? and t1.deleted = 0 ";
    private final JdbcTemplate jt;

    /**
     * Rejects a null template at construction, so later queries can use jt without checks.
     */
    public DefaultApkDao(JdbcTemplate jt) {
        if (null == jt) {
            throw new NullPointerException("jdbcTemplate");
        }

        this.jt = jt;
    }

    @Override
    public ApkStorageMetadata getApkStorageMetadata(int appId, int appVer) {
        List<ApkStorageMetadata> list = jt.query(SQL_GET_APKSTORAGE_METADATA, new Object[] { appId,
                appVer }, new ApkStorageMetadataRowMapper());
        // Only the first row is used. The SQL has no ORDER BY, so when several undeleted rows
        // match, which row comes back is up to the database.
        if (null == list || 0 == list.size()) {
            LOGGER.error("DefaultApkDao.getApkStorageMetadata():"
                    + "Can not get apk block_size and apk_md5 for appId[{}],appVer[{}].", appId,
                    appVer);
            return null;
        }
        return list.get(0);
    }

    private final class ApkStorageMetadataRowMapper implements RowMapper {
        public Object mapRow(ResultSet rs, int i) throws SQLException {
            // Columns are read by name, so the select list in SQL_GET_APKSTORAGE_METADATA must
            // keep these names.
            int apkSize = rs.getInt("apk_size");
            int blockSize = rs.getInt("block_size");
            String apkMD5 = rs.getString("apk_md5");
            return new ApkStorageMetadata(apkSize, blockSize, apkMD5);
        }
    }

    @Override
    public ApkDetails getApkDetails(int appId, int appVer) {
        List<ApkDetails> list = jt.query(SQL_GET_DETAILS,
                new Object[] { appId, appVer }, new ApkDetailsRowMapper());
        if (null == list || 0 == list.size()) {
            LOGGER.error("DefaultApkDao.getApkDetails():"
                    + "Can not get detail for appId[{}],appVer[{}].", appId, appVer);
            return null;
        }
        return packData(list);
    }
    
    /**
     * Needs a non-empty list. Both callers return null before calling it when the list is empty.
     * The two follow-up queries use the first row's developerId and id, so that row must be fully
     * mapped first.
     */
    private ApkDetails packData(List<ApkDetails> list){
        ApkDetails detail = list.get(0);

        // 设置开发者名字
        SqlRowSet rs = jt.queryForRowSet(SQL_GET_DEVELOPER_NAME,
                new Object[] { detail.getDeveloperId() });
        // Only the first developer row is read. With no row, developerName stays null.
        if (rs.next()) {
            detail.setDeveloperName(rs.getString("name"));
        }

        // 设置图像信息
        List<Map<String, Object>> results = jt.queryForList(SQL_GET_APKPIC_METADATA,
                new Object[] { detail.getId() });
        // The array is sized from the result count, so zero picture rows give a zero-length array
        // rather than null.
        String[] pics = new String[results.size()];
        int i = 0;
        for (Map<String, Object> m : results) {
            // Cast to String: a non-string prev_pic_md5 value would throw ClassCastException here.
            pics[i++] = (String) m.get("prev_pic_md5");
        }
        detail.setPicsMd5(pics);
        
        return detail;
    }

    private final class ApkDetailsRowMapper implements RowMapper {

        public Object mapRow(ResultSet rs, int i) throws SQLException {
            long id = rs.getLong("id");
            int appId = rs.getInt("app_id");
            int appVer = rs.getInt("app_ver");
            String cnName = rs.getString("cn_name");
            String appShowVer = rs.getString("app_show_ver");
            String appPackage = rs.getString("package");
            int apkSize = rs.getInt("apk_size");
            int developerId = rs.getInt("developer_id");
            String description = rs.getString("description");
            // A null create_time maps to 0. Otherwise the value is the timestamp's epoch
            // milliseconds.
            long createDate = rs.getTimestamp("create_time") == null ? 0 : rs
                    .getTimestamp("create_time").getTime();
            byte authentic = rs.getByte("authentic");
            int appClassId = rs.getInt("app_class_id");

            // Arguments are passed in the order of the ApkDetails constructor's parameters.
            return new ApkDetails(id, appId, appVer, cnName, appShowVer, appPackage, apkSize,
                    developerId, description, createDate, authentic, appClassId);
        }
    }
    
    @Override
    public ApkDetails getApkDetailsByPkg(String appPkg, int appVer) {
        // Same flow as getApkDetails, but the row is matched on the package column instead of
        // app_id.
        List<ApkDetails> list = jt.query(SQL_GET_DETAILS_BY_PKG,
                new Object[] { appPkg, appVer }, new ApkDetailsRowMapper());
        if (null == list || 0 == list.size()) {
            LOGGER.error("DefaultApkDao.getApkDetails():"
                    + "Can not get detail for appPkg[{}],appVer[{}].", appPkg, appVer);
            return null;
        }
        return packData(list);
    }
}
