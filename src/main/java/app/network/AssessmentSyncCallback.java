/*
 * Notified by AssessmentSyncManager once the reply for the last stored assessment is accepted.
 */
package app.network;

public interface AssessmentSyncCallback {
    public void onSyncComplete();
}
