/* Stand-in for the mobile ads SDK's start-up status. */
package adinit;

public class InitStatus {
    public final boolean ready;

    public InitStatus(boolean ready) {
        this.ready = ready;
    }
}
