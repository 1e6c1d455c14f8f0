/*
 * Checks the three block DAOs against TestHost's block rows b0, b1 and b2 of apkmd5. The default
 * DAO reads an inclusive range of sequence numbers. The cached DAO slices a full list it has kept.
 * The Redis DAO fills a Redis list on the first miss and serves later ranges from that list.
 */
package com.mellario.market.servicelogic.plugin.app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.channel.contentstore.redis.RedisContentStore;
import com.mellario.market.servicelogic.plugin.app.dao.block.BlockDao;
import com.mellario.market.servicelogic.plugin.app.dao.block.CachedBlockDao;
import com.mellario.market.servicelogic.plugin.app.dao.block.DefaultBlockDao;
import com.mellario.market.servicelogic.plugin.app.dao.block.RedisBlockDao;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class BlockDaoTest {

    private final DefaultBlockDao defaultBlockDao = new DefaultBlockDao(TestHost.JT);

    @BeforeEach
    void setUp() throws Exception {
        TestHost.reset();
    }

    @Test
    void defaultDaoReadsAnInclusiveRangeAndRejectsACountMismatch() {
        assertEquals(List.of("b1", "b2"), defaultBlockDao.getBlockMD5List(TestHost.APK_MD5, 1, 2));
        // Range 1 to 3 asks for three blocks, but only two exist from sequence 1 on, so the count
        // does not match and it throws.
        assertThrows(RuntimeException.class, () -> defaultBlockDao.getBlockMD5List(TestHost.APK_MD5, 1, 3));
    }

    @Test
    void cachedDaoSlicesTheCachedFullList() {
        BlockDao dao = new CachedBlockDao(defaultBlockDao, TestHost.FETCH_SERVICE);
        assertEquals(List.of("b0", "b1"), dao.getBlockMD5List(TestHost.APK_MD5, 0, 1));
        // Deletes every block row after the first read, so the next answer has to come from the
        // cached full list.
        TestHost.JT.update("DELETE FROM tbl_app_apk_block");
        assertEquals(List.of("b1", "b2"), dao.getBlockMD5List(TestHost.APK_MD5, 1, 2));
    }

    @Test
    void redisDaoFillsRedisOnAMissAndAnswersFromItAfterwards() {
        BlockDao dao = new RedisBlockDao(defaultBlockDao, new RedisContentStore(TestHost.JEDIS));
        assertEquals(List.of("b1", "b2"), dao.getBlockMD5List(TestHost.APK_MD5, 1, 2));
        // The first miss stores the whole list, not just the range, under the APK digest as the
        // key.
        assertEquals(List.of("b0", "b1", "b2"), TestHost.JEDIS.lrange(TestHost.APK_MD5, 0, -1));
        TestHost.JT.update("DELETE FROM tbl_app_apk_block");
        // No rows are left, so this range is taken from the Redis list filled above.
        assertEquals(List.of("b0", "b1"), dao.getBlockMD5List(TestHost.APK_MD5, 0, 1));
    }

    @Test
    void redisDaoCutsARangeBeyondTheListAndFillsRedisOnce() {
        BlockDao dao = new RedisBlockDao(defaultBlockDao, new RedisContentStore(TestHost.JEDIS));
        TestHost.JT.update("DELETE FROM tbl_app_apk_block WHERE block_seq = 2");
        // With sequence 2 gone, range 1 to 2 is cut to what exists, and 2 to 2 gives an empty list
        // instead of an error.
        assertEquals(List.of("b1"), dao.getBlockMD5List(TestHost.APK_MD5, 1, 2));
        assertEquals(List.of(), dao.getBlockMD5List(TestHost.APK_MD5, 2, 2));
        // The list holds each digest once, so the second call did not append to it again.
        assertEquals(List.of("b0", "b1"), TestHost.JEDIS.lrange(TestHost.APK_MD5, 0, -1));
    }
}
