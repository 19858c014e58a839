/*
 * One step of a TaskChain, given the chain so it can continue it.
 */
package app.alert.chain;

/**
 * 定义逻辑处理框
 */
public interface ChainTask {

    void execute(TaskChain chain);
}
