/* Stand-in for the remote-config client's task completion listener. */
package e5;

public interface d_2<T> {
    void a(i_2<T> task);
}
