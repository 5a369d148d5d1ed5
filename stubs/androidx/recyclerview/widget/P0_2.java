// Stands in for the merged class the code names P0_2; here only its role as Glide's RequestOptionsFactory, which Glide's context keeps.
package androidx.recyclerview.widget;

public class P0_2 {
}
