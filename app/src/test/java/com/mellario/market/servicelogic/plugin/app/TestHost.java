package com.mellario.market.servicelogic.plugin.app;

import com.channel.cache.FetchService;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.sql.Timestamp;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.DriverManagerDataSource;

import redis.clients.jedis.JedisPooled;

/**
 * What the tests share with the example host: MariaDB and Redis of this machine (the same settings
 * and defaults), and one app made anew before each test.
 */
final class TestHost {

    /**
     * Settings are system properties, with defaults for a local test database.
     */
    static final JdbcTemplate JT = new JdbcTemplate(new DriverManagerDataSource(
            System.getProperty("jdbc.url", "jdbc:mariadb://127.0.0.1:3306/test"),
            System.getProperty("jdbc.user", "root"), System.getProperty("jdbc.password", "")));

    static final JedisPooled JEDIS = new JedisPooled(System.getProperty("redis.host", "127.0.0.1"),
            Integer.getInteger("redis.port", 6379));

    /**
     * The fetch service caches in the same Redis as JEDIS, so tests can read its keys and TTLs
     * directly.
     */
    static final FetchService FETCH_SERVICE = new FetchService(JEDIS);

    static final String APK_MD5 = "apkmd5";

    private TestHost() {
    }

    /**
     * Makes the tables from the shipped schema files, empties them and the Redis keys of app 1, and
     * adds app 1 version 1: 250 bytes in blocks b0, b1, b2 of 100 bytes, two pictures, a developer
     * and its extension values.
     */
    static void reset() throws IOException {
        // Each file is split on ';' and run one statement at a time, so no statement in these
        // files may hold a ';' of its own.
        for (String file : new String[] { "/schema.sql", "/ext_item.sql" }) {
            try (InputStream in = TestHost.class.getResourceAsStream(file)) {
                for (String statement : new String(in.readAllBytes(), StandardCharsets.UTF_8).split(";")) {
                    if (!statement.isBlank()) {
                        JT.execute(statement);
                    }
                }
            }
        }
        for (String table : new String[] { "tbl_app_apk", "tbl_developer", "tbl_app_apk_pic_ref",
                "tbl_app_apk_block", "tbl_res_ext_item" }) {
            // Rows left by an earlier test are deleted, while the tables made above stay.
            JT.execute("DELETE FROM " + table);
        }
        // Every Redis key the tests write for app 1: storage metadata, both detail keys, the
        // cached block list, and the Redis block list keyed by the APK MD5 alone.
        JEDIS.del("app#apk_sm#1#1", "app#details#1#1", "app#details#com.example.notes#1",
                "app#apk#block_list#" + APK_MD5, APK_MD5);

        // apk_size 250 with block_size 100 makes three blocks, the last holding 50 bytes.
        JT.update("INSERT INTO tbl_app_apk (id, app_id, app_ver, cn_name, app_show_ver, package, apk_size, "
                + "block_size, apk_md5, developer_id, description, create_time, authentic, app_class_id) "
                + "VALUES (10, 1, 1, ?, ?, ?, 250, 100, ?, 7, ?, ?, 1, 3)", "Notes", "1.0",
                "com.example.notes", APK_MD5, "A notebook", Timestamp.valueOf("2026-01-02 03:04:05"));
        JT.update("INSERT INTO tbl_developer (id, name) VALUES (7, ?)", "Example Dev");
        JT.update("INSERT INTO tbl_app_apk_pic_ref (apk_id, prev_pic_md5) VALUES (10, ?), (10, ?)", "pic1", "pic2");
        // block_seq starts at 0, and the block DAOs read these rows by app_md5 and block_seq.
        JT.update("INSERT INTO tbl_app_apk_block (app_md5, block_seq, block_md5) VALUES (?, 0, ?), (?, 1, ?), (?, 2, ?)",
                APK_MD5, "b0", APK_MD5, "b1", APK_MD5, "b2");
        JT.update("INSERT INTO tbl_res_ext_item (app_id, comment_score, comment_count, download_count) VALUES (1, 4, 12, 345)");
    }
}
