// Stand-in for Fabric API's TransactionContext: an open transaction, at its depth among those open, that tells its close callbacks how it ended.
package net.fabricmc.fabric.api.transfer.v1.transaction;

public interface TransactionContext {
    Transaction openNested();

    int nestingDepth();

    TransactionContext getOpenTransaction(int nestingDepth);

    void addCloseCallback(CloseCallback callback);

    @FunctionalInterface
    interface CloseCallback {
        void onClose(TransactionContext transaction, Result result);
    }

    enum Result {
        ABORTED, COMMITTED;

        public boolean wasCommitted() {
            return this == COMMITTED;
        }
    }
}
