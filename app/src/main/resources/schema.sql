-- Tables that the DAOs of the app plug-in read. A row with deleted = 1 is never seen.
CREATE TABLE IF NOT EXISTS tbl_app_apk (
    id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    app_id INT NOT NULL,
    app_ver INT NOT NULL,
    cn_name VARCHAR(255),
    app_show_ver VARCHAR(64),
    package VARCHAR(255),
    apk_size INT NOT NULL DEFAULT 0,
    block_size INT,
    apk_md5 VARCHAR(32),
    developer_id INT,
    description TEXT,
    create_time DATETIME,
    authentic TINYINT NOT NULL DEFAULT 0,
    app_class_id INT NOT NULL DEFAULT 0,
    deleted TINYINT NOT NULL DEFAULT 0
);

CREATE TABLE IF NOT EXISTS tbl_developer (
    id INT NOT NULL PRIMARY KEY,
    name VARCHAR(255),
    deleted TINYINT NOT NULL DEFAULT 0
);

CREATE TABLE IF NOT EXISTS tbl_app_apk_pic_ref (
    apk_id BIGINT NOT NULL,
    prev_pic_md5 VARCHAR(32),
    deleted TINYINT NOT NULL DEFAULT 0
);

-- Storage blocks of an APK, by the MD5 of the APK, block_seq counting from 0.
CREATE TABLE IF NOT EXISTS tbl_app_apk_block (
    app_md5 VARCHAR(32) NOT NULL,
    block_seq INT NOT NULL,
    block_md5 VARCHAR(32) NOT NULL,
    PRIMARY KEY (app_md5, block_seq)
);
