// Stand-in for Fabric API's TransactionContext: an open transaction that tells its close callbacks how it ended.
package net.fabricmc.fabric.api.transfer.v1.transaction;

public interface TransactionContext {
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
