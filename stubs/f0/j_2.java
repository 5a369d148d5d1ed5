// Stands in for data binding's ViewDataBinding (obfuscated name): only the type the settings code names.
package f0;

public abstract class j_2 {
}
