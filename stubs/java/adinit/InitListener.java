/* Stand-in for the mobile ads SDK's start-up completion listener. */
package adinit;

public interface InitListener {
    void onInitialized(InitStatus status);
}
