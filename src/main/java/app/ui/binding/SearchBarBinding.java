/*
 * Abstract base for a search bar binding. It holds the container, a leading and a trailing icon,
 * and the text field, all supplied by a subclass and never reassigned.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import f0.DataBindingComponent;
import f0.j_2;

public abstract class SearchBarBinding extends j_2 {
    public final ConstraintLayout container;
    public final AppCompatImageView leadingIcon;
    public final EditText searchField;
    public final AppCompatImageView trailingIcon;

    public SearchBarBinding(DataBindingComponent bindingComponent, View view, ConstraintLayout container, AppCompatImageView leadingIcon, AppCompatImageView trailingIcon, EditText searchField) {
        // Passes 0 as the third argument, like the other bindings here that register no flow.
        super(bindingComponent, view, 0);
        this.container = container;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.searchField = searchField;
    }
}
