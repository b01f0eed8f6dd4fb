package oblatec.audioeditor.dormetix.nativetemplates;

/**
 * Style of the native ad template. No style is set, so the template keeps its own look.
 */
public class NativeTemplateStyle {
}
