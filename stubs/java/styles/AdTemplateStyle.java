/* Stand-in for the native ad template's style holder. */
package styles;

public class AdTemplateStyle {
}
