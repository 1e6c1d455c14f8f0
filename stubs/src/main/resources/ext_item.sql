-- Table of the stand-in ExtItemDao: extension values of an app.
CREATE TABLE IF NOT EXISTS tbl_res_ext_item (
    app_id INT NOT NULL PRIMARY KEY,
    comment_score TINYINT NOT NULL DEFAULT 0,
    comment_count INT NOT NULL DEFAULT 0,
    download_count INT NOT NULL DEFAULT 0
);
