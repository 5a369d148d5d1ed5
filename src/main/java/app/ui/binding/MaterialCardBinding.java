/*
 * Abstract base binding that keeps one MaterialCardView passed in by its subclass, with no
 * variables or observed data.
 */
package app.ui.binding;

import android.view.View;

import com.google.android.material.card.MaterialCardView;

import f0.DataBindingComponent;
import f0.j_2;

public abstract class MaterialCardBinding extends j_2 {
    public final MaterialCardView card;

    public MaterialCardBinding(DataBindingComponent bindingComponent, View view, MaterialCardView card) {
        super(bindingComponent, view, 0);
        this.card = card;
    }
}
