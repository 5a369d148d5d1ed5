// Stands in for one of the settings Glide's context only keeps (GlideExperiments, under the name the code uses).
package holders;

public final class ValueHolder {
}
