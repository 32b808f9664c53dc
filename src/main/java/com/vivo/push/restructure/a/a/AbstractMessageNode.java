/*
 * Runs one step of a message-processing chain and hands the message on. `dispatch` runs `process`
 * and records its result code and duration. On failure it reports to the callback; on success it
 * runs the next node, or reports success if this is the last node. `getChainJson` follows the
 * links to collect each node's name, code and cost.
 */
package com.vivo.push.restructure.a.a;

import com.vivo.push.restructure.a.a_2;
import com.vivo.push.util.t;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 抽象消息节点 <br> 子类通过 process 处理业务逻辑，节点之间可串成处理链
 */
abstract class AbstractMessageNode<T> {

    private final String name;
    /**
     * A value of -1 in cost and code marks a node whose `dispatch` has not run. `toJsonString`
     * reports these values as they are.
     */
    private long cost = -1l;
    private int code = -1;
    private boolean async = false;
    private i callback;

    /**
     * This node runs the next one only when its `process` returns 0. Null ends the chain.
     */
    private AbstractMessageNode nextNode;

    protected T message;

    public AbstractMessageNode(String name, a_2 message, j callback) {
        this.name = name;
        // The cast is unchecked, so a message of the wrong type only fails where it is used as T.
        this.message = (T) message;
        this.callback = callback;
    }

    public final void execute() {
        if (async) {
            com.vivo.push.util.g.a().execute(new b(this));
        } else {
            dispatch();
        }
    }

    final void dispatch() {
        // The cost is measured in wall-clock milliseconds around `process` alone. It is recorded
        // before the next node starts, so it excludes later nodes.
        long l = System.currentTimeMillis();
        code = process(message);
        cost = System.currentTimeMillis() - l;
        // A nonzero code stops the chain here, and the callback is given this node along with the
        // code.
        if (code != 0) {
            if (callback != null) {
                callback.a(this, message, code);
            }
        } else {
            if (nextNode != null) {
                nextNode.execute();
            } else {
                // Only the last node in a chain that fully succeeded reaches here.
                if (callback != null) {
                    callback.a(message);
                }
            }
        }
    }

    /**
     * 处理
     *
     * @return 0 为处理成功，其他为失败
     */
    protected abstract int process(T bean);

    public synchronized String toJsonString() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("name", name);
            jsonObject.put("code", code);
            jsonObject.put("cost", cost);
        } catch (Exception e) {
            t.a("AbstractMessageNodeMoni", e);
        }
        return jsonObject.toString();
    }

    /**
     * 设置处理成功后继续执行的下一个节点
     *
     * @param node 下一个节点
     */
    public final void setNextNode(final AbstractMessageNode node) {
        // Refusing self-links stops `execute` and `getChainJson` from looping on one node.
        if (AbstractMessageNode.this != node) {
            AbstractMessageNode.this.nextNode = node;
        }
    }


    /**
     * 设置耗时
     *
     * @param cost 耗时
     */
    public final void setCost(long cost) {
        this.cost = cost;
    }

    /**
     * 获取该消息执行链json数组
     *
     * @return 消息链json数组
     */
    public final JSONArray getChainJson() {
        // The array holds one JSON string per node, in link order. For example, three linked nodes
        // give three strings. An exception ends the walk and returns what was collected so far.
        JSONArray chain = new JSONArray();
        AbstractMessageNode currentNode = this;
        while (currentNode != null) {
            try {
                chain.put(currentNode.toJsonString());
                currentNode = currentNode.nextNode;
            } catch (Exception e) {
                t.a("AbstractMessageNodeMoni", e);
                break;
            }
        }
        return chain;
    }
}
