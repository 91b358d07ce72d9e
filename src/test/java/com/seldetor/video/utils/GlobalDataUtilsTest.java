/*
 * Checks two GlobalDataUtils rules: which pairs of type codes isChangYun accepts, and that a login
 * result with FSV 1 counts as the new file system. The second test changes the shared singleton,
 * so it leaves a login result with FSV 2 in place afterwards.
 */
package com.seldetor.video.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.symetia.ibase.entity.LoginResult;

import org.junit.Test;

public class GlobalDataUtilsTest {

    @Test
    public void changYunByTypesFollowsTheLoginResultRule() {
        // The first three pairs are accepted and the last is refused. The answer depends on the
        // pair, not on each value alone: 0xe passes with 0x14, and 0x16 passes with 0x10, yet 0xe
        // with 0x16 fails.
        assertTrue(GlobalDataUtils.isChangYun(0xe, 0x14));
        assertTrue(GlobalDataUtils.isChangYun(0x10, 0x16));
        assertTrue(GlobalDataUtils.isChangYun(0x1, 0x15));
        assertFalse(GlobalDataUtils.isChangYun(0xe, 0x16));
    }

    @Test
    public void fileSystemVersionOneIsTheNewFileSystem() {
        GlobalDataUtils globalDataUtils = GlobalDataUtils.getInstance();
        globalDataUtils.setLoginResult(new Gson().fromJson("{\"FSV\":1}", LoginResult.class));
        assertTrue(globalDataUtils.isNewFileSystem());
        globalDataUtils.setLoginResult(new Gson().fromJson("{\"FSV\":2}", LoginResult.class));
        assertFalse(globalDataUtils.isNewFileSystem());
    }
}
