/* Stand-in for the mobile ads SDK's start-up status. */
package adinit;

public class InitStatus {
}
