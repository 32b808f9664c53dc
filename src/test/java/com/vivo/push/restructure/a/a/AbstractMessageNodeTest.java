/*
 * Tests a chain of message nodes. Each test builds nodes whose process returns a fixed code, links
 * them with setNextNode, runs execute on the first and checks what the Recorder received and what
 * getChainJson reports. When every node returns 0, the message reaches the one-argument callback
 * and each chain entry has its name, code 0 and a non-negative cost. When a node returns a nonzero
 * code, the three-argument callback gets that node, the message and the code, and the node after
 * it is listed with code and cost both -1.
 */
package com.vivo.push.restructure.a.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.vivo.push.restructure.a.a_2;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

public class AbstractMessageNodeTest {

    /** Records what the chain reports. */
    private static final class Recorder implements j<a_2> {
        /**
         * Set by the one-argument callback only, so it stays null when the chain stops early.
         */
        a_2 passed;
        /**
         * Set by the three-argument callback, which the failing test expects to receive the
         * stopping node, the message and the node's code.
         */
        AbstractMessageNode<a_2> stoppedAt;
        a_2 stoppedMessage;
        int stoppedCode;

        @Override
        public void a(AbstractMessageNode<a_2> node, a_2 message, int code) {
            stoppedAt = node;
            stoppedMessage = message;
            stoppedCode = code;
        }

        @Override
        public void a(a_2 message) {
            passed = message;
        }
    }

    /**
     * The node ignores the message and returns result, so each test chooses which node passes (0)
     * or stops (nonzero).
     */
    private static AbstractMessageNode<a_2> node(String name, a_2 message, Recorder callback, int result) {
        return new AbstractMessageNode<a_2>(name, message, callback) {
            @Override
            protected int process(a_2 bean) {
                return result;
            }
        };
    }

    @Test
    public void twoPassingNodesHandTheMessageToTheCallback() throws Exception {
        a_2 message = new a_2();
        Recorder callback = new Recorder();
        AbstractMessageNode<a_2> first = node("first", message, callback, 0);
        first.setNextNode(node("second", message, callback, 0));

        first.execute();

        assertSame(message, callback.passed);
        assertNull(callback.stoppedAt);
        // Holds one entry per linked node, each a JSON string, which is why entries are read with
        // getString and then parsed.
        JSONArray chain = first.getChainJson();
        assertEquals(2, chain.length());
        String[] names = {"first", "second"};
        for (int k = 0; k < 2; k++) {
            JSONObject entry = new JSONObject(chain.getString(k));
            assertEquals(names[k], entry.getString("name"));
            assertEquals(0, entry.getInt("code"));
            // A node that returns at once may take 0 ms, so only a non-negative cost is required.
            assertTrue(entry.getLong("cost") >= 0);
        }
    }

    @Test
    public void aFailingNodeStopsTheChainAndReportsItsCode() throws Exception {
        a_2 message = new a_2();
        Recorder callback = new Recorder();
        AbstractMessageNode<a_2> failing = node("failing", message, callback, 7);
        failing.setNextNode(node("never", message, callback, 0));

        failing.execute();

        assertSame(failing, callback.stoppedAt);
        assertSame(message, callback.stoppedMessage);
        assertEquals(7, callback.stoppedCode);
        assertNull(callback.passed);
        // Index 1 is the node after the failing one, which never ran.
        JSONObject skipped = new JSONObject(failing.getChainJson().getString(1));
        assertEquals(-1, skipped.getInt("code"));
        assertEquals(-1, skipped.getLong("cost"));
    }
}
