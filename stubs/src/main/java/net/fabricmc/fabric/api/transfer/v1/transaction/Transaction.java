// Stand-in for Fabric API's Transaction: an outer or nested transaction that is committed or aborted (closing an open one aborts it).
package net.fabricmc.fabric.api.transfer.v1.transaction;

import java.util.ArrayList;
import java.util.List;

public final class Transaction implements TransactionContext, AutoCloseable {
    private final List<CloseCallback> callbacks = new ArrayList<>();
    private final Transaction parent;
    private boolean open = true;

    private Transaction(Transaction parent) {
        this.parent = parent;
    }

    /**
     * Unlike Fabric API, nothing tracks the transactions that are open, so opening an outer one
     * while another is open, or closing out of nesting order, is not rejected.
     */
    public static Transaction openOuter() {
        return new Transaction(null);
    }

    @Override
    public Transaction openNested() {
        return new Transaction(this);
    }

    @Override
    public int nestingDepth() {
        return parent == null ? 0 : parent.nestingDepth() + 1;
    }

    @Override
    public TransactionContext getOpenTransaction(int nestingDepth) {
        return nestingDepth == nestingDepth() ? this : parent.getOpenTransaction(nestingDepth);
    }

    @Override
    public void addCloseCallback(CloseCallback callback) {
        callbacks.add(callback);
    }

    public void commit() {
        close(Result.COMMITTED);
    }

    @Override
    public void close() {
        if (open) close(Result.ABORTED);
    }

    private void close(Result result) {
        if (!open) throw new IllegalStateException("Transaction is already closed");
        open = false;
        callbacks.forEach(callback -> callback.onClose(this, result));
    }
}
