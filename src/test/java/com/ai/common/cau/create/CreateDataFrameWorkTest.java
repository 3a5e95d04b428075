/*
 * Runs CreateDataFrameWork.main for one bs_cau row whose load SQL yields 25 key/value pairs and
 * contains the {MOD} and {VALUE} placeholders, with thread_count 2. It checks that the two output
 * files together hold every pair exactly once, tab-separated, and that an unknown CAU code makes
 * main throw.
 */
package com.ai.common.cau.create;

import static org.junit.Assert.*;

import com.ai.common.TestDb;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import org.junit.Test;

public class CreateDataFrameWorkTest {
    @Test
    public void twoThreadsWriteEveryRowOnce() throws Exception {
        // The expected sizes follow from this SQL: for g from 1 to 25, mod(g,2)=0 gives 12 rows
        // and mod(g,2)=1 gives 13, which matches pre_0 and pre_1.
        TestDb.exec("delete from bs_cau", "insert into bs_cau(cau_code,db_acct_code,load_sql,thread_count) values"
                + "('TEST_CAU','base','select ''K''||g, ''V''||g from generate_series(1,25) g where mod(g,{MOD})={VALUE}',2)");
        File dir = Files.createTempDirectory("testCau").toFile();
        CreateDataFrameWork.main(new String[] { "TEST_CAU", dir.getPath(), "pre" });
        // The writer threads may still be running when main returns, so every live
        // CreateDataThread is joined before the files are read.
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t instanceof CreateDataThread) {
                t.join();
            }
        }
        List l0 = Files.readAllLines(new File(dir, "pre_0.dat").toPath());
        List l1 = Files.readAllLines(new File(dir, "pre_1.dat").toPath());
        assertEquals(12, l0.size());
        assertEquals(13, l1.size());
        List all = new ArrayList(l0);
        all.addAll(l1);
        HashSet expected = new HashSet();
        for (int g = 1; g <= 25; g++) {
            expected.add("K" + g + "\tV" + g);
        }
        assertEquals(expected, new HashSet(all));
        try {
            CreateDataFrameWork.main(new String[] { "TEST_NONE", dir.getPath(), "none" });
            fail();
        } catch (Exception expected2) {
        }
        // Removes the output files first, because File.delete does not remove a directory that is
        // not empty.
        for (File f : dir.listFiles()) {
            f.delete();
        }
        dir.delete();
    }
}
