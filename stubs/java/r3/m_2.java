/* Stand-in for the mobile ads SDK's client factory. */
package r3;

public class m_2 {
}
